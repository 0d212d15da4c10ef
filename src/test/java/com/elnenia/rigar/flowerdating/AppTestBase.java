/*
 * Gives each test a fresh local ShopServer on a free port and points the app at it by writing the
 * host and port preferences the app reads, then reloading its server config. After each test the
 * server stops, running animations are cleared and ConfigStore's static instance is emptied, so
 * the next test's application object gets its own. The helpers drive the UI as a user would.
 * waitFor spins the Robolectric main looper until replies arriving from network threads have been
 * handled, and login, startNext and texts build on it.
 */
package com.elnenia.rigar.flowerdating;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.ui.LoginActivity;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Shared setup: a fresh shop server stand-in per test on an ephemeral port, the app pointed at it
 * through its own host/port setting, and helpers that idle the main looper until a reply lands.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopServer server;
    protected AppContext app;

    @Before
    public void startServer() {
        // nineoldandroids keeps running animations in static lists whose frame message dies with a
        // test's looper; one left running (the login page's endless fade) would stop later ones
        ValueAnimator.clearAllAnimations();
        // Port 0 lets the system choose a free port, so repeated runs don't clash; server.port()
        // reports the port actually chosen.
        server = ShopServer.start(0);
        app = (AppContext) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("PRE_URL_HOST", "http://127.0.0.1")
                .putString("PRE_URL_PORT", "" + server.port()).commit();
        CommonUtils.loadServerConfig(app);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        ValueAnimator.clearAllAnimations();
        // the config store keeps the first context it is given; the next test's app gets its own
        java.lang.reflect.Field store = ConfigStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        // The field is static, so set takes null as its target object.
        store.set(null, null);
    }

    /** Fills the login page and clicks login, as a person would. */
    protected static LoginActivity login(String phone, String password) {
        // setup() runs create, start and resume and makes the window visible, so the performClick
        // below reaches the login handler.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.fragment_login_account_et)).setText(phone);
        ((EditText) login.findViewById(R.id.fragment_login_password_et)).setText(password);
        login.findViewById(R.id.fragment_login_login_btn).performClick();
        return login;
    }

    /** Logs in the seeded user through the login page; the screens it started are dropped. */
    protected void logInSeededUser() {
        login("13800000000", "123456");
        // The logged-in flag flips only after the server answers, so this waits for it. Clearing
        // the started activities keeps the screens that login opened from being read by a later
        // startNext.
        waitFor(() -> app.isLoggedIn());
        shadowOf(app).clearNextStartedActivities();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline counts wall-clock time because replies come from network threads, not from
        // the paused looper. Each pass runs the queued main-thread work and then sleeps 10 ms so
        // those threads can progress.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle and a fresh check let work queued just before the deadline still count. A
        // timeout fails with a message instead of returning quietly.
        shadowOf(getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Waits until the latest toast has this text. */
    protected void waitForToast(String text) {
        // The latest toast text is null before any toast is shown, and text.equals(null) is false,
        // so the wait goes on.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the app started last, as the system would start it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a
        // different start.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        // Comparing class names makes a wrong start fail with the component that was actually
        // started.
        assertTrue("started " + next.getComponent(), type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** All visible texts under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all its children, so only what a
        // user could see is reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing. Buttons and EditTexts extend TextView, so their labels and
        // typed contents are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
