/*
 * Exercises the order form and pay screen end to end against the test server. A shop detail's buy
 * button opens the form. Helpers fill its quantity, specs, date, time slot, address dialog and
 * receiver. Submitting either sets a field error or creates an order and opens the pay screen.
 * Orders and addresses are read back from the server as JSON or counts to check what the form
 * sent. Payment tests turn on the paid answer of PayTask or WXAPIFactory only inside try/finally,
 * and two tests check the spinner and database helpers on their own.
 */
package com.elnenia.rigar.flowerdating.shop;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.AppTestBase;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.db.DatabaseHelper;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.elnenia.rigar.flowerdating.entity.SelectionItem;
import com.elnenia.rigar.flowerdating.ui.OrderCreatActivity;
import com.elnenia.rigar.flowerdating.ui.OrderDetailActivity;
import com.elnenia.rigar.flowerdating.ui.PayActivity;
import com.elnenia.rigar.flowerdating.ui.StoreDetailActivity;
import com.elnenia.rigar.flowerdating.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h800dp")
public class OrderPayTest extends AppTestBase {

    /** The order form, opened with the buy button of the shop detail on the shop's first product. */
    private OrderCreatActivity openForm() {
        // These are the same extras a one-shop launch uses; start_from 0 is forwarded to the form
        // (see ShopDetailTest.buyNotLoggedInAsksToLogIn).
        Intent intent = new Intent(app, StoreDetailActivity.class)
                .putExtra("shopId", "1000000000001").putExtra("startSign", "shop").putExtra("start_from", 0);
        StoreDetailActivity shop = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // A total of /3 means the shop's products have arrived, so the buy button has a product to
        // order.
        waitFor(() -> text(shop.findViewById(R.id.content_store_detail_total)).equals("/3"));
        shop.findViewById(R.id.content_store_detail_buy_btn).performClick();
        OrderCreatActivity form = startNext(OrderCreatActivity.class);
        // The price line and the delivery-time choices arrive separately; reading the form before
        // both are in would see no price or an empty spinner.
        waitFor(() -> text(form.findViewById(R.id.content_store_detail_buy_btn)).startsWith("购买：¥")
                && ((Spinner) form.findViewById(R.id.content_order_creat_input_time).findViewById(R.id.item_spinner)).getCount() > 0);
        return form;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static EditText input(OrderCreatActivity form, int rowId) {
        return (EditText) form.findViewById(rowId).findViewById(R.id.item_edittext);
    }

    private static View dialogView(int id) {
        // Reads only the latest dialog, so it must run while the wanted dialog is the newest one;
        // it yields null until that view exists in the window.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    /** Picks a day days ahead of today in the date picker; returns it as the form writes it. */
    private String pickDate(OrderCreatActivity form, int days) {
        form.findViewById(R.id.content_order_creat_input_date).findViewById(R.id.item_textview).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Counts from the real current day; days 1 gives tomorrow, whatever day the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the form take in the confirmed date before the caller reads or submits it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // %tF writes year-month-day with dashes, the form that orderTimeEnd carries in the order
        // JSON.
        return String.format(Locale.US, "%tF", day);
    }

    /** In the address dialog: district, typed words, the suggestion at row, then 确定; the suggestions shown. */
    private String searchAddress(OrderCreatActivity form, String district, String words, int row) {
        form.findViewById(R.id.content_order_creat_address).performClick();
        // The dialog's views exist only after the click, so the wait keeps the next cast from
        // meeting null.
        waitFor(() -> dialogView(R.id.view_dialog_location_square) != null);
        Spinner districts = (Spinner) dialogView(R.id.view_dialog_location_square);
        ((EditText) dialogView(R.id.view_dialog_location_et)).setText(words);
        waitFor(() -> {
            // the district list may come from the server only now and reset the choice: choose again
            for (int i = 0; i < districts.getCount() && !district.equals("" + districts.getSelectedItem()); i++) {
                if (districts.getItemAtPosition(i).toString().equals(district)) {
                    districts.setSelection(i);
                }
            }
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            // The poll succeeds only when the suggestion popup shows rows from the chosen
            // district, which shows the typed words were searched there.
            return pop != null && pop.isShowing() && texts(pop.getContentView()).contains(district);
        });
        RecyclerView results = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.com_recyclerview);
        // Captured before a row is picked, so the caller gets the list as it was offered.
        String shown = texts(results);
        results.getChildAt(row).performClick();
        dialogView(R.id.btn_p).performClick();
        return shown;
    }

    /** The first view under root showing this text. */
    private static View withText(View root, String text) {
        // Depth-first with the parent before its children, so the first match in layout order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when nothing matches, so a caller's performClick then fails the test with a
        // NullPointerException.
        return null;
    }

    private void fillReceiver(OrderCreatActivity form, String detail, String name, String phone) {
        ((EditText) form.findViewById(R.id.content_order_creat_address_detail)).setText(detail);
        input(form, R.id.content_order_creat_input_name).setText(name);
        input(form, R.id.content_order_creat_input_phone).setText(phone);
    }

    /** Logs in and fills the form for one bunch with a new address, ready to submit. */
    private OrderCreatActivity filledForm() {
        // Logs in before opening the form, since buying while logged out is diverted to the login
        // screen (see ShopDetailTest).
        logInSeededUser();
        OrderCreatActivity form = openForm();
        // Row 0 is the first suggestion, which the next wait expects to be 天河城.
        searchAddress(form, "天河区", "天河", 0);
        waitFor(() -> text(form.findViewById(R.id.content_order_creat_address)).equals("天河城"));
        fillReceiver(form, "3楼301", "张三", "13912345678");
        pickDate(form, 1);
        return form;
    }

    /** Submits a filled form; the pay screen it opens. */
    private PayActivity placeOrder() {
        OrderCreatActivity form = filledForm();
        form.findViewById(R.id.content_store_detail_buy_btn).performClick();
        waitForToast("订单已生成");
        // startNext takes the pay screen the submitted form started.
        return startNext(PayActivity.class);
    }

    private long orderId(PayActivity pay) {
        // The pay screen gets the order id as a string extra, while the server lookups take a
        // long.
        return Long.parseLong(pay.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void orderFromAProduct() {
        logInSeededUser();
        OrderCreatActivity form = openForm();
        View buy = form.findViewById(R.id.content_store_detail_buy_btn);
        String page = texts(form.getWindow().getDecorView());
        assertTrue(page, page.contains("红玫瑰花束（11枝）") && page.contains("价格：¥199.0") && page.contains("配送费：¥10.0"));
        // One bunch: 1 × 199 + 10 delivery = 209, shown with two decimals.
        assertEquals("购买：¥209.00", text(buy));
        form.findViewById(R.id.num_add).performClick();
        // Two bunches: 2 × 199 + 10 = 408, so delivery is added once, not once per bunch.
        assertEquals("购买：¥408.00", text(buy));
        ViewGroup specs = form.findViewById(R.id.content_order_creat_lable_ll);
        // Spec choices are found by their label text; the order later carries them as 颜色:粉;包装:豪华.
        withText(specs, "粉").performClick();
        withText(specs, "豪华").performClick();
        String date = pickDate(form, 1);
        ((Spinner) form.findViewById(R.id.content_order_creat_input_time).findViewById(R.id.item_spinner)).setSelection(2);
        input(form, R.id.content_order_creat_input_wishes).setText("生日快乐");
        input(form, R.id.content_order_creat_input_ps).setText("请提前电话");
        String places = searchAddress(form, "天河区", "天河", 0);
        // Checks the first suggestion rows: a place name, its full address, then the next place
        // name, each on its own line.
        assertTrue(places, places.startsWith("天河城\n广州市天河区天河路208号\n天河体育中心\n"));
        // the new pick is saved to the server at once
        waitFor(() -> text(form.findViewById(R.id.content_order_creat_address)).equals("天河城"));
        // Exactly one address is stored under the seeded user's phone.
        assertEquals(1, server.addressCount("13800000000"));
        fillReceiver(form, "3楼301", "张三", "13912345678");
        buy.performClick();
        waitForToast("订单已生成");
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The price extra carries the two-bunch total that the button showed.
        assertEquals("408.00", pay.getStringExtra("orderPrice"));
        // The server's copy of the order is checked as raw JSON text, so keys and values must
        // appear exactly as written here, with no spaces.
        String order = server.orderJson(Long.parseLong(pay.getStringExtra("orderId")));
        // The latitude comes from the picked suggestion, while detail holds the typed floor and
        // room.
        assertTrue(order, order.contains("\"orderTimeEnd\":\"" + date + " 11:00:00\"") && order.contains("\"nums\":2")
                && order.contains("\"productSpecification\":\"颜色:粉;包装:豪华\"")
                && order.contains("\"bless\":\"生日快乐\"") && order.contains("\"remark\":\"请提前电话\"")
                && order.contains("\"contactName\":\"张三\"") && order.contains("\"detail\":\"3楼301\"")
                && order.contains("\"latitude\":23.1322"));
    }

    @Test
    public void lastAddressEditedAndHistory() {
        placeOrder();
        // the next order starts from the address used last; a changed receiver updates it first
        OrderCreatActivity form = openForm();
        // The address is prefilled without opening the dialog at all.
        assertEquals("天河城", text(form.findViewById(R.id.content_order_creat_address)));
        assertEquals("张三", text(input(form, R.id.content_order_creat_input_name)));
        input(form, R.id.content_order_creat_input_name).setText("李四");
        pickDate(form, 2);
        // No address search this time: the prefilled address goes in with the changed receiver
        // name and a new date.
        form.findViewById(R.id.content_store_detail_buy_btn).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String order = server.orderJson(orderId(startNext(PayActivity.class)));
        assertTrue(order, order.contains("\"contactName\":\"李四\""));
        // Still one address: the changed receiver updated the stored address rather than adding a
        // second one.
        assertEquals(1, server.addressCount("13800000000"));

        // the history page lists the addresses synced from the server; a tap picks one
        OrderCreatActivity again = openForm();
        again.findViewById(R.id.content_order_creat_address).performClick();
        waitFor(() -> dialogView(R.id.view_dialog_location_his_tv) != null);
        dialogView(R.id.view_dialog_location_his_tv).performClick();
        RecyclerView history = (RecyclerView) dialogView(R.id.view_dialog_location_his_rv);
        // Only one address exists on the server, so the synced history has exactly one row.
        waitFor(() -> history.getChildCount() == 1);
        history.getChildAt(0).performClick();
        // Picking from history brings the server count to 2, and the form shows the picked place.
        waitFor(() -> server.addressCount("13800000000") == 2);
        assertEquals("天河城", text(again.findViewById(R.id.content_order_creat_address)));
    }

    @Test
    public void formChecks() {
        logInSeededUser();
        OrderCreatActivity form = openForm();
        View buy = form.findViewById(R.id.content_store_detail_buy_btn);
        // Each click stops at the first missing or bad field and sets that field's error; the
        // checks run address, detail, receiver, phone, then date.
        buy.performClick();
        assertEquals("请选择收货地址", ((TextView) form.findViewById(R.id.content_order_creat_address)).getError().toString());
        searchAddress(form, "海珠区", "广州塔", 0);
        waitFor(() -> text(form.findViewById(R.id.content_order_creat_address)).equals("广州塔"));
        buy.performClick();
        assertEquals("请输入详细地址", ((EditText) form.findViewById(R.id.content_order_creat_address_detail)).getError().toString());
        // Name and phone are left empty so the next click reaches the receiver check.
        fillReceiver(form, "观光层", "", "");
        buy.performClick();
        assertEquals("请输入收货人", input(form, R.id.content_order_creat_input_name).getError().toString());
        input(form, R.id.content_order_creat_input_name).setText("张三");
        buy.performClick();
        assertEquals("请输入联系电话", input(form, R.id.content_order_creat_input_phone).getError().toString());
        // Ten digits pass the empty check but fail the format check; the eleven digits set next
        // pass it.
        input(form, R.id.content_order_creat_input_phone).setText("1391234567");
        buy.performClick();
        assertEquals("手机号码格式不正确", input(form, R.id.content_order_creat_input_phone).getError().toString());
        input(form, R.id.content_order_creat_input_phone).setText("13912345678");
        buy.performClick();
        // The date is the last check and reports by toast rather than a field error, and no pay
        // screen opens.
        waitForToast("请选择送货日期");
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    @Test
    public void quantityTooLongOrHeldThenCancelled() {
        logInSeededUser();
        OrderCreatActivity form = openForm();
        EditText num = form.findViewById(R.id.num_edittext);
        // Eleven digits are over the limit, and the field falls back to 100.
        num.setText("12345678901");
        assertEquals("100", num.getText().toString());
        // a held minus whose touch the scrolling page takes over stops stepping down
        View minus = form.findViewById(R.id.num_decrease);
        long t = SystemClock.uptimeMillis();
        // DOWN starts the held minus; a second of looper time lets it step down repeatedly.
        minus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // CANCEL, as a parent sends when it takes over a touch, rather than UP.
        minus.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        String held = num.getText().toString();
        assertTrue(held, Integer.parseInt(held) < 100);
        // Two more seconds with no change show the repeating stopped at the cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(held, num.getText().toString());
    }

    @Test
    public void orderRefusedByTheServer() {
        OrderCreatActivity form = filledForm();
        // Withdrawn after the form is filled, so only the submit meets the refusal.
        server.withdrawProduct(10000000000010001L);
        form.findViewById(R.id.content_store_detail_buy_btn).performClick();
        waitForToast("下单失败");
        // showedToast searches all toasts shown, which finds the server's reason even though 下单失败
        // was the one awaited.
        assertTrue(ShadowToast.showedToast("该商品已下架"));
        // A refused order closes the form and starts no pay screen.
        assertTrue(form.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    @Test
    public void payAnOrder() {
        PayActivity pay = placeOrder();
        // The pay screen repeats the one-bunch order: quantity 1 and 209.00.
        assertTrue(texts(pay.getWindow().getDecorView()).contains("数量：1    总价：¥209.00"));
        pay.findViewById(R.id.content_pay_sure_btn).performClick();
        // With no method chosen, the sure button only asks for one.
        waitForToast("请选择支付方式");
        ((RadioButton) pay.findViewById(R.id.content_pay_alipay_select)).setChecked(true);
        // PayTask answers paid only inside the try; finally restores the unpaid answer so no later
        // test inherits it.
        PayTask.setAnswerPaid(true);
        try {
            pay.findViewById(R.id.content_pay_sure_btn).performClick();
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        } finally {
            PayTask.setAnswerPaid(false);
        }
        assertTrue(ShadowToast.showedToast("支付成功"));
        // A paid answer opens the order detail for the same order id and finishes the pay screen.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("" + orderId(pay), detail.getStringExtra("orderId"));
        assertTrue(pay.isFinishing());
        // Pay type 1 is recorded for the Alipay choice, and status 2 follows the successful
        // payment.
        assertEquals(Integer.valueOf(1), server.orderPayType(orderId(pay)));
        assertEquals(Integer.valueOf(2), server.orderStatus(orderId(pay)));
    }

    @Test
    public void unpaidAnswersThenWeChatPays() {
        PayActivity pay = placeOrder();
        View sure = pay.findViewById(R.id.content_pay_sure_btn);
        // Alipay is chosen with the unpaid answer in force, so the attempt fails yet still records
        // pay type 1.
        pay.findViewById(R.id.content_pay_alipay_select).performClick();
        sure.performClick();
        waitForToast("支付失败");
        assertEquals(Integer.valueOf(1), server.orderPayType(orderId(pay)));

        pay.findViewById(R.id.content_pay_wechatpay_select).performClick();
        // The two radios exclude each other; choosing WeChat unchecks Alipay.
        assertTrue(!((RadioButton) pay.findViewById(R.id.content_pay_alipay_select)).isChecked());
        sure.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // With the unpaid answer the entry screen reports a cancel: pay type switches to 2, status
        // stays 1 and the pay screen stays open for another try.
        startNext(WXPayEntryActivity.class);
        waitForToast("已取消支付");
        assertEquals(Integer.valueOf(2), server.orderPayType(orderId(pay)));
        assertEquals(Integer.valueOf(1), server.orderStatus(orderId(pay)));
        assertTrue(!pay.isFinishing());

        // The paid answer covers only this second WeChat attempt; finally resets it.
        WXAPIFactory.setAnswerPaid(true);
        try {
            sure.performClick();
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            startNext(WXPayEntryActivity.class);
        } finally {
            WXAPIFactory.setAnswerPaid(false);
        }
        // The paid answer opens the order detail, and status reaches 2.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(2), server.orderStatus(orderId(pay)));
    }

    @Test
    public void aDistrictNotInTheListKeepsTheFirstOne() {
        // a history address from a district the list no longer has
        Spinner districts = new Spinner(app);
        List<SelectionItem> items = Arrays.asList(new SelectionItem("440104", "越秀区", ""),
                new SelectionItem("440106", "天河区", ""));
        // Index 0 preselects the first item.
        CommonUtils.setupSpinner(districts, items, app, 0);
        // A name missing from the items leaves the selection where it was.
        CommonUtils.selectSpinnerItem(districts, items, "南山区");
        assertEquals("越秀区", "" + districts.getSelectedItem());
    }

    @Test
    public void anUpgradedDatabaseStillHoldsAreasAndAddresses() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(app);
        try {
            // Runs the upgrade from 1 to 2 on the real database; countOf succeeding shows both
            // tables exist afterwards, and zero shows they start empty.
            helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
            assertEquals(0, helper.getDao(Area.class).countOf());
            assertEquals(0, helper.getDao(Address.class).countOf());
        } finally {
            // Closing in finally releases the helper even when an assertion fails.
            helper.close();
        }
    }
}
