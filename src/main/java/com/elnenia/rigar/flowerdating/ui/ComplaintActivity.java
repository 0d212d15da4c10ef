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
import com.elnenia.rigar.flowerdating.presenter.CommentPresenter;
import com.elnenia.rigar.flowerdating.ui.view.ResetPasswordView;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;

/**
 * Complaint screen that reuses ResetPasswordView so CommentPresenter can drive it. getPhone
 * carries the order id and getCode carries the complaint text.
 */
public class ComplaintActivity extends BaseActivity implements View.OnClickListener, ResetPasswordView {

    private EditText contentEdit;
    private Button submitButton;

    private ProgressDialog progressDialog;
    private CommentPresenter presenter;

    private String orderId;

    private String startSign;

    private void setListeners() {
        submitButton.setOnClickListener(this);
    }

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.conent_complaint_edtitext);
        submitButton = (Button) findViewById(R.id.conent_complaint_button);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        orderId = getIntent().getStringExtra("orderId");
        startSign = getIntent().getStringExtra("start_sign");
        // A start_sign extra is required, because it picks both the title and what order id is
        // sent. Without it the screen closes, and the return keeps the rest of onCreate from
        // running.
        if (StringUtils.isEmpty(startSign)) {
            ToastUtils.show(this, "参数异常");
            finish();
            return;
        }
        // Any other non-empty start_sign keeps the title from the layout.
        if (startSign.equals("start_sign_order")) {
            toolbar.setTitle(R.string.title_activity_complaint);
        } else if (startSign.equals("start_sign_app")) {
            toolbar.setTitle(R.string.title_activity_complaint_app);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new CommentPresenter(this);
        initViews();
        setListeners();
    }

    @Override
    public void startCountdown() {
        // The dialog is built once and reused by every later submit.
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
    public void stopCountdown() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public String getPhone() {
        return orderId;
    }

    @Override
    public String getCode() {
        return contentEdit.getText().toString();
    }

    @Override
    public void onSubmit() {
        finish();
    }

    /**
     * Clears the session through AppContext, then opens the login screen.
     */
    @Override
    public void onBack() {
        AppContext appContext = (AppContext) getApplicationContext();
        appContext.logout();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conent_complaint_button:
                // For an app complaint the order id becomes "0" just before submit, since the
                // presenter reads it through getPhone. Other signs besides the order one keep the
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
