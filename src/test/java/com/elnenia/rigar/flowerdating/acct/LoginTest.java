/*
 * Tests of the login screen's flows against the test server: password and code login, register,
 * forgotten and changed passwords, the form's own checks, server refusals, a network failure and
 * the SMS code countdown. Each test drives views by id and waits for the toast that reports the
 * server's answer. The server's reply arrives from a network thread while the looper clock is
 * paused. So the countdown tests wait for the countdown text before moving the clock, and wait for
 * OkHttp's dispatcher to drain when a click must send nothing.
 */
package com.elnenia.rigar.flowerdating.acct;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.ui.LoginActivity;
import com.elnenia.rigar.flowerdating.ui.MainActivity;
import com.squareup.okhttp.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

/** Log in, register, reset and change the password. */
public class LoginTest extends AccountTestBase {

    @Test
    public void passwordLogin() {
        // The toolbar's image buttons are found by type because they are looked up without an id;
        // clicking them while logged out starts the login page.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Toolbar toolbar = main.get().findViewById(R.id.activity_main_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        LoginActivity login = startNext(LoginActivity.class);
        type(login, R.id.fragment_login_account_et, PHONE);
        type(login, R.id.fragment_login_password_et, "123456");
        click(login, R.id.fragment_login_login_btn);
        waitForToast("登录成功");
        idle(1000);
        assertTrue(login.isFinishing());
        // As in mainLoggedIn, resuming makes the drawer header show the logged-in user.
        main.pause().resume();
        View header = ((NavigationView) main.get().findViewById(R.id.activity_main_navigationview)).getHeaderView(0);
        assertEquals("小花", ((TextView) header.findViewById(R.id.main_username)).getText().toString());
    }

