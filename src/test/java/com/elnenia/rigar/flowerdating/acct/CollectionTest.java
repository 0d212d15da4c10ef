/*
 * Tests of the collection list and the purchase card screen against the test server. Products are
 * collected through CartApi before the collection screen opens. The list is then checked for
 * paging (ten rows per page plus one extra adapter item), for opening the shop detail, for
 * deleting through a confirm dialog, for an empty list filled by pull to refresh, and for a
 * withdrawn product. The row helpers scroll before reading, because RecyclerView only has view
 * holders for positions that are laid out.
 */
package com.elnenia.rigar.flowerdating.acct;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.api.CartApi;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.ui.CollectionActivity;
import com.elnenia.rigar.flowerdating.ui.MainActivity;
import com.elnenia.rigar.flowerdating.ui.PurChaseCardActivity;
import com.elnenia.rigar.flowerdating.ui.StoreDetailActivity;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My collection and the purchase card screen. */
public class CollectionTest extends AccountTestBase {
    /**
     * Product ids below are formed as shop * 10000 + n; for example, the second product of this
     * shop is SHOP * 10000 + 2.
     */
    static final long SHOP = 1000000000001L;

    /** Collects a product through the app's own cart call, as the shop detail's star does. */
    void collect(long productId) {
        // A one-element array lets the anonymous callback set the flag that the lambda below
        // polls.
        boolean[] done = {false};
        CartApi.addCart(new BasicCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed add fails the test at once instead of only leaving the flag false.
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(Object response) {
                done[0] = true;
            }
        }, "" + productId);
        // Waits until the reply arrives, so collections are made strictly in call order, which the
        // newest-first checks rely on.
        waitFor(() -> done[0]);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling and idling first gets the row laid out. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and reading itemView would then throw.
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.item_content_purchase_card_item_name)).getText().toString();
    }

    /** Scrolls to the end, as a finger would, and waits for the list to settle. */
    static void scrollToEnd(RecyclerView list) {
        // Uses a smooth scroll rather than a jump so the list moves through its scroll as a drag
        // would. Three seconds of looper time let the scroll settle and the next page's request go
        // out.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(3000);
    }

    @Test
    public void collectionPagesOpensAndDeletes() {
        ActivityController<MainActivity> main = mainLoggedIn();
        // Nine products: n = 1 to 3 in each of three shops, from SHOP*10000+1 up to
        // (SHOP+2)*10000+3.
        for (long shop = SHOP; shop < SHOP + 3; shop++) {
            for (int i = 1; i <= 3; i++) collect(shop * 10000 + i);
        }
        // Three products are added to SHOP during the test and collected last, which makes 12
        // collections in all.
        for (int i = 1; i <= 3; i++) collect(server.addProduct(SHOP, "新品" + i, 88));
        CollectionActivity collection = openFromDrawer(main, R.id.nav_collection, CollectionActivity.class);
        RecyclerView list = collection.findViewById(R.id.content_collection_rv);
        // The first page holds ten rows plus one extra adapter item.
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 1);
        // The newest collection comes first, so the last product added leads the list.
        assertEquals("新品3", name(list, 0));
        // Records where the second page is inserted, to show that it is appended rather than the
        // list being reloaded.
        int[] insertedAt = {-1};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                insertedAt[0] = positionStart;
            }
        });
        scrollToEnd(list);
        // With 12 collections, the second page brings the remaining two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 12 + 1);
        assertEquals("the second page goes in after the first ten rows", 10, insertedAt[0]);
        // Newest first means that the two oldest close the list: SHOP*10000+2, then SHOP*10000+1.
        assertEquals("向日葵花束", name(list, 10));
        assertEquals("红玫瑰花束（11枝）", name(list, 11));

        // Row 0 is the third product added to SHOP; its id, as checked below, is SHOP*10000+6. The
        // intent carries the shop and product ids as strings.
        row(list, 0).findViewById(R.id.item_content_purchase_card_parent).performClick();
        // The start comes asynchronously, so the test waits with peek, and getNextStartedActivity
        // then takes the start off the queue.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("shop", open.getStringExtra("startSign"));
        assertEquals("" + SHOP, open.getStringExtra("shopId"));
        assertEquals("" + (SHOP * 10000 + 6), open.getStringExtra("productId"));

        // Row 1 is the second-newest collection.
        row(list, 1).findViewById(R.id.item_content_purchase_card_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定删除该收藏？"));
        // btn_p is the dialog's button that goes ahead with the delete.
        ask.findViewById(R.id.btn_p).performClick();
        waitForToast("删除成功");
        // Twelve collections minus one leaves eleven. The list reloads its first page, so row 1
        // becomes the next older product.
        assertEquals(11, server.cartCount(PHONE));
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 1 && name(list, 1).equals("新品1"));
    }

    /**
     * Pulls the list down; the spinner's view animation does not run under Robolectric, so the
     * layout's listener is then called as the animation's end would call it.
     */
    static void pullToRefresh(SwipeRefreshLayout pull) throws Exception {
        // All events share the down time t, and the event times rise with y, so the gesture is a
        // steady drag from y=100 to y=900.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Many 20-pixel moves, as a real drag delivers them, covering 800 pixels in all.
        for (int y = 120; y <= 900; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        // The release has put the layout into refreshing, but the listener would only be called
        // when the spinner's animation ends.
        assertTrue(pull.isRefreshing());
        // The listener is held in a private field with no getter, so it is read through
        // reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
    }

    @Test
    public void collectionEmptyRefreshAndRefusals() throws Exception {
        ActivityController<MainActivity> main = mainLoggedIn();
        CollectionActivity collection = openFromDrawer(main, R.id.nav_collection, CollectionActivity.class);
        RecyclerView list = collection.findViewById(R.id.content_collection_rv);
        View empty = collection.findViewById(R.id.content_collection_empty_view);
        // The seeded user has no collections yet, so the empty view appears once the first load is
        // done.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        long id = SHOP * 10000 + 2;
        // Collected after the list has loaded, so only a refresh can show it.
        collect(id);
        pullToRefresh(collection.findViewById(R.id.content_collection_srl));
        waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals("向日葵花束", name(list, 0));
        // The refresh's answer must also stop the spinner.
        assertFalse(((SwipeRefreshLayout) collection.findViewById(R.id.content_collection_srl)).isRefreshing());

        row(list, 0).findViewById(R.id.item_content_purchase_card_delete).performClick();
        // btn_n closes the dialog without deleting, so the server still counts one collection.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_n).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.cartCount(PHONE));

        // Withdrawn while its row is still shown: the click is refused with a toast, and nothing
        // is started.
        server.withdrawProduct(id);
        row(list, 0).findViewById(R.id.item_content_purchase_card_parent).performClick();
        waitForToast("该商品已下架");
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void purchaseCardRemovesRow() {
        ActivityController<MainActivity> main = mainLoggedIn();
        PurChaseCardActivity cards = openFromDrawer(main, R.id.nav_purchase_card, PurChaseCardActivity.class);
        assertEquals("购物卡", ((android.support.v7.widget.Toolbar) cards.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = cards.findViewById(R.id.content_purchase_card_recyclerview);
        // Four rows before the delete; row 1 shows the 110 price.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).contains("现价：110¥"));
        row(list, 1).findViewById(R.id.item_content_purchase_card_delete).performClick();
        // A second of looper time lets the removal finish before the rows are counted.
        idle(1000);
        assertEquals(3, list.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        // The remaining three rows are joined into one string, so the checks do not depend on
        // their order.
        for (int i = 0; i < 3; i++) shown.append(texts(row(list, i)));
        assertFalse(shown.toString().contains("现价：110¥"));
        assertTrue(shown.toString().contains("现价：120¥") && shown.toString().contains("现价：30¥"));
    }
}
