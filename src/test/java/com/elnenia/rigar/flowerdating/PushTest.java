/*
 * Checks how the app reacts to JPush broadcasts, to a crash on the default thread, and to WeChat's
 * refresh broadcast, all under Robolectric. push imitates an SDK broadcast addressed to the app
 * and idles the main looper so receivers have run before the test asserts; notifications reads
 * what the app posted. Tests needing a session reuse OrderTest's login and order helpers, and
 * server state such as registration ids, crash reports and complaints is read from the test server
 * in AppTestBase.
 */
package com.elnenia.rigar.flowerdating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.ui.LoginActivity;
import com.elnenia.rigar.flowerdating.ui.MainActivity;
import com.elnenia.rigar.flowerdating.ui.OrderDetailActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, the crash report and the WeChat app registration. */
public class PushTest extends AppTestBase {

    /** Sends a broadcast to the app as the JPush SDK does (action, the app's package as category). */
    private void push(String action, Intent extras) {
        // The package restricts delivery to the app and the package name is added as category, the
        // form the receivers are matched on.
        Intent intent = new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName());
        if (extras != null) intent.putExtras(extras);
        app.sendBroadcast(intent);
        // Broadcast delivery is queued; idling the main looper runs the receivers before this
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent message(String text) {
        return new Intent().putExtra(JPushInterface.EXTRA_MESSAGE, text);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void registrationIdIsSentToServer() {
        OrderTest.mainLoggedIn(this);
        push(JPushInterface.ACTION_REGISTRATION_ID,
                new Intent().putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "190e35f7e07d5f1a2b3"));
        // The receiver forwards the id to the server asynchronously, so the test waits for it to
        // arrive.
        waitFor(() -> server.registrationIds().contains("190e35f7e07d5f1a2b3"));
    }

    @Test
    public void orderMessageNotifiesAndOpensOrder() throws Exception {
        OrderTest.mainLoggedIn(this);
        long id = OrderTest.newOrder(this, 2);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message("您的订单已发货")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\",\"orderId\":\"" + id + "\"}"));
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("您的订单已发货", n.extras.getString(Notification.EXTRA_TEXT));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification in a channel the app never created would not be shown, so the channel
        // must exist.
        assertNotNull("shown only in a channel the app created", manager.getNotificationChannel(n.getChannelId()));

        // Sending the content intent stands for the tap; it opens the main screen and then the
        // order detail on top of it.
        n.contentIntent.send(); // the person taps the notification
        MainActivity main = startNext(MainActivity.class);
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        // The detail loads the order asynchronously; its order number ends with the id.
        waitFor(() -> ((TextView) detail.findViewById(R.id.content_order_detail_order_no)).getText().toString()
                .endsWith("" + id));
        assertFalse(main.isFinishing());
    }

    @Test
    public void messageWithoutExtrasStillNotifies() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A message with no extras at all must post no notification, since only one is counted
        // after both pushes.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, null);
        // A message text without the JSON extra still notifies.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message("新品上市").putExtra(JPushInterface.EXTRA_TITLE, "2"));
        assertEquals(1, notifications().size());
        notifications().get(0).contentIntent.send();
        // With no order in the extras, the opened main screen gets no order-detail extra.
        assertNull(startNext(MainActivity.class).getIntent().getStringExtra("intend_sign_order_detail"));
    }

    @Test
    public void loggedInElsewhereLogsOut() {
        OrderTest.mainLoggedIn(this);
        // the same action broadcast by another app reaches no one: only the push message logs out
        app.sendBroadcast(new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION").putExtra("message", "x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isLoggedIn());
        assertNull(shadowOf(app).getNextStartedActivity());
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message("您的账号在其他设备上登录")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"3\"}"));
        assertEquals("您的账号在其他设备上登录", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLoggedIn());
        assertNull(app.getLoginUser());
        // Logout clears the login user and opens the login screen.
        startNext(LoginActivity.class);
    }

    @Test
    public void crashIsReportedAndOffersMailOrExit() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The app installs AppException as the default handler for uncaught exceptions.
        assertTrue(handler instanceof AppException);
        // The handler ends with System.exit after showing the dialog: keep the test JVM alive.
        System.setSecurityManager(new SecurityManager() {
            // Every permission check except exit is allowed, so the rest of the test runs as
            // normal.
            public void checkPermission(Permission perm) {
            }

            public void checkPermission(Permission perm, Object context) {
            }

            public void checkExit(int status) {
                // Turning System.exit into an exception returns control to the test and exposes
                // the exit status.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("花束数量异常"));
            fail("the handler exits");
        } catch (SecurityException e) {
            // The handler exits with status 10.
            assertEquals("exit 10", e.getMessage());
        } finally {
            // Removing the manager in finally keeps later tests free to exit and to do everything
            // else.
            System.setSecurityManager(null);
        }
        waitFor(() -> server.crashReports().size() == 1);
        String report = server.crashReports().get(0);
        // The report begins with app version, OS version, device model and number, then the
        // version name and code.
        assertTrue(report, report.startsWith(AppContext.appVersion + " " + AppContext.osVersion + "/"
                + AppContext.deviceModel + "/" + AppContext.deviceNumber + ": Version: 1.0(1)"));
        // The stack trace names this test method, so the report holds the real trace of the thrown
        // exception.
        assertTrue(report, report.contains("Exception: 花束数量异常\n" + getClass().getName() + ".crashIsReported"));

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The crash dialog runs on its own looper thread; its handler is kept so that thread can
        // be stopped after the click.
        Handler dialogThread = dialog.getWindow().getDecorView().getHandler();
        // Clearing the record means wasKilled below reports only a kill caused by the click.
        ShadowProcess.clearKilledProcesses();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 提交报告
        // Submitting the report finishes the main screen and kills the process.
        waitFor(() -> main.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
        dialogThread.getLooper().quitSafely();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the actual mail intent as its extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("errors@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body carries the crash trace.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Exception: 花束数量异常"));
    }

    @Test
    public void weChatRefreshRegistersApp() throws Exception {
        // The registered id is static state in WXAPIFactory; resetting it by reflection ensures
        // the value checked below comes from this broadcast.
        Field registered = WXAPIFactory.class.getDeclaredField("registeredAppId");
        registered.setAccessible(true);
        registered.set(null, null);
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh broadcast must register the app's WeChat app id.
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.getRegisteredAppId());
    }
}
