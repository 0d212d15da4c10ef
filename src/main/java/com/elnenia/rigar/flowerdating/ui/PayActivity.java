/*
 * Shows one order's picture, name, quantity and price from the launching intent and lets the user
 * pay for it with Alipay or WeChat Pay. Each radio button gets a listener class that receives this
 * activity. The confirm button goes to onClick, which asks PaymentPresenter to submit the payment
 * once payWay is non-zero. The presenter is built with this activity, which exposes getPayWay and
 * getOrderId. payWithAlipay and payWithWechat take an Order and pass its pay info to AlipayPayer
 * or WxPayHelper. WeChat results come back through the WxPayResultView callbacks, and showDetail
 * opens the order detail and closes this screen.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.alipay.AlipayPayer;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.presenter.PaymentPresenter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.view.OrderPayView;
import com.elnenia.rigar.flowerdating.ui.view.WxPayResultView;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.wechatpay.WxPayHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Pays for one order with Alipay or WeChat Pay, then opens the paid order's detail.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, OrderPayView, WxPayResultView {
    private TextView moneyView;
    private RadioButton alipaySelect;
    private RadioButton wechatPaySelect;
    private Button sureButton;
    private View orderItemView;
    /**
     * Base URL put in front of the picture path when the card image is loaded.
     */
    private String imagePrefix = AppConstants.imageBaseUrl;
    private String orderName;
    private String description;
    private String orderPicUrl;
    /**
     * Kept as the string from the intent and shown unchanged after the currency sign, both in the
     * card row and in the money view.
     */
    private String orderPrice;
    /**
     * Defaults to 0 when the orderNum extra is missing.
     */
    private int orderNum;
    private String orderId;
    /**
     * Payment method chosen by the user: 0 means none, 1 means Alipay and 2 means WeChat Pay.
     * getPayWay exposes it.
     */
    int payWay = 0;
    PaymentPresenter payPresenter;
    private ProgressDialog progressDialog;
    Order order;
    /**
     * Created and registered in onCreate, then handed to each new WxPayHelper.
     */
    private IWXAPI wxApi;
    /**
     * Built in onCreate from the name, description and picture extras, and passed to AlipayPayer.
     */
    private Product product;

    /**
     * Reads the fields filled from the intent, so onCreate calls it only after reading the extras.
     * It also finds the radio buttons and the confirm button, which bindListeners needs.
     */
    private void initViews() {
        orderItemView = findViewById(R.id.content_pay_order_item);
        // The order row reuses the purchase card item layout, so its choose and delete controls
        // are hidden. The image URL below joins imagePrefix, the picture path and a fixed suffix.
        orderItemView.findViewById(R.id.item_content_purchase_card_choose).setVisibility(View.GONE);
        orderItemView.findViewById(R.id.item_content_purchase_card_delete).setVisibility(View.GONE);
        ((SimpleDraweeView) orderItemView.findViewById(R.id.item_content_purchase_card_img))
                .setImageURI(Uri.parse(imagePrefix + orderPicUrl + "@!PRODUCT_COMMON_M"));
        ((TextView) orderItemView.findViewById(R.id.item_content_purchase_card_item_name)).setText(orderName);
        ((TextView) orderItemView.findViewById(R.id.item_content_purchase_card_item_price))
                .setText("数量：" + orderNum + "    总价：¥" + orderPrice);

        alipaySelect = findViewById(R.id.content_pay_alipay_select);
        wechatPaySelect = findViewById(R.id.content_pay_wechatpay_select);
        moneyView = findViewById(R.id.content_pay_money);
        moneyView.setText("¥" + orderPrice);

        alipaySelect = findViewById(R.id.content_pay_alipay_select);
        wechatPaySelect = findViewById(R.id.content_pay_wechatpay_select);
        sureButton = findViewById(R.id.content_pay_sure_btn);
    }

    private void bindListeners() {

        // Each radio button gets its own listener object holding this activity. The
        // package-private uncheck methods below can be reached from classes in this package.
        alipaySelect.setOnCheckedChangeListener(new AlipaySwitchListener(this));
        wechatPaySelect.setOnCheckedChangeListener(new WechatSwitchListener(this));
        sureButton.setOnClickListener(this);

    }

    final void uncheckAlipay() {
        alipaySelect.setChecked(false);
    }

    final void uncheckWechatPay() {
        wechatPaySelect.setChecked(false);
    }

    @Override
    public void showProgress() {
        // Created on first use and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.load_ing));
        }
        progressDialog.show();

    }

    @Override
    public void showError(AppException e) {
        e.makeToast(this);

    }

    @Override
    public void payWithAlipay(Order order) {
        // The order is kept so showDetail can open its detail page after payment.
        this.order = order;
        // 显示支付窗口
        AlipayPayer alipayPayer = new AlipayPayer(handler, this, product);
        // The order's pay info is set before pay is started. The handler created with this
        // activity goes into the payer together with the product.
        alipayPayer.setPayInfo(order.getPayInfo());
        alipayPayer.pay(null);

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void hideProgress() {
        // Relies on showProgress having created the dialog first.
        progressDialog.dismiss();

    }


    @Override
    public void payWithWechat(Order order) {
        // The order is kept for showDetail, the same as on the Alipay path.
        this.order = order;
        // 唤醒微信支付
        WxPayHelper wxPayHelper = new WxPayHelper(this, wxApi);
        wxPayHelper.sendPayRequest(order.getWxPayInfo());

    }

    @Override
    public int getPayWay() {
        return payWay;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * Needs order to be set by payWithAlipay or payWithWechat first. It replaces this screen with the
     * order detail and passes the id as a string.
     */
    @Override
    public void showDetail() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", "" + order.getId());
        startActivity(intent);
        finish();

    }

    @Override
    public void navigateToLogin() {
        ((AppContext) getApplicationContext()).logout();
        startActivity(new Intent(this, LoginActivity.class));

    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onWxPaySuccess() {
        // 做弹出提示，并返回刷新订单状态
        Toast.makeText(this, getString(R.string.wx_pay_result_callback_success), Toast.LENGTH_SHORT)
                .show();
        // Only the success callback asks the presenter to query the payment; fail and cancel just
        // show a toast.
        payPresenter.queryPayment();
    }

    @Override
    public void onWxPayFail() {
        Toast.makeText(this, getString(R.string.wx_pay_result_callback_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWxPayCancel() {

        Toast.makeText(this, getString(R.string.wx_pay_result_callback_cancel), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_pay_sure_btn:
                // 调用相关支付
                if (payWay == 0) {
                    ToastUtils.show(this, getResources().getString(R.string.no_pay_way));
                } else {
                    switch (payWay) {
                        case 1:
                            // 支付宝支付
                            payPresenter.submitPayment(); // 提交付款
                            break;
                        case 2:
                            // 微信支付
                            payPresenter.submitPayment();
                            break;
                    }
                }
                break;
        }

    }

    /**
     * Created with the activity instance, so it exists before payWithAlipay hands it to AlipayPayer.
     */
    private Handler handler = new PayHandler(this);


    /**
     * Reads the extras, builds the product and the presenter, then sets up the views and the
     * listeners in that order. initViews displays the extras, and the listeners need the views it
     * found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // WeChat Pay needs an API object that is created and registered before payWithWechat can
        // send a request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        Intent intent = getIntent();
        orderName = intent.getStringExtra("orderName");
        description = intent.getStringExtra("desciption");
        orderPicUrl = intent.getStringExtra("orderPicUrl");
        orderPrice = intent.getStringExtra("orderPrice");
        orderNum = intent.getIntExtra("orderNum", 0);
        // String extras that are missing stay null; only orderNum has a default.
        orderId = intent.getStringExtra("orderId");
        product = new Product();
        product.setName(orderName);
        product.setDescription(description);
        product.setPrimaryPic(orderPicUrl);
        payPresenter = new PaymentPresenter(this);
        initViews();
        bindListeners();


    }
}
