/*
 * Drives the main screen with a local ShopServer behind it. It covers the banner pager and its
 * dots, the navigation drawer, the recommend and brand-shop tabs with paging, label filters and
 * pull-to-refresh, the server setting screen, the update offer and its download, push-driven
 * logout, and back-to-exit. startMain builds MainActivity and waits for the recommend list to
 * fill. run, scrollToEnd and settle advance the main looper the way time, scrolling and network
 * replies would, and started pops and checks the next launched intent. The screen reads the login
 * state when it starts or resumes, so tests log in first or pause and resume the controller.
 */
package com.elnenia.rigar.flowerdating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.ui.CollectionActivity;
import com.elnenia.rigar.flowerdating.ui.ComplaintActivity;
import com.elnenia.rigar.flowerdating.ui.LoginActivity;
import com.elnenia.rigar.flowerdating.ui.MainActivity;
import com.elnenia.rigar.flowerdating.ui.NetSettingActivity;
import com.elnenia.rigar.flowerdating.ui.OrderListActivity;
import com.elnenia.rigar.flowerdating.ui.PurChaseCardActivity;
import com.elnenia.rigar.flowerdating.ui.StoreDetailActivity;
import com.elnenia.rigar.flowerdating.ui.TemplateAActivity;
import com.elnenia.rigar.flowerdating.ui.TemplateBActivity;
import com.elnenia.rigar.flowerdating.ui.UserInfoActivity;
import com.elnenia.rigar.flowerdating.ui.fragment.PurchaseFrag;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: banners, drawer, the recommend and brand shops tabs, start-up jobs. */
public class MainScreenTest extends AppTestBase {

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tweets = main.findViewById(R.id.frag_main_suggesstion_rv);
        // More than 2 items are needed because the adapter's head and loading rows exist before
        // any tweet arrives; 10 tweets give 12. Clearing the started intents keeps launches made
        // during start-up away from started.
        waitFor(() -> tweets.getAdapter() != null && tweets.getAdapter().getItemCount() > 2);
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** Idles until every request sent so far has been answered and its reply handled. */
    private void settle() {
        // Zero running calls on the OkHttp dispatcher means every sent request has finished.
        // waitFor's final idle then runs the callbacks those requests posted to the main thread.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
    }

    /** Logs in on the login screen as a person would. */
    private void logIn() {
        login("13800000000", "123456");
        waitFor(() -> !StringUtils.isEmpty(AppContext.accessToken));
    }

    private Intent started(Class<?> type) {
        // Pops the intent, so consecutive calls check consecutive launches in order.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Flings the list to its last row and lets it come to rest. */
    private void scrollToEnd(RecyclerView list) {
        // smoothScrollToPosition animates, so 3 s of looper time lets the scroll come to rest and
        // lets any load-more triggered at the end be sent.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lets the screen run for a while, drawing a frame every 50 ms as the display would. */
    private void run(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Time moves on 50 ms at a time with a redraw after each step, so work tied to frames runs
        // as it would on a device; 4000 ms gives 80 frames.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    /** The texts of every row, read by scrolling through the list. */
    private String listed(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView lays out only rows near the viewport, so each position is scrolled to
            // and the looper idled before findViewByPosition can return its view. The list is put
            // back at the top afterwards.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            sb.append(texts(list.getLayoutManager().findViewByPosition(i)));
        }
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        return sb.toString();
    }

    private View row(RecyclerView list, String text) {
        // Searches only the children that are laid out, so the wanted row must be on screen; the
        // first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void bannersScrollWithTheirDotsAndATapOpensTheArticle() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.content_main_viewpager);
        LinearLayout dots = main.findViewById(R.id.point_group_ll);
        // Three dots mean three banners reached the pager.
        waitFor(() -> dots.getChildCount() == 3);
        // Each 4 s run moves the pager on one page, and the current item keeps rising past the
        // banner count. The enabled dot is page % 3: for page 4, 4 % 3 = 1, the second dot.
        for (int page = 1; page <= 4; page++) {
            run(main, 4000);
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == page % 3, dots.getChildAt(i).isEnabled());
            }
        }
        // page 4 shows the second banner: template B, article 2
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the child whose left edge equals the scroll offset is on screen, so only the
            // banner shown gets the click.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent article = started(TemplateBActivity.class);
        // The default 0 makes a missing article id fail.
        assertEquals(2L, article.getLongExtra("article_id", 0));
    }

