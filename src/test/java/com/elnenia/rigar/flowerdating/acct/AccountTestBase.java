/*
 * Shared helpers for the account tests: view accessors by resource id, a clock step on
 * Robolectric's paused main looper, and flows that log in the seeded user, bring up the main
 * screen logged in, open a drawer entry and fill the register form. mainLoggedIn builds the main
 * screen before logging in, so its pause/resume round is what makes it show the user. It then
 * clears the recorded starts, so that openFromDrawer's startNext sees only the screen the drawer
 * opened.
 */
package com.elnenia.rigar.flowerdating.acct;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.AppTestBase;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.LoginActivity;
import com.elnenia.rigar.flowerdating.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account tests.
 */
public abstract class AccountTestBase extends AppTestBase {
    /**
     * Phone number of the seeded user; loggedIn pairs it with the password 123456.
     */
    static final String PHONE = "13800000000";

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs whatever comes due. With 0 it
     * only runs tasks that are already due, which lets posted layout and dialog work finish.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Logs in the seeded user through the login page and waits until the page has closed. */
    void loggedIn() {
        LoginActivity login = login(PHONE, "123456");
        waitForToast("登录成功");
        // A second of looper time after the toast lets the page close before isFinishing is
        // checked.
        idle(1000);
        org.junit.Assert.assertTrue(login.isFinishing());
    }

    /**
     * The main screen with the seeded user logged in through the login page; the profile and
     * collection screens are opened from its drawer (it also starts Fresco, which their pictures
     * need).
     */
    ActivityController<MainActivity> mainLoggedIn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        loggedIn();
        // The pause/resume round makes the main screen refresh, as returning from the login page
        // would; without it the drawer keeps what it showed before the login.
        main.pause().resume();
        // Drops the login page and any other recorded starts, so the next startNext sees only what
        // the caller triggers.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** Picks a drawer item of the main screen and builds the screen it opened. */
    <T extends Activity> T openFromDrawer(ActivityController<MainActivity> main, int item, Class<T> type) {
        ((NavigationView) main.get().findViewById(R.id.activity_main_navigationview)).getMenu()
                .performIdentifierAction(item, 0);
        // performIdentifierAction with flags 0 runs the item's selection as a tap would, and
        // startNext builds the activity that the selection started.
        return startNext(type);
    }

    /** Fills the register page (phone, code from the stand-in's gateway, password twice) and submits. */
    void submitRegisterPage(LoginActivity login, String phone, String password) {
        type(login, R.id.fragment_register_account_et, phone);
        click(login, R.id.fragment_register_get_code);
        // The button shows its countdown only once the server has answered, so the code is read
        // after that point.
        waitFor(() -> text(login, R.id.fragment_register_get_code).endsWith("秒后重发"));
        // The code typed in is the one the test server recorded for this phone.
        type(login, R.id.fragment_register_code_et, server.lastSmsCode(phone));
        type(login, R.id.fragment_register_password_et, password);
        type(login, R.id.fragment_register_sure_password_et, password);
        click(login, R.id.fragment_register_register_btn);
    }
}
