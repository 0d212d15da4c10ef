/*
 * Drives the app's order screens end to end under Robolectric against the test server that
 * AppTestBase supplies, checking both what a person sees and the order status the server ends up
 * with. The static helpers mainLoggedIn, call and newOrder are also used by PushTest: they log in,
 * call the app's api classes synchronously, and build unpaid orders. Instance helpers chain from
 * there: detail opens a loaded order screen, pay and taken move an order through paid to
 * shop-accepted, and tap and offers turn a screen's buttons into comparable strings. Each test
 * starts from a logged-in main screen.
 */
package com.elnenia.rigar.flowerdating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elnenia.rigar.flowerdating.api.AddressApi;
import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.api.ProductApi;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.ui.CommentActivity;
import com.elnenia.rigar.flowerdating.ui.ComplaintActivity;
import com.elnenia.rigar.flowerdating.ui.MainActivity;
import com.elnenia.rigar.flowerdating.ui.OrderDetailActivity;
import com.elnenia.rigar.flowerdating.ui.OrderListActivity;
import com.elnenia.rigar.flowerdating.ui.PayActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, the order detail and its actions, rating and complaints. */
public class OrderTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMain() {
        // Runs before every test, so each test starts logged in; the PushTest tests call
        // mainLoggedIn themselves where they need a login.
        main = mainLoggedIn(this);
    }

    /** The app as a person meets it: the main screen, then login with the seeded user. */
    static MainActivity mainLoggedIn(AppTestBase t) {
        // setup() takes the activity through create, start and resume, so the main screen exists
        // before login is attempted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login("13800000000", "123456");
        // Login runs asynchronously; waiting for the success toast ensures the session is set
        // before any api call relies on it.
        t.waitForToast(t.app.getString(R.string.login_success));
        while (shadowOf(t.app).getNextStartedActivity() != null) ;
        // The loop above drains every activity started so far, so a later getNextStartedActivity
        // sees only what the test itself triggers.
        return main;
    }

    private JsonObject call(Consumer<Callback> request) {
        return call(this, request);
    }

    /** Calls the app's api and returns the reply's data (code 0 expected). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static JsonObject call(AppTestBase t, Consumer<Callback> request) {
        // A one-slot array because the anonymous callback can only write to an effectively final
        // local.
        final String[] out = new String[1];
        request.accept(new Callback() {
            public Object parseNetworkResponse(Response r) throws Exception {
                // Runs off the main thread and hands the raw JSON text on to onResponse.
                return r.body().string();
            }

            public void onError(Request q, Exception e) {
                // A network failure becomes a fake reply with code 99, so the assert below fails
                // and shows the exception instead of waiting forever on a null slot.
                out[0] = "{\"code\":99,\"info\":\"" + e + "\"}";
            }

            public void onResponse(Object s) {
                out[0] = (String) s;
            }
        });
        // Blocks until either callback has filled the slot.
        t.waitFor(() -> out[0] != null);
        JsonObject reply = JsonParser.parseString(out[0]).getAsJsonObject();
        // The raw reply is the assertion message, so a non-zero code prints the server's info
        // text.
        assertEquals(out[0], 0, reply.get("code").getAsInt());
        // Replies whose data is not a JSON object (absent, null or an array) yield null; callers
        // that read an id always expect an object.
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
    }

    private long newOrder(int nums) {
        return newOrder(this, nums);
    }

    /** A new unpaid order of the seeded rose bouquet (199 + 10 carriage), through the app's api. */
    @SuppressWarnings("unchecked")
    static long newOrder(AppTestBase t, int nums) {
        // The address is created first and then completed with floor, phone and name in a separate
        // update, because the order refers to the address by the id returned here.
        String addressId = call(t, cb -> AddressApi.addAddress(cb, "23.13", "113.27", "越秀区", "北京路1号"))
                .get("id").getAsString();
        call(t, cb -> AddressApi.updateAddress(cb, addressId, "3楼", "13712345678", "李小姐"));
        // Delivery is set for the same clock time tomorrow by adding 86400000 ms, so the date
        // always lies in the future.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // The delivery end time is 11:00:00; the detail screen shows it as the range 10:00:00 -
        // 11:00:00, which orderDetailActions checks.
        return call(t, cb -> OrderApi.createOrder(cb, addressId, day + " 11:00:00", "生日快乐", "10000000000010001",
                "" + nums, "", "红")).get("id").getAsLong();
    }

    private OrderDetailActivity detail(Intent intent) {
        // Loading is asynchronous, so the screen counts as ready only once the product name field
        // has text.
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> d.findViewById(R.id.content_order_detail_product_name) != null
                && ((TextView) d.findViewById(R.id.content_order_detail_product_name)).length() > 0);
        return d;
    }

    private OrderDetailActivity detail(long id) {
        // The order id travels as a string extra, as the app's own screens pass it.
        return detail(new Intent(app, OrderDetailActivity.class).putExtra("orderId", "" + id));
    }

    /** Pays through the pay screen the detail opens, Alipay answering paid; returns the detail. */
    private OrderDetailActivity pay(OrderDetailActivity d, long id) {
        // The detail screen starts the pay screen for a result; the test builds that screen itself
        // from the recorded intent.
        d.findViewById(R.id.activity_order_detail_sure_pay).performClick();
        Intent payIntent = shadowOf(d).getNextStartedActivityForResult().intent;
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        ((RadioButton) pay.findViewById(R.id.content_pay_alipay_select)).setChecked(true);
        // PayTask's answer is static state, so the finally below resets it even when the wait
        // fails; otherwise later tests would see every payment succeed.
        PayTask.setAnswerPaid(true);
        try {
            pay.findViewById(R.id.content_pay_sure_btn).performClick();
            // Status 2 on the server is the paid state; the pay screen finishing shows the app
            // handled the answer.
            waitFor(() -> server.orderStatus(id) == 2 && pay.isFinishing());
        } finally {
            PayTask.setAnswerPaid(false);
        }
        // Even a cancelled result makes the detail finish and start a fresh detail for the same
        // order, which is asserted and then opened.
        shadowOf(d).receiveResult(payIntent, Activity.RESULT_CANCELED, null);
        assertTrue(d.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return detail(next);
    }

    /** An order the shop has taken (status 3). */
    private long taken() {
        long id = newOrder(1);
        // pay returns a new detail screen, which is not needed here.
        pay(detail(id), id);
        // The server moves the paid order to status 3, the shop has taken it.
        server.shopAccept(id);
        return id;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the confirmation dialog the app shows with this message. */
    private void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless a dialog is showing and its message matches, so a wrong or missing prompt
        // stops the test here.
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // btn_p is the dialog's confirming button.
        dialog.findViewById(R.id.btn_p).performClick();
    }

    /** What tapping the view does: the dialog it asks, the screen it opens, or "-" for nothing. */
    private String tap(View v) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The queue was drained just above, so any intent read after the click comes from this
        // click alone.
        v.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Intent next = shadowOf(app).getNextStartedActivity();
        // A dialog wins over a started screen; it is dismissed so that a later tap that opens no
        // dialog does not find this one still showing.
        if (dialog != null && dialog.isShowing()) {
            String msg = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
            dialog.dismiss();
            return msg;
        }
        // getShortClassName gives ".ui.PayActivity" for the app's own package, which becomes
        // "PayActivity"; a click that shows and starts nothing gives "-".
        return next == null ? "-" : next.getComponent().getShortClassName().replace(".ui.", "");
    }

    /** The actions the detail offers, each "label>what tapping does". */
    private String offers(OrderDetailActivity d) {
        StringBuilder sb = new StringBuilder();
        // The complaint icon has no text label, so a fixed label is used for it.
        if (d.findViewById(R.id.activity_order_detail_complain).getVisibility() == View.VISIBLE) {
            sb.append("投诉>").append(tap(d.findViewById(R.id.activity_order_detail_complain))).append(' ');
        }
        // Buttons are checked in a fixed order, the operation, cancel and pay-or-confirm, so the
        // result string is stable; each hidden one is left out.
        for (int id : new int[]{R.id.content_order_detail_order_operation, R.id.activity_order_detail_cancel,
                R.id.activity_order_detail_sure_pay}) {
            if (d.findViewById(id).getVisibility() == View.VISIBLE) {
                sb.append(text(d, id)).append('>').append(tap(d.findViewById(id))).append(' ');
            }
        }
        // For an unpaid order the result reads "取消订单>确认取消订单？ 去付款>PayActivity".
        return sb.toString().trim();
    }

    /** A finger drags the list up by half its height and lets go; the list settles. */
    private static void swipeUp(RecyclerView rv) {
        long t = SystemClock.uptimeMillis();
        // The press starts three quarters of the way down the centre line.
        float x = rv.getWidth() / 2f, y = rv.getHeight() * 0.75f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 30 ms apart, each a twentieth of the height higher, drag the finger up by
            // half the height in total.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, y - i * rv.getHeight() / 20f, 0));
        }
        // Lifting at 330 ms after ten 30 ms moves keeps the gesture's speed even, so the list
        // flings upward.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, y - rv.getHeight() / 2f, 0));
        // Forty 50 ms idles give two seconds of main-looper time for the fling to stop and a
        // scroll listener to start the next page.
        for (int i = 0; i < 40; i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The row at an adapter position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled to and the looper idled first.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String num(View row) {
        return ((TextView) row.findViewById(R.id.item_order_list_item_num)).getText().toString();
    }

    @Test
    public void myOrdersPageByPage() {
        ((NavigationView) main.findViewById(R.id.activity_main_navigationview)).getMenu()
                .performIdentifierAction(R.id.nav_orders, 0);
        // The navigation menu item must start the order list screen; startNext fails otherwise.
        OrderListActivity list = startNext(OrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.content_order_list_rv);
        waitFor(() -> list.findViewById(R.id.content_order_list_empty_view).getVisibility() == View.VISIBLE);
        assertTrue(texts(list.getWindow().getDecorView()).contains("暂无订单"));

        // Orders of 1 to 11 bouquets, so each row's bouquet count tells which order it is; 11
        // orders make one full page of 10 and a second page of 1.
        for (int i = 1; i <= 11; i++) newOrder(i);
        list.onRefresh(); // the pull-to-refresh gesture's callback
        // The list holds one page of 10 rows plus the load-more footer.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 + 1); // one page and the load-more footer
        assertEquals(View.GONE, list.findViewById(R.id.content_order_list_empty_view).getVisibility());
        assertEquals("11束", num(row(rv, 0))); // newest first
        // Position 9 is the last real row; bringing it into view is what lets the next swipe reach
        // the end.
        row(rv, 9);
        int[] insertedAt = {-1};
        // The observer records where the next page is inserted, proving it is appended rather than
        // replacing the first page.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                insertedAt[0] = positionStart;
            }
        });
        swipeUp(rv); // to the end of the list: the next page loads
        waitFor(() -> rv.getAdapter().getItemCount() == 11 + 1);
        assertEquals("the second page goes in after the first ten rows", 10, insertedAt[0]);
        // The oldest order, 1 bouquet, comes last on the second page.
        assertEquals("1束", num(row(rv, 10)));
        swipeUp(rv);
        // A swipe with no more pages only shows the all-loaded toast.
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());

        View unpaid = row(rv, 3);
        // Row 3 is the 8-bouquet order: 8 × 199 + 10 carriage = 1602.00.
        assertEquals("¥1602.00", ((TextView) unpaid.findViewById(R.id.item_order_list_item_price)).getText().toString());
        assertEquals("付款", ((TextView) unpaid.findViewById(R.id.item_order_list_btn)).getText().toString());
        // The row's pay button starts the pay screen directly, passing the price without the
        // currency sign.
        unpaid.findViewById(R.id.item_order_list_btn).performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1602.00", pay.getStringExtra("orderPrice"));
        unpaid.performClick();
        // Tapping the row opens that order's detail; its id equals the id handed to the pay
        // screen, so both belong to the same row.
        String id = startNext(OrderDetailActivity.class).getOrderId();
        assertEquals(id, pay.getStringExtra("orderId"));

        // Row 10 is the oldest order, the one on the second page.
        row(rv, 10).findViewById(R.id.item_order_list_delete).performClick();
        confirm("确认删除订单？");
        waitForToast("删除成功");
        // the row is gone at once; the reload the delete starts must land before the next swipe
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
        // After the reload only 10 orders exist, so one page holds them all and the last row is
        // now the 2-bouquet order.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 + 1 && "2束".equals(num(row(rv, 9))));
        row(rv, 9);
        swipeUp(rv);
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast()); // no second page on the server now
        assertEquals(10 + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void orderListEmptyLaterPageAndFailedDelete() {
        for (int i = 1; i <= 11; i++) newOrder(i);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.content_order_list_rv);
        // The first list has loaded its first page before the order is deleted elsewhere.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 + 1);
        // the same user deletes the oldest order on another list screen, so the second page is empty
        OrderListActivity other = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView otherRv = other.findViewById(R.id.content_order_list_rv);
        waitFor(() -> otherRv.getAdapter().getItemCount() == 10 + 1);
        row(otherRv, 9);
        swipeUp(otherRv);
        waitFor(() -> otherRv.getAdapter().getItemCount() == 11 + 1);
        row(otherRv, 10).findViewById(R.id.item_order_list_delete).performClick();
        confirm("确认删除订单？");
        waitForToast("删除成功");
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);

        row(rv, 9);
        swipeUp(rv);
        // The first list still asks for page two, gets nothing and only reports all loaded.
        waitForToast("已加载全部");
        // An empty later page must not show the empty view while earlier rows are still listed.
        assertEquals(View.GONE, list.findViewById(R.id.content_order_list_empty_view).getVisibility());
        assertEquals(10 + 1, rv.getAdapter().getItemCount());

        // With the server stopped the next delete request fails.
        server.stop();
        row(rv, 0).findViewById(R.id.item_order_list_delete).performClick();
        confirm("确认删除订单？");
        // The progress dialog replaces the confirmation as the latest dialog and must be showing
        // while the request runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitForToast("网络连接失败，请检查网络设置");
        // The failure toast comes with the progress dialog dismissed, so a failed delete does not
        // leave the screen blocked.
        assertFalse(progress.isShowing());
    }

    @Test
    public void orderDetailActions() {
        long id = newOrder(2);
        OrderDetailActivity d = detail(id);
        String shown = texts(d.getWindow().getDecorView());
        // Two bouquets: 2 × 199 + 10 carriage = 408.00.
        for (String s : new String[]{"待付款", "李小姐", "13712345678", "越秀区北京路1号3楼", "未支付", "红",
                " 10:00:00 - 11:00:00", "花语小筑", "红玫瑰花束（11枝）", "x2", "¥408.00"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // The order number is fourteen digits followed by the order id.
        assertTrue(text(d, R.id.content_order_detail_order_no).matches("订单号：\\d{14}" + id));
        assertEquals(R.drawable.order_submit, shadowOf(((ImageView) d.findViewById(R.id.content_order_detail_order_submit))
                .getDrawable()).getCreatedFromResId());

        // pay returns the detail screen it restarted, so d now points to the fresh one.
        d = pay(d, id); // the pay screen returns to a new detail
        assertTrue(texts(d.getWindow().getDecorView()).contains("支付宝支付"));
        server.shopAccept(id);
        OrderDetailActivity taken = detail(id);
        assertEquals("商家已接单", text(taken, R.id.content_order_detail_order_status));
        // For a taken order the pay button has become the confirm-receipt button.
        taken.findViewById(R.id.activity_order_detail_sure_pay).performClick();
        confirm("确认收货？");
        waitFor(() -> "已收货".equals(text(taken, R.id.content_order_detail_order_status)));
        // Status 5 is received, as the server records it.
        assertEquals(5, (int) server.orderStatus(id));
        assertEquals(R.drawable.order_done_light, shadowOf(((ImageView) taken.findViewById(R.id.content_order_detail_order_finish))
                .getDrawable()).getCreatedFromResId());

        // The call menu item dials the shop's phone number without placing the call.
        shadowOf(taken).clickMenuItem(R.id.action_call);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        taken.findViewById(R.id.activity_order_detail_complain).performClick();
        Intent complain = shadowOf(app).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("" + id, complain.getStringExtra("orderId"));
        // The complaint screen needs this start sign to treat the complaint as one about an order;
        // complainAboutOrderOrApp shows a missing sign is refused.
        assertEquals("start_sign_order", complain.getStringExtra("start_sign"));
        taken.findViewById(R.id.activity_order_detail_sure_pay).performClick();
        assertEquals("去评论", text(taken, R.id.activity_order_detail_sure_pay));
        // After receipt the same button reads 去评论 and starts the comment screen with request code
        // 11.
        assertEquals(11, shadowOf(taken).getNextStartedActivityForResult().requestCode);

        long unpaid = newOrder(1);
        OrderDetailActivity toCancel = detail(unpaid);
        toCancel.findViewById(R.id.activity_order_detail_cancel).performClick();
        confirm("确认取消订单？");
        waitFor(() -> "已取消".equals(text(toCancel, R.id.content_order_detail_order_status)));
        // Status 10 is cancelled; after cancelling the cancel button is hidden and the pay button
        // no longer opens payment.
        assertEquals(10, (int) server.orderStatus(unpaid));
        assertEquals(View.GONE, toCancel.findViewById(R.id.activity_order_detail_cancel).getVisibility());
        assertEquals("-", tap(toCancel.findViewById(R.id.activity_order_detail_sure_pay))); // greyed, no payment

        long refund = taken();
        OrderDetailActivity toRefund = detail(refund);
        toRefund.findViewById(R.id.content_order_detail_order_operation).performClick();
        confirm("确认申请退款？");
        waitFor(() -> "退款中".equals(text(toRefund, R.id.content_order_detail_order_status)));
        // Status 7 is refunding; the shop-taken line then shows the refund is pending.
        assertEquals(7, (int) server.orderStatus(refund));
        assertEquals("申请退款中", text(toRefund, R.id.content_order_detail_order_shop_take_text));
        assertEquals("-", tap(toRefund.findViewById(R.id.activity_order_detail_sure_pay))); // greyed 确认收货
    }

    @Test
    public void rateAnOrder() {
        long id = taken();
        // Receipt is confirmed through the api, so the detail opens already in the received state.
        call(cb -> OrderApi.confirmOrder(cb, "" + id));
        OrderDetailActivity d = detail(id);
        d.findViewById(R.id.activity_order_detail_sure_pay).performClick();
        // The button now opens the comment screen for a result; the test builds it from the
        // recorded intent.
        Intent rate = shadowOf(d).getNextStartedActivityForResult().intent;
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, rate).setup().get();
        // The comment screen loads the order asynchronously; the bouquet count appearing shows the
        // load finished.
        waitFor(() -> texts(comment.getWindow().getDecorView()).contains("1束"));
        assertTrue(texts(comment.getWindow().getDecorView()).contains("红玫瑰花束（11枝）"));
        ((RatingBar) comment.findViewById(R.id.conent_comment_ratingBar)).setRating(4f);
        ((EditText) comment.findViewById(R.id.conent_comment_edtitext)).setText("花很新鲜");
        comment.findViewById(R.id.conent_comment_button).performClick();
        waitForToast("提交成功");
        assertTrue(comment.isFinishing());
        // As after paying, the returned result makes the detail finish so a fresh one shows the
        // new status.
        shadowOf(d).receiveResult(rate, Activity.RESULT_CANCELED, null);
        assertTrue(d.isFinishing());

        assertEquals("已评价", text(detail(id), R.id.content_order_detail_order_status));
        // The product's first evaluation, one per page, must carry the 4 points and the text
        // entered above.
        String evaluates = call(cb -> ProductApi.getEvaluates("10000000000010001", 1, 1, cb)).toString();
        assertTrue(evaluates, evaluates.contains("\"point\":4") && evaluates.contains("花很新鲜"));
    }

    @Test
    public void complainAboutOrderOrApp() {
        ((NavigationView) main.findViewById(R.id.activity_main_navigationview)).getMenu()
                .performIdentifierAction(R.id.nav_feedback, 0);
        ComplaintActivity feedback = startNext(ComplaintActivity.class);
        assertTrue(texts(feedback.getWindow().getDecorView()).contains("意见反馈"));
        // An empty complaint is refused by a toast and nothing is sent.
        feedback.findViewById(R.id.conent_complaint_button).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.conent_complaint_edtitext)).setText("希望增加夜间配送");
        feedback.findViewById(R.id.conent_complaint_button).performClick();
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());

        long id = newOrder(1);
        Intent intent = new Intent(app, ComplaintActivity.class).putExtra("orderId", "" + id)
                .putExtra("start_sign", "start_sign_order"); // as the detail's complaint icon sends it
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        assertTrue(texts(complaint.getWindow().getDecorView()).contains("订单投诉"));
        ((EditText) complaint.findViewById(R.id.conent_complaint_edtitext)).setText("送晚了一小时");
        complaint.findViewById(R.id.conent_complaint_button).performClick();
        waitFor(complaint::isFinishing);
        // The server keeps complaints in arrival order: first the app feedback, then the order
        // complaint, both from user 1.
        assertEquals("[app user 1: 希望增加夜间配送, order " + id + " user 1: 送晚了一小时]", server.complaints().toString());

        Intent unsigned = new Intent(app, ComplaintActivity.class).putExtra("orderId", "" + id);
        // Without the start sign the complaint screen finishes at once with a parameter error
        // toast and sends nothing, so the count stays 2.
        assertTrue(Robolectric.buildActivity(ComplaintActivity.class, unsigned).setup().get().isFinishing());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.complaints().size());
    }

    @Test
    public void actionsEachStatusOffers() {
        // Three orders made first; taken() below makes four more, each paid and shop-accepted,
        // which are then moved to refunding, received and rated through the api.
        long unpaid = newOrder(1), cancelled = newOrder(2), paid = newOrder(3);
        call(cb -> OrderApi.cancelUnpaidOrder(cb, "" + cancelled));
        pay(detail(paid), paid);
        long taken = taken(), refunding = taken(), received = taken(), rated = taken();
        call(cb -> OrderApi.cancelOrder(cb, "" + refunding));
        call(cb -> OrderApi.confirmOrder(cb, "" + received));
        call(cb -> OrderApi.confirmOrder(cb, "" + rated));
        call(cb -> OrderApi.evaluateOrder(cb, "" + rated, "5", "好"));

        assertEquals("取消订单>确认取消订单？ 去付款>PayActivity", offers(detail(unpaid)));
        // A cancelled order still offers the refund and confirm buttons, but tapping them does
        // nothing.
        assertEquals("投诉>ComplaintActivity 申请退款>- 确认收货>-", offers(detail(cancelled)));
        assertEquals("确认收货>-", offers(detail(paid)));
        // Only a taken order offers both refund and receipt with a confirmation each.
        assertEquals("投诉>ComplaintActivity 申请退款>确认申请退款？ 确认收货>确认收货？", offers(detail(taken)));
        assertEquals("投诉>ComplaintActivity 确认收货>-", offers(detail(refunding)));
        assertEquals("投诉>ComplaintActivity 去评论>CommentActivity", offers(detail(received)));
        assertEquals("投诉>ComplaintActivity", offers(detail(rated)));

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.content_order_list_rv);
        // Seven orders fit on one page plus the footer.
        waitFor(() -> rv.getAdapter().getItemCount() == 7 + 1);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            View button = row(rv, i).findViewById(R.id.item_order_list_btn);
            rows.append(((TextView) button).getText()).append('>').append(tap(button)).append(' ');
        }
        // The list's row button follows the same status rules as the detail: only unpaid rows pay
        // and only received rows comment.
        assertEquals("订单已完成>- 评论>CommentActivity 退款中>- 确认收货>- 确认收货>- 订单已取消>- 付款>PayActivity",
                rows.toString().trim()); // newest first
    }

    @Test
    public void refusedActionLeavesOrderAsIs() {
        long id = taken();
        // Two screens on the same order, so the second one keeps showing the refund action after
        // the first confirms receipt.
        OrderDetailActivity here = detail(id), there = detail(id);
        here.findViewById(R.id.activity_order_detail_sure_pay).performClick();
        confirm("确认收货？");
        waitFor(() -> server.orderStatus(id) == 5);
        there.findViewById(R.id.content_order_detail_order_operation).performClick(); // still shows 申请退款
        confirm("确认申请退款？");
        // The server refuses the refund for a received order; the stale screen shows the refusal
        // and closes.
        waitForToast("当前订单状态不能进行此操作");
        assertTrue(there.isFinishing());
        // The status stays 5, and a freshly opened detail no longer offers a refund.
        assertEquals(5, (int) server.orderStatus(id));
        assertFalse(texts(detail(id).getWindow().getDecorView()).contains("申请退款"));
    }
}