    @Test
    public void drawerShowsTheUserAndOpensEachScreen() {
        logIn();
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.activity_main_drawer);
        NavigationView nav = main.findViewById(R.id.activity_main_navigationview);
        View header = nav.getHeaderView(0);
        assertEquals("小花", ((TextView) header.findViewById(R.id.main_username)).getText().toString());
        SimpleDraweeView avatar = header.findViewById(R.id.main_user_headpic);
        // The avatar's controller text is searched for the head image path with its size suffix.
        assertTrue(String.valueOf(avatar.getController()).contains("/head/1.jpg@!PRODUCT_COMMON_M"));
        main.findViewById(R.id.fab).performClick();
        // The drawer slides open over time, so running for 1 s lets it finish before its state is
        // read.
        run(main, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        main.findViewById(R.id.fab).performClick();
        run(main, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        header.findViewById(R.id.main_user_headpic).performClick();
        started(UserInfoActivity.class);
        // Each menu action starts one screen, and started pops that intent, so every check sees
        // only the latest launch.
        nav.getMenu().performIdentifierAction(R.id.nav_orders, 0);
        started(OrderListActivity.class);
        nav.getMenu().performIdentifierAction(R.id.nav_collection, 0);
        started(CollectionActivity.class);
        nav.getMenu().performIdentifierAction(R.id.nav_purchase_card, 0);
        started(PurChaseCardActivity.class);
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        assertEquals("start_sign_app", started(ComplaintActivity.class).getStringExtra("start_sign"));
        nav.getMenu().performIdentifierAction(R.id.nav_reset_password, 0);
        assertTrue(started(LoginActivity.class).getBooleanExtra("extra_is_reset_password", false));
        nav.getMenu().performIdentifierAction(R.id.nav_net_setting, 0);
        started(NetSettingActivity.class);
        // Logout opens login and clears both the token and the logged-in flag.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        started(LoginActivity.class);
        assertTrue(StringUtils.isEmpty(AppContext.accessToken));
        assertFalse(app.isLoggedIn());
    }

    @Test
    public void recommendTabOpensTilesPagesTweetsAndPraises() {
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.frag_main_suggesstion_rv);
        assertTrue(texts(list).contains("春季花展"));
        main.findViewById(R.id.view_main_suggesstion_left).performClick();
        assertEquals(1L, started(TemplateAActivity.class).getLongExtra("article_id", 0));
        main.findViewById(R.id.view_main_suggesstion_right_top).performClick();
        assertEquals(2L, started(TemplateBActivity.class).getLongExtra("article_id", 0));

        // The praise button toggles. The first click selects it and the count shows 1, the second
        // deselects it and shows 0. The row is found again after each reply so the current view is
        // the one checked.
        row(list, "春日花束上新").findViewById(R.id.item_suggestion_collect).performClick();
        waitFor(() -> texts(row(list, "春日花束上新")).contains("1"));
        assertTrue(row(list, "春日花束上新").findViewById(R.id.item_suggestion_collect).isSelected());
        row(list, "春日花束上新").findViewById(R.id.item_suggestion_collect).performClick();
        waitFor(() -> texts(row(list, "春日花束上新")).contains("0"));
        assertFalse(row(list, "春日花束上新").findViewById(R.id.item_suggestion_collect).isSelected());

        // 25 tweets, 10 a page; the adapter adds the head and the loading row
        assertEquals(12, list.getAdapter().getItemCount());
        // Each scroll to the end loads one more page: 10 more tweets make 22 items, then the last
        // 5 make 27.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 27);
    }

