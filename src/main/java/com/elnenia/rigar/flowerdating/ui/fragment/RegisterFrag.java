/*
 * Shows the account form used to register, reset a forgotten password or change the password, and
 * acts as the AccountView that AccountPresenter reads input from and reports back to. onCreate
 * picks mode 3 when the first argument is "true" and mode 2 otherwise. onCreateView then finds the
 * views, binds the clicks and creates the presenter. Tapping get-code requests a captcha whose
 * type depends on mode; startCountdown then starts a CodeCountdownRunnable thread that ticks
 * RegisterHandler once a second. Back navigation goes through the host's OnBackListener, which
 * onAttach requires the host to implement.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.presenter.AccountPresenter;
import com.elnenia.rigar.flowerdating.ui.view.AccountView;

/**
 * One screen for register, forgot password and change password; mode picks the title and captcha
 * type. AccountView methods below map to form fields, dialogs and the countdown.
 */
public class RegisterFrag extends Fragment implements View.OnClickListener, AccountView {

    /**
     * Set in onAttach and cleared in onDetach, which is why the callers check it for null.
     */
    private OnBackListener backListener;

    /**
     * Bundle keys; param1 is read back as the change-password flag and param2 is stored in
     * extraParam.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private View rootView;
    private EditText
            accountEdit, codeEdit,
            passwordEdit, confirmEdit;

    private TextView titleView;

    /**
     * Package-private so that RegisterHandler can change its text and background.
     */
    Button getCodeButton;
    private Button backButton, registerButton;

    /**
     * Start value for every countdown. It is static, so all instances share it, and both
     * CodeCountdownRunnable and RegisterHandler read it.
     */
    static int countdownSeconds = 60;
    /**
     * Seconds left; startCountdown sets it and RegisterHandler decrements it.
     */
    int countdown;

    private Context context;

    private String modifyFlag;
    private String extraParam;
    private String account;

    private AccountPresenter presenter;

    /**
     * 1 is forgot password, 2 is register and 3 is change password, matching the titles setMode
     * sets; it stays 2 when no arguments are given.
     */
    private int mode = 2;

    private ProgressDialog progressDialog;

    public RegisterFrag() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RegisterFrag.
     */
    public static RegisterFrag newInstance(String param1, String param2) {
        RegisterFrag fragment = new RegisterFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // onCreate reads these arguments back, so they must be set before the fragment is added.
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        accountEdit = rootView.findViewById(R.id.fragment_register_account_et);
        codeEdit = rootView.findViewById(R.id.fragment_register_code_et);
        passwordEdit = rootView.findViewById(R.id.fragment_register_password_et);
        confirmEdit = rootView.findViewById(R.id.fragment_register_sure_password_et);
        getCodeButton = rootView.findViewById(R.id.fragment_register_get_code);
        backButton = rootView.findViewById(R.id.fragment_register_back_btn);
        registerButton = rootView.findViewById(R.id.fragment_register_register_btn);
        titleView = rootView.findViewById(R.id.fragment_register_title);

        // Mode 3 hides the back button; backToLogin also does nothing in this mode.
        if (mode == 3){
            titleView.setText("修改密码");
            backButton.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        getCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public User getUser() {
        // Assumes the application object is AppContext, and returns null when nobody is logged in.
        AppContext ac = (AppContext) getActivity().getApplication();
        return ac.isLoggedIn() ? ac.getLoginUser() : null;
    }

    /**
     * Needs titleView, so call it only after onCreateView. An unknown mode is stored but leaves
     * the title unchanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 1:
                titleView.setText("忘记密码");
                this.mode = 1;
                break;
            case 2:
                titleView.setText("注册");
                this.mode = 2;
                break;
            case 3:
                titleView.setText("修改密码");
                break;
            default:
                break;
        }

    }

    /**
     * Blocks repeat get-code taps; setCodeSending sets it and RegisterHandler clears it after the
     * last tick.
     */
    boolean codeSending = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment;
     * CodeCountdownRunnable sends to it from its own thread.
     */
    Handler handler = new RegisterHandler(this);

    @Override
    public void showError(AppException exception) {
        exception.makeToast(context);
    }

    @Override
    public void setVerifiedPhone(String phone) {
        // A value stored here takes precedence over the account field in getPhone.
        this.account = phone;
    }

    @Override
    public void setCodeSending(boolean sending) {
            this.codeSending = sending;
    }

    @Override
    public String getPhone() {
        // Falls back to the typed account when setVerifiedPhone has stored nothing.
        return StringUtils.isEmpty(account) ? accountEdit.getText().toString() : account;
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(context, text);
    }

    @Override
    public String getVerifyCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return confirmEdit.getText().toString();
    }

    @Override
    public void showLoading() {
        // Not cancelable, so it stays until hideLoading dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("注册");
        progressDialog.setMessage("正在加载...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // showLoading must have created the dialog first.
        progressDialog.dismiss();
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public void startCountdown() {
        // Reset before the thread starts so the first tick equals countdownSeconds and grays the
        // button. Each call starts another thread.
        countdown = countdownSeconds;
        new Thread(new CodeCountdownRunnable(this)).start();
    }

    @Override
    public String getDeviceNumber() {
        return AppContext.deviceNumber;
    }

    @Override
    public String getDeviceModel() {
        return AppContext.deviceModel;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void backToLogin() {
        // Mode 3 never returns to the login screen.
        if (backListener != null && mode != 3){
            backListener.onBack();
        }
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        // Fails at attach time when the host lacks the callback, so the cast below cannot fail.
        if (!(context instanceof OnBackListener)){
            throw new RuntimeException(context.toString() + " must implement OnBackListner");
        }
        backListener = (OnBackListener)context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_register_get_code:
                // Ignored while a send or countdown is in progress.
                if (codeSending){
                    return;
                }
                // Forgot password and change password both request captcha type "3"; register
                // requests "1".
                switch (mode){
                    case 1:
                        presenter.requestCaptcha("3");
                        break;
                    case 2:
                        presenter.requestCaptcha("1");
                        break;
                    case 3:
                        presenter.requestCaptcha("3");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.fragment_register_back_btn:
                if (backListener != null){
                    backListener.onBack();
                }
                break;
            case R.id.fragment_register_register_btn:
                // The presenter reads the form through the AccountView getters above.
                presenter.submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            modifyFlag = getArguments().getString(ARG_PARAM1);
            // Case-insensitive, so "TRUE" also selects change password; any other value selects
            // register.
            if (modifyFlag.equalsIgnoreCase("true")){
                mode = 3;
            } else {
                mode = 2;
            }
            extraParam = getArguments().getString(ARG_PARAM2);
        }
        // Cached for toasts and dialogs; onAttach runs before onCreate, so the fragment is already
        // attached here.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_register, container, false);

        // Views must be found before listeners are bound to the buttons.
        initViews();
        bindListeners();

        // Created after the views exist, so its getter calls can reach the fields.
        presenter = new AccountPresenter(this);
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Drops queued tick messages so that none updates the button after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later back requests fall through the null checks.
        backListener = null;
    }
}
