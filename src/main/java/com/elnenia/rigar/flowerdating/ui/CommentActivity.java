/*
 * Shows one order's product summary and lets the user rate it and write a comment. The order id
 * comes from the launching Intent; an OrderCommentPresenter loads the order and later submits the
 * comment, reading the id, text and score through this activity's view methods and calling back
 * showOrder, the progress methods, showToast, showError, finishPage or navigateToLogin.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.presenter.OrderCommentPresenter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.view.CommentView;
import com.elnenia.rigar.flowerdating.util.DateUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

public class CommentActivity extends BaseActivity implements View.OnClickListener,CommentView {

    private View orderItemView;
    private TextView createTimeView;
    private SimpleDraweeView productImage;
    private TextView productNameView;
    private TextView productNumView;
    private TextView productPriceView;

    private RatingBar ratingBar;
    private EditText contentEdit;
    private Button submitButton;

    private String orderId;
    private Order order;

    private ProgressDialog progressDialog;

    private OrderCommentPresenter presenter;

    private String imageBaseUrl = AppConstants.imageBaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new OrderCommentPresenter(this);

        // Read before loadOrder runs, since getOrderId returns this field; it is null if the extra
        // is absent.
        orderId = getIntent().getStringExtra("orderId");
        initViews();
        bindListeners();
        // Runs last so views and orderId are ready for any callback.
        presenter.loadOrder();
    }

    private void bindListeners() {

        submitButton.setOnClickListener(this);
    }

    private void initViews() {
        orderItemView = findViewById(R.id.content_order_item);

        createTimeView = orderItemView.findViewById(R.id.item_order_list_creattime);
        productImage = orderItemView.findViewById(R.id.item_order_list_img);
        productNameView = orderItemView.findViewById(R.id.item_order_list_item_name);
        productNumView = orderItemView.findViewById(R.id.item_order_list_item_num);
        productPriceView = orderItemView.findViewById(R.id.item_order_list_item_price);
        // The delete and action buttons of the reused order-item layout are hidden, leaving only
        // the summary.
        orderItemView.findViewById(R.id.item_order_list_delete).setVisibility(View.GONE);
        orderItemView.findViewById(R.id.item_order_list_btn).setVisibility(View.GONE);

        ratingBar = findViewById(R.id.conent_comment_ratingBar);
        contentEdit = findViewById(R.id.conent_comment_edtitext);
        submitButton = findViewById(R.id.conent_comment_button);
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused on later calls.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.load_ing));
        }
        progressDialog.show();
    }

    @Override
    public void showError(AppException error) {
        error.makeToast(this);
    }

    @Override
    public void showOrder(Order order) {
        this.order = order;
        // Shows the creation time in yyyy-MM-dd HH:mm:ss form.
        createTimeView.setText(DateUtils.format(order.getCreated(),"yyyy-MM-dd HH:mm:ss"));

        // The image address is the base URL, the product picture path and a fixed suffix joined as
        // text.
        productImage.setImageURI(Uri.parse(imageBaseUrl + order.getDetail().getProductPic() + "@!PRODUCT_COMMON_M"));
        productNameView.setText(order.getDetail().getProductName());
        // Quantity is shown with the unit character appended.
        productNumView.setText(order.getDetail().getNums() + "束");
        // Price is shown with a ¥ prefix.
        productPriceView.setText("¥" + order.getDetail().getTotalPrice());

    }

    @Override
    public void showToast(String body) {
        ToastUtils.show(this,body);
    }

    @Override
    public void hideProgress() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public String getContent() {
        return contentEdit.getText().toString();
    }

    @Override
    public String getScore() {
        // The star rating as text, e.g. 4.5 stars gives "4.5".
        return ratingBar.getRating()+"";
    }

    @Override
    public void navigateToLogin() {
        ((AppContext)getApplicationContext()).logout();
        startActivity(new Intent(this,LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered, so it is the only case handled.
        switch (v.getId()){
            case R.id.conent_comment_button:
                // The presenter reads the comment text and score from this activity.
                presenter.submitComment();
                break;
        }
    }
}