    @Test
    public void brandShopsTabFiltersByLabelRefreshesAndOpensAShop() throws Exception {
        // Eight more shops are opened before start, so the shop list spans more than one page.
        for (int i = 1; i <= 8; i++) {
            server.openShop("新店" + i, 2);
        }
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = main.findViewById(android.R.id.list);
        // The first page holds 10 shops between the head row and the loading row.
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 10 + 1);
        RecyclerView labels = main.findViewById(R.id.view_head_main_purchase_grid_rv);
        assertTrue(texts(labels).contains("探病慰问"));
        scrollToEnd(list);
        // The second page adds the last of the 11 shops.
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 11 + 1);
        // The labels sit in the list's head, so the list goes back to the top and is laid out
        // before the label row is searched.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        row(labels, "探病慰问").findViewById(R.id.item_main_purhase_head_img).performClick();
        // Filtering by the label leaves head, one shop and loading row: 3 items.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(listed(list).contains("森林花房"));
        assertFalse(listed(list).contains("花语小筑"));

        server.openShop("探病花坊", 4);
        SwipeRefreshLayout swipe = main.findViewById(R.id.frag_purchse_swipe_refresh_widget);
        // A drag from y 10 down to 400 in 30 px steps pulls far enough to start a refresh. All
        // events share one timestamp.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 400; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swipe.isRefreshing());
        // the spinner's animation, which nothing plays here, ends in the layout's listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The shop opened just before the refresh now appears, making 4 items.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(listed(list).contains("探病花坊"));
        assertFalse(swipe.isRefreshing());

        row(list, "森林花房").performClick();
        Intent shop = started(StoreDetailActivity.class);
        // The shop id, start sign and start_from travel as extras; the default 1 makes a missing
        // start_from fail.
        assertEquals("1000000000003", shop.getStringExtra("shopId"));
        assertEquals("shop", shop.getStringExtra("startSign"));
        assertEquals(0, shop.getIntExtra("start_from", 1));
    }

    @Test
    public void serverSettingRefusesEmptyFieldsAndAppliesAtOnce() {
        NetSettingActivity setting = Robolectric.buildActivity(NetSettingActivity.class).setup().get();
        EditText host = setting.findViewById(R.id.netinfo_setting_host);
        EditText port = setting.findViewById(R.id.netinfo_setting_port);
        // The fields are pre-filled from the preferences AppTestBase wrote.
        assertEquals("http://127.0.0.1", host.getText().toString());
        assertEquals("" + server.port(), port.getText().toString());
        // Idling lets the options menu be built, so its label can be found in the window.
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(setting.getWindow().getDecorView()).contains("保存"));

        host.setText("");
        // An empty host is refused with a toast and the screen stays open; an empty port is
        // refused the same way below.
        shadowOf(setting).clickMenuItem(R.id.action_save);
        assertEquals("请填写主机地址", ShadowToast.getTextOfLatestToast());
        host.setText("http://127.0.0.1");
        port.setText("");
        shadowOf(setting).clickMenuItem(R.id.action_save);
        assertEquals("请填写端口号", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());

        // A second server on another port shows the new setting applies without a restart: the
        // start-up visit reaches only it.
        shopserver.ShopServer other = shopserver.ShopServer.start(0);
        try {
            port.setText("" + other.port());
            shadowOf(setting).clickMenuItem(R.id.action_save);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            assertTrue(setting.isFinishing());
            assertEquals("" + other.port(), PreferenceManager.getDefaultSharedPreferences(app).getString("PRE_URL_PORT", ""));
            startMain();
            settle();
            // settle waits out the visit call, then exactly one visit has reached the new server
            // and none the old one.
            assertEquals(1, other.visitCount());
            assertEquals(0, server.visitCount());
        } finally {
            other.stop();
        }
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Mounted external storage gives the download somewhere to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startMain();
        settle();
        // With no newer version published, the start-up check shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once a newer version is published, the next start offers it in a dialog whose message is
        // the version's notes.
        server.publishVersion(2, "2.0", "新增花礼专区");
        startMain();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals("新增花礼专区", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // Installing uses ACTION_VIEW with the package MIME type and a content: URI rather than a
        // file path.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        File apk = new File(Environment.getExternalStorageDirectory(), "flowerapp/Update/flowerapp2.apk");
        // The downloaded file is named with the version. Its bytes are read as ISO-8859-1, where
        // each byte maps to one char, so the marker text can be searched.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").contains("flowerapp stand-in package"));
    }

    @Test
    public void aDroppedDownloadClosesItsDialogAndSaysSo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.publishVersion(3, "3.0", "修复问题");
        startMain();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // the connection is gone before the package comes
        server.stop();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button replaces the offer with a progress dialog, which is now the latest
        // alert.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        waitForToast("下载失败，请检查网络后重试");
        // After the failed download the progress dialog has been dismissed as well as the toast
        // shown.
        assertFalse(progress.isShowing());
    }

    @Test
    public void startRecordsAVisitLoggedInElsewhereLogsOutAndBackTwiceExits() {
        logIn();
        MainActivity main = startMain();
        // Starting the main screen records one visit.
        waitFor(() -> server.visitCount() == 1);

        // the push message, as the JPush SDK hands it to the app
        Intent elsewhere = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName());
        elsewhere.putExtra(JPushInterface.EXTRA_MESSAGE, "您的账号在其他设备上登录");
        // A message whose extra JSON has type 3 makes the app open login and clear the token.
        elsewhere.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"3\"}");
        app.sendBroadcast(elsewhere);
        shadowOf(getMainLooper()).idle();
        started(LoginActivity.class);
        assertTrue(StringUtils.isEmpty(AppContext.accessToken));

        // The first back press only shows a toast and keeps the screen open. A second press, with
        // no looper time between them, finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.toast_press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pagingStopsAtTheLastPageAndAnEmptyLabelShowsNoShop() {
        MainActivity main = startMain();
        RecyclerView tweets = main.findViewById(R.id.frag_main_suggesstion_rv);
        scrollToEnd(tweets);
        waitFor(() -> tweets.getAdapter().getItemCount() == 22);
        scrollToEnd(tweets);
        waitFor(() -> tweets.getAdapter().getItemCount() == 27);
        // At 25 tweets a third scroll to the end finds nothing more: a full-load toast, and the
        // count stays 27.
        scrollToEnd(tweets);
        assertEquals(app.getString(R.string.load_full), ShadowToast.getTextOfLatestToast());
        assertEquals(27, tweets.getAdapter().getItemCount());

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView shops = main.findViewById(android.R.id.list);
        // Without extra shops there are only 3, one page: head, 3 shops and loading row.
        waitFor(() -> shops.getAdapter().getItemCount() == 1 + 3 + 1);
        // Resetting makes sure the toast read next comes from the shop list, not the earlier tweet
        // paging.
        ShadowToast.reset();
        scrollToEnd(shops);
        assertEquals(app.getString(R.string.load_full), ShadowToast.getTextOfLatestToast());
        assertEquals(5, shops.getAdapter().getItemCount());

        shops.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        RecyclerView labels = main.findViewById(R.id.view_head_main_purchase_grid_rv);
        row(labels, "节日花礼").findViewById(R.id.item_main_purhase_head_img).performClick();
        waitForToast(app.getString(R.string.no_store_here));
        // A label with no shop leaves just 2 items and shows the no-store toast.
        assertEquals(2, shops.getAdapter().getItemCount());

        // a first page answered without a list is shown as no shop the same way
        ShadowToast.reset();
        // showShops(null) is called on the PurchaseFrag instance to show a first page that came
        // without a list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseFrag) {
                ((PurchaseFrag) f).showShops(null);
            }
        }
        assertEquals(app.getString(R.string.no_store_here), ShadowToast.getTextOfLatestToast());
        assertEquals(2, shops.getAdapter().getItemCount());
    }

    @Test
    public void drawerIsLockedLoggedOutAndOpensLoggedIn() {
        // The controller is kept so the activity can be paused and resumed after login, which
        // makes it read the login state again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        DrawerLayout drawer = main.findViewById(R.id.activity_main_drawer);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        main.findViewById(R.id.fab).performClick();
        run(main, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        ViewGroup toolbar = main.findViewById(R.id.activity_main_toolbar);
        // The toolbar's navigation icon is an ImageButton child; while logged out, clicking it
        // opens login instead of the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        started(LoginActivity.class);

        logIn();
        // Pausing and resuming makes the screen read the new login state, which unlocks the drawer
        // and fills the header.
        controller.pause().resume();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
        NavigationView nav = main.findViewById(R.id.activity_main_navigationview);
        assertEquals("小花", ((TextView) nav.getHeaderView(0).findViewById(R.id.main_username)).getText().toString());
        main.findViewById(R.id.fab).performClick();
        run(main, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        started(LoginActivity.class);
        // After logout, a resume locks the drawer closed again.
        controller.pause().resume();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
    }
}