    @Test
    public void codeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Code mode shows the get-code button, and the password field then takes the code.
        click(login, R.id.fragment_login_login_by_code);
        assertEquals(View.VISIBLE, login.findViewById(R.id.fragment_login_get_code).getVisibility());
        type(login, R.id.fragment_login_account_et, PHONE);
        click(login, R.id.fragment_login_get_code);
        // The countdown reads exactly 60 because no time has passed yet on the paused looper
        // clock.
        waitFor(() -> text(login, R.id.fragment_login_get_code).equals("60秒后重发"));
        // In code mode the code goes into the password field.
        type(login, R.id.fragment_login_password_et, server.lastSmsCode(PHONE));
        click(login, R.id.fragment_login_login_btn);
        waitForToast("登录成功");
        idle(1000);
        assertTrue(login.isFinishing());
        // The logged-in user stored by the app must be the seeded phone.
        assertEquals(PHONE, app.getLoginUser().getPhone());
    }

    @Test
    public void register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewPager pager = login.findViewById(R.id.content_login_viewpager);
        click(login, R.id.fragment_login_register_btn);
        // The register button turns the pager to page 1, the register form; after success the
        // pager returns to page 0, the login form.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("注册", text(login, R.id.fragment_register_title));
        submitRegisterPage(login, "13700000001", "abc123");
        waitForToast("注册成功");
        assertEquals(0, pager.getCurrentItem());
        // Logging in with the new phone and password shows that the account now exists on the
        // server.
        login("13700000001", "abc123");
        waitForToast("登录成功");
    }

    @Test
    public void forgotPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.fragment_login_forget_psd);
        // The same register form, titled for a forgotten password.
        assertEquals("忘记密码", text(login, R.id.fragment_register_title));
        submitRegisterPage(login, PHONE, "newpass");
        waitForToast("修改成功");
        assertEquals(0, ((ViewPager) login.findViewById(R.id.content_login_viewpager)).getCurrentItem());
        login(PHONE, "newpass");
        waitForToast("登录成功");
    }

    @Test
    public void changePassword() {
        LoginActivity reset = openFromDrawer(mainLoggedIn(), R.id.nav_reset_password, LoginActivity.class);
        assertEquals("修改密码", text(reset, R.id.fragment_register_title));
        // Opened from the drawer, the form has no back button and closes itself after success.
        assertEquals(View.GONE, reset.findViewById(R.id.fragment_register_back_btn).getVisibility());
        submitRegisterPage(reset, PHONE, "654321");
        waitForToast("修改成功");
        assertTrue(reset.isFinishing());
        // The new password now logs in.
        login(PHONE, "654321");
        waitForToast("登录成功");
    }

    /** Lets every request the app has sent come back and be delivered. */
    /** The reply starts the countdown from the network thread: wait for it before the clock moves. */
    void countdownStarted(LoginActivity login) {
        // The countdown text appears only after the server's reply from the network thread. Moving
        // the looper clock before that would start the count late and shift every later reading.
        waitFor(() -> text(login, R.id.fragment_login_get_code).endsWith("秒后重发"));
    }

    void settle() {
        // OkHttp's Dispatcher counts running and queued calls; zero in both means every request
        // has finished on the network side.
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        waitFor(() -> d.getRunningCallCount() + d.getQueuedCallCount() == 0);
    }

    @Test
    public void loginFormChecksAndRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.fragment_login_account_et);
        EditText password = login.findViewById(R.id.fragment_login_password_et);
        View button = login.findViewById(R.id.fragment_login_login_btn);
        // With an empty form, the phone check runs first and puts its error on the account field.
        click(login, R.id.fragment_login_login_btn);
        assertEquals("请输入正确的手机号码", account.getError().toString());
        // A seven-digit number is refused in the same way.
        account.setText("1380000");
        click(login, R.id.fragment_login_login_btn);
        assertEquals("请输入正确的手机号码", account.getError().toString());
        account.setText(PHONE);
        click(login, R.id.fragment_login_login_btn);
        assertEquals("密码不能为空", password.getError().toString());
        password.setText("wrong");
        click(login, R.id.fragment_login_login_btn);
        // After a server refusal, the button's pressed animation is undone (scale and alpha back
        // to 1) and the progress bar is hidden.
        waitForToast("用户名或密码错误");
        idle(1000);
        // A delta of 0 demands exact values.
        assertEquals(1f, button.getScaleX(), 0f);
        assertEquals(1f, button.getAlpha(), 0f);
        assertEquals(View.GONE, login.findViewById(R.id.fragment_login_progressbar).getVisibility());
        // In code mode, the same empty field reports a missing code instead of a missing password.
        click(login, R.id.fragment_login_login_by_code);
        password.setText("");
        click(login, R.id.fragment_login_login_btn);
        assertEquals("验证码不能为空", password.getError().toString());
        // No code has been requested in this test, so the server refuses any code.
        password.setText("000000");
        click(login, R.id.fragment_login_login_btn);
        waitForToast("验证码错误");
        assertFalse(app.isLoggedIn());
    }

    @Test
    public void networkErrorDuringLoginRestoresButton() {
        // With the server stopped, the request fails, and the button must still come back to its
        // normal state.
        server.stop();
        LoginActivity login = login(PHONE, "123456");
        waitForToast("网络连接失败，请检查网络设置");
        idle(1000);
        View button = login.findViewById(R.id.fragment_login_login_btn);
        assertEquals(1f, button.getScaleX(), 0f);
        assertEquals(1f, button.getAlpha(), 0f);
    }

    @Test
    public void codeCountdownStopsAndBlocksResend() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.fragment_login_login_by_code);
        type(login, R.id.fragment_login_account_et, PHONE);
        click(login, R.id.fragment_login_get_code);
        countdownStarted(login);
        // Keeps the first code, to show that the blocked click does not ask for another.
        String code = server.lastSmsCode(PHONE);
        // Five seconds pass: 60 - 5 = 55 left.
        idle(5000);
        // A click during the countdown must not send anything; settle() waits out any call before
        // the codes are compared.
        click(login, R.id.fragment_login_get_code);
        settle();
        assertEquals(code, server.lastSmsCode(PHONE));
        assertEquals("55秒后重发", text(login, R.id.fragment_login_get_code));
        // 56 more seconds exceed the 55 left, so the button shows its idle text again.
        idle(56000);
        assertEquals("发送验证码", text(login, R.id.fragment_login_get_code));
        click(login, R.id.fragment_login_get_code);
        // A new request issues a new code and restarts the count at 60, so one second later it
        // reads 59.
        countdownStarted(login);
        assertNotEquals(code, server.lastSmsCode(PHONE));
        idle(1000);
        assertEquals("59秒后重发", text(login, R.id.fragment_login_get_code));
    }

    @Test
    public void codeCountdownGoesOnAfterLeavingTheScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login, R.id.fragment_login_login_by_code);
        type(login, R.id.fragment_login_account_et, PHONE);
        click(login, R.id.fragment_login_get_code);
        countdownStarted(login);
        idle(3000);
        // The screen is paused and stopped while the looper clock runs on, then brought back.
        controller.pause().stop();
        idle(5000);
        controller.restart().resume();
        idle(1000);
        assertEquals("55秒后重发", text(login, R.id.fragment_login_get_code));
        idle(55000);
        assertEquals("发送验证码", text(login, R.id.fragment_login_get_code));
    }

    @Test
    public void passwordFormChecksAndRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register page's own checks, each reported by a toast: a bad phone, a phone already
        // registered, a missing code, a wrong code and passwords that differ.
        click(login, R.id.fragment_login_register_btn);
        type(login, R.id.fragment_register_account_et, "123");
        click(login, R.id.fragment_register_get_code);
        waitForToast("请输入正确的手机号码");
        type(login, R.id.fragment_register_account_et, PHONE);
        click(login, R.id.fragment_register_get_code);
        waitForToast("该手机号已注册");
        type(login, R.id.fragment_register_account_et, "13700000002");
        click(login, R.id.fragment_register_get_code);
        // This phone is unregistered, so the server issues a code; waiting for it makes sure the
        // request has finished.
        waitFor(() -> server.lastSmsCode("13700000002") != null);
        click(login, R.id.fragment_register_register_btn);
        waitForToast("请输入验证码");
        // Picks a code that must differ from the issued one: 111111 if the issued code happens to
        // be 000000.
        type(login, R.id.fragment_register_code_et, "000000".equals(server.lastSmsCode("13700000002")) ? "111111" : "000000");
        click(login, R.id.fragment_register_register_btn);
        waitForToast("验证码错误");
        type(login, R.id.fragment_register_code_et, server.lastSmsCode("13700000002"));
        type(login, R.id.fragment_register_password_et, "abc123");
        type(login, R.id.fragment_register_sure_password_et, "abc124");
        click(login, R.id.fragment_register_register_btn);
        waitForToast("密码输入不一致");

        // Then, while logged in, the reset form refuses a phone other than the current user's.
        loggedIn();
        // The extra_is_reset_password extra opens the login screen directly on the change-password
        // form.
        LoginActivity reset = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("extra_is_reset_password", true)).setup().get();
        type(reset, R.id.fragment_register_account_et, "13900000001");
        type(reset, R.id.fragment_register_code_et, "000000");
        click(reset, R.id.fragment_register_register_btn);
        waitForToast("修改的账号密码与当前用户不一致！");
    }
}
