/*
 * Collects a free-text complaint about one order or about the app and hands submission to
 * ComplaintPresenter, which is built with this activity as its ComplaintView. The screen exposes
 * the order id and typed text through getOrderId and getContent, and the presenter drives the
 * loading dialog, toasts, errors, closing and the login redirect through the other view methods.
 * onCreate reads the "orderId" and "start_sign" extras and closes at once if the start sign is
 * missing. The start sign picks the toolbar title and, at submit time, whether the order id is
 * replaced.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.presenter.ComplaintPresenter;
import com.elnenia.rigar.flowerdating.ui.view.ComplaintView;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;

/**
 * Complaint screen about one order or about the app, driven by ComplaintPresenter.
 */
public class ComplaintActivity extends BaseActivity implements View.OnClickListener, ComplaintView {

    private EditText contentEdit;
    private Button submitButton;

    private ProgressDialog progressDialog;
    private ComplaintPresenter presenter;

    /**
     * Taken from the intent and possibly null; for an app complaint it is overwritten with "0"
     * when the button is pressed.
     */
    private String orderId;

    /**
     * Expected to be "start_sign_order" or "start_sign_app"; any other non-empty value leaves the
     * toolbar title untouched and keeps orderId as passed in.
     */
    private String startSign;

    private void setListeners() {
        submitButton.setOnClickListener(this);
    }

    private void initViews() {
        contentEdit = findViewById(R.id.conent_complaint_edtitext);
        submitButton = findViewById(R.id.conent_complaint_button);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        Toolbar toolbar = findViewById(R.id.toolbar);
        orderId = getIntent().getStringExtra("orderId");
        startSign = getIntent().getStringExtra("start_sign");
        if (StringUtils.isEmpty(startSign)) {
            ToastUtils.show(this, "参数异常");
            finish();
            // The return keeps the toolbar, presenter and views from being set up on a screen that
            // is already finishing.
            return;
        }
        if (startSign.equals("start_sign_order")) {
            toolbar.setTitle(R.string.title_activity_complaint);
        } else if (startSign.equals("start_sign_app")) {
            toolbar.setTitle(R.string.title_activity_complaint_app);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The presenter must exist before setListeners wires the button, because onClick calls it
        // directly.
        presenter = new ComplaintPresenter(this);
        initViews();
        setListeners();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused, so repeated loads share one
        // instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(this.getResources().getString(R.string.load_ing));
        }
        progressDialog.show();
    }

    @Override
    public void showError(AppException e) {
        e.makeToast(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading be called before any showLoading without failing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getContent() {
        // Returns the text as typed, untrimmed; an empty field gives an empty string.
        return contentEdit.getText().toString();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void navigateToLogin() {
        // Logs out through the application object before opening the login screen; this activity
        // is not finished here.
        AppContext appContext = (AppContext) getApplicationContext();
        appContext.logout();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conent_complaint_button:
                // For an app complaint the order id becomes "0" just before submit, since the
                // presenter reads it through getOrderId. Other signs besides the order one keep the
                // intent's orderId.
                if (!startSign.equals("start_sign_order")) {
                    if (startSign.equals("start_sign_app")) {
                        orderId = "0";//投诉应用则没有订单id
                    }
                }
                presenter.submitFeedback();
                break;
        }
    }
}
