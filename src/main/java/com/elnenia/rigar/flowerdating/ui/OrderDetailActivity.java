/*
 * Shows one order's details and offers the actions its status allows. onCreate reads the "orderId"
 * extra, binds the views, then creates an OrderPresenter and asks it to load the order; results
 * arrive through the OrderActionView methods this activity implements, and getOrderId exposes the
 * id. showOrder fills the contact, payment, time and price fields. It then switches on the numeric
 * status to light a four-step progress bar and to show, relabel and wire the confirm, cancel,
 * refund and complaint controls. The loaded order is kept in a field so the call menu item can
 * reach the shop's phone.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.util.DateUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.presenter.OrderPresenter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.view.OrderActionView;
import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;

import java.text.DecimalFormat;

public class OrderDetailActivity extends BaseActivity implements OrderActionView {

    /**
     * Taken from the launching Intent's "orderId" extra in onCreate and handed out by getOrderId;
     * it is null when the extra is absent.
     */
    String orderId;

    /**
     * Header texts for the status description and note; operationText also becomes the refund
     * action in status 3.
     */
    private TextView statusText;
    private TextView descText;
    private TextView operationText;

    /**
     * The four progress-step icons, left to right; the light*Step methods swap in lit drawables
     * and darkSubmitStep swaps in a dark one for the first icon.
     */
    private ImageView submitIcon;
    private ImageView unpayIcon;
    private ImageView shopTakeIcon;
    private ImageView finishIcon;

    private TextView orderNoText;

    // 联系人、电话、地址、支付方式、收货时间、产品规格、预计到货
    private View contactNameView;
    private View contactPhoneView;
    private View addressView;
    private View payTypeView;
    private View receiveTimeView;
    private View specificationView;
    private View arriveTimeView;

    /**
     * Connectors between the step icons; each is painted theme red when the step to its right is
     * lit.
     */
    private TextView orderLine1;
    private TextView orderLine2;
    private TextView orderLine3;

    /**
     * Created in onCreate only after the views are bound, because loaded data is written into them
     * through showOrder.
     */
    OrderPresenter presenter;
    private TextView shopNameText;
    private TextView productNameText;
    private TextView productNumText;
    private TextView productPriceText;
    private ImageView complainIcon;
    private TextView dividerText;
    private Button cancelButton;
    private Button confirmButton;
    private TextView shopTakeText;
    private TextView finishText;

    /**
     * Each detail row is an included layout holding a name and a content TextView; if the row
     * lacks the expected id, findViewById returns null and setText throws.
     */
    private void setItemName(View view, String name) {
        TextView textView = view.findViewById(R.id.com_show_textview_name);
        textView.setText(name);
    }

    private void setItemContent(View view, String content) {
        TextView textView = view.findViewById(R.id.com_show_textview_content);
        textView.setText(content);
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; every view
     * field used later by showOrder is assigned here.
     */
    private void initViews() {

        statusText = findViewById(R.id.content_order_detail_order_status);
        descText = findViewById(R.id.content_order_detail_order_desc);
        operationText = findViewById(R.id.content_order_detail_order_operation);

        submitIcon = findViewById(R.id.content_order_detail_order_submit);
        unpayIcon = findViewById(R.id.content_order_detail_order_unpay);
        shopTakeIcon = findViewById(R.id.content_order_detail_order_shop_take);
        finishIcon = findViewById(R.id.content_order_detail_order_finish);

        orderNoText = findViewById(R.id.content_order_detail_order_no);

        contactNameView = findViewById(R.id.content_order_detail_contact_name);
        contactPhoneView = findViewById(R.id.content_order_detail_contact_phone);
        addressView = findViewById(R.id.content_order_detail_address);
        payTypeView = findViewById(R.id.content_order_detail_paytype);
        receiveTimeView = findViewById(R.id.content_order_detail_receive_time);
        specificationView = findViewById(R.id.content_order_detail_specification);
        arriveTimeView = findViewById(R.id.content_order_detail_arrive_time);

        shopNameText = findViewById(R.id.content_order_detail_shop_name);
        productNameText = findViewById(R.id.content_order_detail_product_name);
        productNumText = findViewById(R.id.content_order_detail_product_num);
        productPriceText = findViewById(R.id.content_order_detail_product_price);
        complainIcon = findViewById(R.id.activity_order_detail_complain);
        dividerText = findViewById(R.id.activity_order_detail_divider);
        cancelButton = findViewById(R.id.activity_order_detail_cancel);
        confirmButton = findViewById(R.id.activity_order_detail_sure_pay);

        // Row labels are fixed here once; showOrder only ever writes the content side of these
        // rows.
        setItemName(contactNameView, "联系人");
        setItemName(contactPhoneView, "联系电话");
        setItemName(addressView, "收货地址");
        setItemName(payTypeView, "支付方式");
        setItemName(specificationView, "产品规格");
        setItemName(receiveTimeView, "收货时间");

        // The expected-arrival row and the line7 view are hidden and are never shown again by this
        // class.
        arriveTimeView.setVisibility(View.GONE);
        findViewById(R.id.content_order_detail_line7).setVisibility(View.GONE);

        orderLine1 = findViewById(R.id.content_order_detail_order_line1);
        orderLine2 = findViewById(R.id.content_order_detail_order_line2);
        orderLine3 = findViewById(R.id.content_order_detail_order_line3);

        // Captions under the last two steps; statuses 7 and 8 relabel them for the refund flow.
        shopTakeText = findViewById(R.id.content_order_detail_order_shop_take_text);
        finishText = findViewById(R.id.content_order_detail_order_finish_text);
    }

    private void initData2() {
    }

    /**
     * Null until showOrder runs; the call menu item checks it before dialing.
     */
    Order order;

    /**
     * Called from several status branches; each call installs a new listener that replaces the
     * previous one.
     */
    private void bindComplainClick() {
        complainIcon.setOnClickListener(new OrderComplaintClick(this));
    }

    private void bindCommentClick() {
        // 评论
        confirmButton.setOnClickListener(new CommentClickListener(this));
    }

    /**
     * Shares confirmButton with the comment and receipt bindings; whichever binding runs last for
     * a status owns the button.
     */
    private void bindPayClick() {
        confirmButton.setOnClickListener(new PayClickListener(this));
    }

    private void bindCancelClick() {
        // A fresh dialog is built on every status-1 showOrder, and that same instance goes to the
        // cancel button's listener and to both dialog buttons' listeners.
        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage("确认取消订单？");
        dialog.setNegativeButton("取消", new DismissDialogClickListener(this, dialog));
        dialog.setPositiveButton("确定", new CancelDialogPositiveListener(this, dialog));
        cancelButton.setOnClickListener(new ConfirmDialogClickListener(this, dialog));

    }

    /**
     * Runs last in the status-3 branch, so its listener is the one left on confirmButton.
     */
    private void bindConfirmReceiptClick() {
        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage("确认收货？");
        dialog.setNegativeButton("取消", new DismissDialogClickListener(this, dialog));
        dialog.setPositiveButton("确定", new ReceiptDialogPositiveListener(this, dialog));
        confirmButton.setOnClickListener(new ConfirmReceiptClickListener(this, dialog));
    }

    private void bindRefundClick() {
        // Same pattern as the cancel dialog, but it is opened from operationText rather than a
        // button, and its positive action uses CancelOrderClickListener.
        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage("确认申请退款？");
        dialog.setNegativeButton("取消", new DismissDialogClickListener(this, dialog));
        dialog.setPositiveButton("确定", new CancelOrderClickListener(this, dialog));
        operationText.setOnClickListener(new ConfirmDialogClickListener(this, dialog));
    }

    /**
     * 1、提交订单：
     */
    private void lightSubmitStep() {
        // First step only; every later light*Step calls this first.
        submitIcon.setImageResource(R.drawable.order_submit);
    }

    /**
     * 2、确认付款：
     */
    private void lightUnpayStep() {
        // Each light step first lights all earlier ones. For example, lightTakeStep lights the
        // submit, unpay and take icons and turns orderLine1 and orderLine2 red.
        lightSubmitStep();

        orderLine1.setBackgroundResource(R.color.app_theme_red);
        unpayIcon.setImageResource(R.drawable.order_unpay_light);
    }

    /**
     * 3、店内取货：
     */
    private void lightTakeStep() {
        lightUnpayStep();

        orderLine2.setBackgroundResource(R.color.app_theme_red);
        shopTakeIcon.setImageResource(R.drawable.order_take_light);
    }

    /**
     * Lights everything: lightDoneStep calls lightTakeStep, which calls lightUnpayStep, which
     * calls lightSubmitStep, so all four icons are lit and orderLine1 to orderLine3 are red.
     */
    private void lightDoneStep() {
        lightTakeStep();

        orderLine3.setBackgroundResource(R.color.app_theme_red);
        finishIcon.setImageResource(R.drawable.order_done_light);
    }

    /**
     * Changes only the first icon; the other icons and connectors keep their layout state.
     */
    private void darkSubmitStep() {
        submitIcon.setImageResource(R.drawable.order_sumit_dark);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 11 both close this page whatever the resultCode; any other request
        // code is ignored.
        switch (requestCode) {
            case 10: {
                finish();
                break;
            }
            case 11: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before the presenter exists, so getOrderId already has a value when loadOrderDetail
        // runs.
        orderId = getIntent().getStringExtra("orderId");

        initViews();
        initData2();
        // Views are bound and the id is read before this point, because the load result lands in
        // showOrder, which writes to those views.
        presenter = new OrderPresenter(this);
        presenter.loadOrderDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns true even before the order has loaded, so the tap is consumed without dialing.
        if (id == R.id.action_call) {
            if(order != null) {
                CommonUtils.dialPhone(this, order.getShop().getPhone());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {
        // Built lazily on first use and reused afterwards, so repeated loads do not stack dialogs.
        if(loadingDialog == null){
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getResources().getString(R.string.load_ing));
        }
        loadingDialog.show();
    }

    @Override
    public void showError(AppException e) {
        e.makeToast(this);
    }
    /**
     * Null until the first showProgress; hideProgress and onDestroy dismiss it.
     */
    private ProgressDialog loadingDialog;
    @Override
    public void showOrder(Order order) {
        // Stored before any view work so the call menu item can use it.
        this.order = order;
        orderNoText.setText("订单号：" + order.getOrderNo());
        setItemContent(contactNameView, order.getAddress().getContactName());
        setItemContent(contactPhoneView, order.getAddress().getContactPhone());
        // The three address parts are joined with no separator between them.
        setItemContent(addressView, order.getAddress().getDistrict() + order.getAddress().getAddress() + order.getAddress().getDetail());

        String payType = "";
        // Pay type 1 maps to Alipay and 2 maps to WeChat Pay; any other value, including 0, is
        // shown as unpaid.
        switch (order.getPayType()) {
            case 1:
                payType = "支付宝支付";
                break;
            case 2:
                payType = "微信支付";
                break;
            default:
                payType = "未支付";
                break;
        }
        setItemContent(payTypeView, payType);

        setItemContent(specificationView, order.getDetail().getProductSpecification());
        // The start shows the full date and time, the end only the time, joined as "yyyy-MM-dd
        // HH:mm:ss - HH:mm:ss".
        setItemContent(receiveTimeView, DateUtils.format(order.getOrderTimeBegin(), "yyyy-MM-dd HH:mm:ss") + " - " + DateUtils.format(order.getOrderTimeEnd(), "HH:mm:ss"));

        shopNameText.setText(order.getShop().getShopName());
        productNameText.setText(order.getDetail().getProductName());
        productNumText.setText("x" + order.getDetail().getNums());
        // The displayed price is the product total plus carriage, added as doubles; for example,
        // 88.5 + 10 gives 98.5.
        double totalPrice = order.getDetail().getTotalPrice().doubleValue() + order.getCarriagePrice().doubleValue();

        // The pattern keeps at least one integer digit, exactly two decimals and no grouping. For
        // example, 98.5 becomes "98.50" and 0.5 becomes "0.50".
        String priceStr = new DecimalFormat("######0.00").format(totalPrice);
        productPriceText.setText("¥" + priceStr);

        // Each branch only touches the views it names. Any status without a case leaves the step
        // bar and buttons as the layout or an earlier call left them.
        // 操作后重新加载时，置灰的按钮不再带着上一个状态的动作
        confirmButton.setOnClickListener(null);
        switch (this.order.getStatus()) {
            // First step only. Cancel and pay are both shown; bindPayClick runs last, so
            // confirmButton opens the pay flow.
            case 1: {
                lightSubmitStep();

                statusText.setText(this.order.getStatusDesc());
                descText.setText("订单1个小时未付款自动取消");

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("去付款");
                cancelButton.setVisibility(View.VISIBLE);
                bindCancelClick();
                bindPayClick();

                break;
            }
            // Two steps are lit and confirm reads 确认收货 on grey. No listener is bound, so the
            // cleared listener above leaves the button inert.
            case 2: {
                lightUnpayStep();

                statusText.setText(this.order.getStatusDesc());
                descText.setText(this.order.getStatusNote());

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("确认收货");
                confirmButton.setBackgroundResource(R.color.recycler_divider_gray);
                break;
            }
            // Three steps are lit and confirm goes back to the red drawable. The refund text,
            // complaint icon and divider appear, and all three of their actions are bound.
            case 3: {
                lightTakeStep();

                statusText.setText(this.order.getStatusDesc());
                descText.setText(this.order.getStatusNote());

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("确认收货");
                confirmButton.setBackgroundResource(R.drawable.com_btn_red);
                operationText.setVisibility(View.VISIBLE);
                complainIcon.setVisibility(View.VISIBLE);
                dividerText.setVisibility(View.VISIBLE);
                bindComplainClick();
                bindRefundClick();
                bindConfirmReceiptClick();
                break;
            }
            // All steps are lit and confirm becomes the comment action. The refund text is hidden,
            // and complaints stay available.
            case 5: {
                lightDoneStep();

                statusText.setText(this.order.getStatusDesc());
                descText.setText(this.order.getStatusNote());

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("去评论");
                bindCommentClick();
                complainIcon.setVisibility(View.VISIBLE);
                dividerText.setVisibility(View.VISIBLE);
                operationText.setVisibility(View.GONE);
                bindComplainClick();
                break;
            }
            // All steps are lit and confirm is hidden; only the complaint action remains.
            case 6: {
                lightDoneStep();

                statusText.setText(this.order.getStatusDesc());
                descText.setText(this.order.getStatusNote());

                confirmButton.setVisibility(View.GONE);
                complainIcon.setVisibility(View.VISIBLE);
                dividerText.setVisibility(View.VISIBLE);
                bindComplainClick();
                break;
            }
            // These three statuses share one branch. Only the first icon changes, to its dark
            // drawable. Confirm and the operation text are shown in grey, cancel is hidden, and
            // operationText gets no listener here.
            case 4:
            case 9:
            case 10: {
                darkSubmitStep();

                statusText.setText(this.order.getStatusDesc());
                descText.setText(this.order.getStatusNote());

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("确认收货");
                confirmButton.setBackgroundResource(R.color.recycler_divider_gray);

                complainIcon.setVisibility(View.VISIBLE);
                dividerText.setVisibility(View.VISIBLE);
                operationText.setVisibility(View.VISIBLE);
                operationText.setBackgroundResource(R.drawable.textview_boder_gray_rect);
                operationText.setTextColor(getResources().getColor(R.color.gray));
                cancelButton.setVisibility(View.GONE);
                bindComplainClick();
                break;
            }
            // Three steps are lit and the last two captions are relabeled for a pending refund.
            // Confirm is grey and unbound, and the refund text is hidden.
            case 7: {
                lightTakeStep();

                statusText.setText(this.order.getStatusDesc());
                descText.setText(this.order.getStatusNote());

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("确认收货");
                confirmButton.setBackgroundResource(R.color.recycler_divider_gray);
                complainIcon.setVisibility(View.VISIBLE);
                dividerText.setVisibility(View.VISIBLE);
                shopTakeText.setText("申请退款中");
                finishText.setText("同意退款");

                operationText.setVisibility(View.GONE);
                bindComplainClick();
                break;
            }
            // All steps are lit, the captions are relabeled to show a finished refund, and confirm
            // is hidden.
            case 8: {
                lightDoneStep();

                statusText.setText(this.order.getStatusDesc());
                descText.setText(this.order.getStatusNote());

                confirmButton.setVisibility(View.GONE);
                complainIcon.setVisibility(View.VISIBLE);
                dividerText.setVisibility(View.VISIBLE);

                shopTakeText.setText("申请退款中");
                finishText.setText("退款完成");
                bindComplainClick();
                break;
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void hideProgress() {
        // Throws if showProgress never ran, because loadingDialog is still null then.
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // 加载中离开时关掉进度框，不留下已销毁窗口的对话框
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Returns the Intent value unchanged, which may be null.
     */
    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * Logs out through the application-wide AppContext before opening the login screen; this page
     * is not finished, so it stays on the back stack.
     */
    @Override
    public void navigateToLogin() {
        ((AppContext) getApplicationContext()).logout();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
