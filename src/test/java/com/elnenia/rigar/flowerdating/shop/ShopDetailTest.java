/*
 * Tests the shop detail screen, where a pager holds products and a list below shows the current
 * product's shop, details and evaluations, which page in as the list end is reached. The screen
 * opens either for one shop or for products with a label near a place. Swipes drive the pager and
 * lists with real touch events, with frames drawn so that paging settles. Tests follow the page
 * counter, buy price and evaluation texts across swipes and server additions, plus the photo
 * screen's top button and the login step before buying.
 */
package com.elnenia.rigar.flowerdating.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.AppTestBase;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.LoginActivity;
import com.elnenia.rigar.flowerdating.ui.OrderCreatActivity;
import com.elnenia.rigar.flowerdating.ui.ProductDetailActivity;
import com.elnenia.rigar.flowerdating.ui.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h800dp")
public class ShopDetailTest extends AppTestBase {

    /** A finger drag from one point to another (fractions of the view's size), held still before lifting. */
    static void swipe(View v, float fx, float fy, float tx, float ty) {
        // Every event carries the same down time t, as events of one gesture must.
        long t = SystemClock.uptimeMillis();
        // Fractions scale by the laid-out size; for example, fx 0.9 on a view 360 pixels wide
        // starts at 324.
        float w = v.getWidth(), h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fx * w, fy * h, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten steps 20 ms apart, each a tenth of the way: from 0.9 to 0.1, step 5 lands at
            // 0.5, halfway.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    (fx + (tx - fx) * i / 10) * w, (fy + (ty - fy) * i / 10) * h, 0));
        }
        // A last move at the end point a second later leaves the finger still, so the lift carries
        // almost no speed.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, tx * w, ty * h, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, tx * w, ty * h, 0));
        // frames for two seconds: a pager settles only as it is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 120 frames of 17 ms is just over two seconds, about 60 frames a second.
        for (int i = 0; i < 120; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            // The root view is drawn so that every scrolling view in the window advances, not only
            // v.
            v.getRootView().draw(canvas);
        }
    }

    private StoreDetailActivity openShop(String shopId) {
        Intent intent = new Intent(app, StoreDetailActivity.class)
                .putExtra("shopId", shopId).putExtra("startSign", "shop").putExtra("start_from", 0);
        StoreDetailActivity shop = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // /3 means the shop's three products have arrived.
        waitFor(() -> text(shop, R.id.content_store_detail_total).equals("/3"));
        return shop;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shopProductsSwipeBuyAndCollect() {
        logInSeededUser();
        StoreDetailActivity shop = openShop("1000000000001");
        View list = shop.findViewById(R.id.content_store_detail_commend_rv);
        String all = texts(list);
        // The list opens on the first product: the shop name, the product name and its
        // evaluations.
        assertTrue(all, all.contains("花语小筑") && all.contains("商品：红玫瑰花束（11枝）") && all.contains("用户12"));
        assertEquals("购买：¥199.0", text(shop, R.id.content_store_detail_buy_btn));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.content_store_detail_product_detail).getVisibility());
        ViewPager pager = shop.findViewById(R.id.content_store_detail_viewpager);
        // A right-to-left drag moves on to the next product.
        swipe(pager, 0.9f, 0.5f, 0.1f, 0.5f);
        assertEquals("2", text(shop, R.id.content_store_detail_current));
        all = texts(list);
        assertTrue(all, all.contains("商品：向日葵花束") && all.contains("3枝向日葵配满天星，阳光满满"));
        assertEquals("购买：¥129.0", text(shop, R.id.content_store_detail_buy_btn));
        // The second product shows no details entry, and its evaluations are empty, so the empty
        // view shows.
        assertEquals(View.GONE, shop.findViewById(R.id.content_store_detail_product_detail).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.content_store_detail_comment_empty_view).getVisibility());

        shop.findViewById(R.id.content_store_detail_collect).performClick();
        waitForToast("收藏成功");
        // Collecting stores one cart entry under the seeded user's phone.
        assertEquals(1, server.cartCount("13800000000"));

        shop.findViewById(R.id.content_store_detail_buy_btn).performClick();
        // Peek rather than get, since the intent is only inspected; it carries the id of the
        // second product now shown.
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(OrderCreatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10000000000010002", next.getStringExtra("product_id"));
    }

    @Test
    public void productSwipeWithTheListEndShowingShowsTheNewProductsEvaluations() {
        // Shop 2 opens on a product that has evaluations.
        StoreDetailActivity shop = openShop("1000000000002");
        View list = shop.findViewById(R.id.content_store_detail_commend_rv);
        assertTrue(texts(list), texts(list).contains("礼盒很高档"));
        ViewPager pager = shop.findViewById(R.id.content_store_detail_viewpager);
        swipe(pager, 0.9f, 0.5f, 0.1f, 0.5f);
        // Moving on replaces the evaluations with the new product's, even with the list end in
        // view.
        assertTrue(texts(list), texts(list).contains("商品：百合花束") && !texts(list).contains("礼盒很高档"));
        // Swiping back loads the first product's evaluations again.
        swipe(pager, 0.1f, 0.5f, 0.9f, 0.5f);
        assertTrue(texts(list), texts(list).contains("商品：香槟玫瑰礼盒") && texts(list).contains("礼盒很高档"));
    }

    @Test
    public void productsByLabelNearAPlace() {
        Intent intent = new Intent(app, StoreDetailActivity.class).putExtra("startSign", "product")
                .putExtra("latitude", "23.0975").putExtra("longitude", "113.272")
                .putExtra("address", "广州市海珠区江南西路36号").putExtra("labelId", "1");
        StoreDetailActivity shop = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // Six products carry this label near this place.
        waitFor(() -> text(shop, R.id.content_store_detail_total).equals("/6"));
        View list = shop.findViewById(R.id.content_store_detail_commend_rv);
        // the nearest shop carrying the label comes first
        assertTrue(texts(list), texts(list).contains("森林花房") && texts(list).contains("商品：康乃馨花束"));
        // no evaluations for it: the end of the list loads nothing more
        swipe(list, 0.5f, 0.9f, 0.5f, 0.1f);
        waitForToast("已加载全部");
        assertTrue(texts(list), !texts(list).contains("正在加载..."));
        ViewPager pager = shop.findViewById(R.id.content_store_detail_viewpager);
        // Three swipes from product 1 reach product 4.
        for (int i = 0; i < 3; i++) {
            swipe(pager, 0.9f, 0.5f, 0.1f, 0.5f);
        }
        assertEquals("4", text(shop, R.id.content_store_detail_current));
        // Product 4 belongs to another shop, so the list header follows the product shown, not the
        // first shop.
        assertTrue(texts(list), texts(list).contains("花语小筑") && texts(list).contains("商品：红玫瑰花束（11枝）"));
        assertEquals("购买：¥199.0", text(shop, R.id.content_store_detail_buy_btn));
    }

    @Test
    public void productsByLabelSecondPageWithAProductAddedMeanwhile() {
        // Five new products bring the label's matches to 11.
        for (int i = 1; i <= 5; i++) server.addProduct(1000000000001L, "新品" + i, 88);
        Intent intent = new Intent(app, StoreDetailActivity.class).putExtra("startSign", "product")
                .putExtra("latitude", "23.0975").putExtra("longitude", "113.272")
                .putExtra("address", "广州市海珠区江南西路36号").putExtra("labelId", "1");
        StoreDetailActivity shop = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        waitFor(() -> text(shop, R.id.content_store_detail_total).equals("/11"));
        // the shop puts one more product on sale while the person swipes towards the next page
        server.addProduct(1000000000001L, "新品6", 88);
        ViewPager pager = shop.findViewById(R.id.content_store_detail_viewpager);
        // Eight swipes reach product 9 of the 11 loaded; by then the pager must hold 12, including
        // the product added meanwhile.
        for (int i = 0; i < 8; i++) {
            swipe(pager, 0.9f, 0.5f, 0.1f, 0.5f);
        }
        waitFor(() -> pager.getAdapter().getCount() == 12);
        // Three more swipes go from 9 to 12, the product added meanwhile at 88.
        for (int i = 0; i < 3; i++) {
            swipe(pager, 0.9f, 0.5f, 0.1f, 0.5f);
        }
        assertEquals("12", text(shop, R.id.content_store_detail_current));
        assertEquals("购买：¥88.0", text(shop, R.id.content_store_detail_buy_btn));
    }

    @Test
    @Config(qualifiers = "w480dp-h470dp")
    public void productPhotosAndTopButton() {
        StoreDetailActivity shop = openShop("1000000000001");
        shop.findViewById(R.id.content_store_detail_product_detail).performClick();
        ProductDetailActivity photos = startNext(ProductDetailActivity.class);
        RecyclerView list = photos.findViewById(R.id.content_product_detail_rv);
        View fab = photos.findViewById(R.id.fab);
        assertEquals(2, list.getAdapter().getItemCount());
        // Two rounds show the button hides, then shows again, after one use.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 3; i++) {
                swipe(list, 0.5f, 0.9f, 0.5f, 0.1f);
            }
            // While the list is scrolled down the button stays hidden; a short drag back up shows
            // it.
            assertTrue(fab.getVisibility() != View.VISIBLE);
            swipe(list, 0.5f, 0.4f, 0.5f, 0.6f);
            assertEquals(View.VISIBLE, fab.getVisibility());
            fab.performClick();
            // Two seconds let the scroll back to the top finish.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(fab.getVisibility() != View.VISIBLE);
            // Back at the first photo, with the button hidden again.
            assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    @Test
    public void evaluationsPageToTheLast() {
        StoreDetailActivity shop = openShop("1000000000001");
        RecyclerView list = shop.findViewById(R.id.content_store_detail_commend_rv);
        // the first page of ten came with the product; the end of the list asks for page 2
        for (int i = 0; i < 3; i++) {
            swipe(list, 0.5f, 0.9f, 0.5f, 0.1f);
        }
        // 14 items after page 2: the ten from page 1 plus four more.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        swipe(list, 0.5f, 0.9f, 0.5f, 0.1f);
        // 用户01 is on the last page.
        assertTrue(texts(list), texts(list).contains("用户01"));
        waitForToast("已加载全部");
        // A further pull at the end adds nothing, and the count stays at 14.
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void buyNotLoggedInAsksToLogIn() {
        StoreDetailActivity shop = openShop("1000000000001");
        // While logged out, the collect button is hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.content_store_detail_collect).getVisibility());
        shop.findViewById(R.id.content_store_detail_buy_btn).performClick();
        waitForToast("请先登录");
        LoginActivity login = startNext(LoginActivity.class);
        ((EditText) login.findViewById(R.id.fragment_login_account_et)).setText("13800000000");
        ((EditText) login.findViewById(R.id.fragment_login_password_et)).setText("123456");
        login.findViewById(R.id.fragment_login_login_btn).performClick();
        // Logging in happens on the login screen; the shop screen stays underneath and is used
        // again below.
        waitFor(() -> app.isLoggedIn());
        // Clears the login intent still queued, so the next read is the buy click's own intent.
        shadowOf(app).clearNextStartedActivities();
        shop.findViewById(R.id.content_store_detail_buy_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderCreatActivity.class.getName(), next.getComponent().getClassName());
        // Still on the first product, the form gets its id and start_from 0 from the shop's
        // intent.
        assertEquals("10000000000010001", next.getStringExtra("product_id"));
        assertEquals(0, next.getIntExtra("start_from", -1));
    }
}
