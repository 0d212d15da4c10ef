/*
 * Drives a login form through the LoginView methods it implements for LoginPresenter, which is
 * created with this fragment: the presenter can read input through getPhone and getPassword and
 * drive the screen through setRequesting, showLoading, showLoginSuccess, restoreLoginButton and
 * the error setters. The requesting flag makes onClick ignore every tap while a request is under
 * way. Tapping the code-login link flips loginMode between password and SMS-code modes, and the
 * login button calls login or loginByCode by that mode. After a code is sent, codeSent,
 * startCountdown and the countdown handler run the resend countdown across onStart and onStop.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.presenter.LoginPresenter;
import com.elnenia.rigar.flowerdating.ui.view.LoginView;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorInflater;

/**
 * Login form with a password mode and an SMS-code mode.
 */
public class LoginFrag extends Fragment implements View.OnClickListener, LoginView {
    private EditText accountEditText;
    private EditText passwordEditText;
    private TextView forgetPasswordView;
    private TextView loginByCodeView;
    private Button loginButton;
    private Button registerButton;
    Button getCodeButton;
    private LinearLayout buttonLayout;
    ProgressBar progressBar;
    private TextInputLayout passwordLayout;

    private String arg1;
    private String arg2;
    private ProgressDialog progressDialog;
    private View rootView;
    private Context context;
    /**
     * Only the code-login link toggles loginMode, and the login button reads it to choose between
     * the password call and the code call.
     */
    private int loginMode = LOGIN_MODE_PSD;
    private LoginPresenter loginPresenter;
    private OnModeChangeListener listener;
    private RelativeLayout rootLayout;
    private static final int LOGIN_MODE_PSD = 1;
    private static final int LOGIN_MODE_CODE = 2;
    /**
     * Set through setRequesting and cleared by restoreLoginButton; while it is true, onClick
     * returns before any branch, mode switching included.
     */
    boolean requesting = false;
    /**
     * Stays 0 until the first login tap measures the on-screen y of buttonLayout; showLoginSuccess
     * uses it to place the success image.
     */
    private int buttonTop = 0;
    /**
     * Once set to a non-empty value through setPhoneNumber, it replaces the typed account in
     * getPhone.
     */
    private String phoneNumber;

    /**
     * Starting value that startCountdown copies into remainingSeconds; being static, a change to
     * it affects every instance of this fragment.
     */
    static int countdownSeconds = 60;
    LoginCountdownRunnable countdownTask;
    /**
     * Created in onCreate, before any view exists, and used by startCountdown, onStart and onStop.
     */
    LoginCountdownHandler countdownHandler;
    int remainingSeconds;

    public LoginFrag() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LoginFrag.
     */
    public static LoginFrag newInstance(String param1, String param2) {
        // Both strings go into the arguments Bundle so that onCreate can read them back into arg1
        // and arg2, also when the framework recreates the fragment.
        LoginFrag fragment = new LoginFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews() {
        // Must run after rootView is inflated, since every later access to these view fields
        // depends on these lookups.
        accountEditText = rootView.findViewById(R.id.fragment_login_account_et);
        passwordEditText = rootView.findViewById(R.id.fragment_login_password_et);
        forgetPasswordView = rootView.findViewById(R.id.fragment_login_forget_psd);
        loginByCodeView = rootView.findViewById(R.id.fragment_login_login_by_code);
        loginButton = rootView.findViewById(R.id.fragment_login_login_btn);
        registerButton = rootView.findViewById(R.id.fragment_login_register_btn);
        getCodeButton = rootView.findViewById(R.id.fragment_login_get_code);
        passwordLayout = rootView.findViewById(R.id.fragment_login_password_Til);
        progressBar = rootView.findViewById(R.id.fragment_login_progressbar);
        buttonLayout = rootView.findViewById(R.id.fragment_login_btn_ll);
    }

    @Override
    public String getPhone() {
        // A phone number stored through setPhoneNumber takes precedence over the typed account.
        if (StringUtils.isEmpty(phoneNumber)) {
            return accountEditText.getText().toString();
        }
        return phoneNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            arg1 = getArguments().getString(ARG_PARAM1);
            arg2 = getArguments().getString(ARG_PARAM2);
        }
        context = getContext();
        // The handler is built once per fragment instance and keeps a reference to this fragment
        // and its context.
        countdownHandler = new LoginCountdownHandler(this, context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Order matters: bindViews fills the view fields before setListeners registers this
        // fragment on them, and the presenter is created only after both.
        bindViews();
        setListeners();
        loginPresenter = new LoginPresenter(this);
        return rootView;
    }

    public void setRootLayout(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public void showError(AppException error) {
        error.makeToast(context);
    }

    /**
     * Persists the logged-in user and token on the application object.
     */
    @Override
    public void saveLogin(User u, String token) {
        ((AppContext) getActivity().getApplication()).saveUserWithToken(u, token);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(context, s);
    }

    @Override
    public void setRequesting(boolean s) {
        requesting = s;
    }

    @Override
    public String getPassword() {
        return passwordEditText.getText().toString();
    }

    @Override
    public void setPhoneError(String error) {
        accountEditText.setError(error);
        accountEditText.requestFocus();
    }

    @Override
    public void setCodeSent(boolean s) {
        codeSent = s;
    }

    @Override
    public void showLoginSuccess() {
        ToastUtils.showToast(context, R.string.login_success);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The success image is placed from the measured button row: the left margin is half the
        // login button width minus the x30 dimension, and the top margin is buttonTop minus the
        // y50 dimension. A 600 px wide button with an x30 of 30 px gives a left margin of 270 px.
        params.setMargins(loginButton.getWidth() / 2 - context.getResources().getDimensionPixelOffset(R
                .dimen
                .x30), buttonTop - context
                .getResources().getDimensionPixelOffset(R.dimen.y50), 0, 0);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.activity_login_round);
        imageView.setLayoutParams(params);
        Animator scaleAnim = AnimatorInflater.loadAnimator(context, R.anim.scale_to_full);
        scaleAnim.setTarget(imageView);
        // The end listener is attached before start so that it hears the end of the scale
        // animation on the new image.
        scaleAnim.addListener(new LoginAnimEndListener(this));
        scaleAnim.start();
        // The image goes into rootLayout, which must be supplied through setRootLayout before
        // login succeeds.
        rootLayout.addView(imageView);
    }

    @Override
    public void setPasswordError(String error) {
        passwordEditText.setError(error);
        passwordEditText.requestFocus();
    }

    @Override
    public void restoreLoginButton() {
        // Clears requesting so taps work again, hides the progress bar and plays the scale-back
        // animation on the login button.
        requesting = false;
        progressBar.setVisibility(View.GONE);
        Animator scaleXYAnim = AnimatorInflater.loadAnimator(context, R.anim.scale_x_y_to_one);
        scaleXYAnim.setTarget(loginButton);
        loginButton.invalidate();
        scaleXYAnim.start();
    }

    @Override
    public void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }

    @Override
    public void startCountdown() {
        // Each call restarts from the full countdownSeconds, 60 unless changed, and posts a fresh
        // runnable; countdownTask is kept so onStart can post it again.
        remainingSeconds = countdownSeconds;
        countdownTask = new LoginCountdownRunnable(this);
        countdownHandler.post(countdownTask);
    }

    /**
     * Set through setCodeSent; onClick uses it to ignore get-code taps, and onStart uses it to
     * decide whether to resume the countdown.
     */
    boolean codeSent = false;

    @Override
    public void showLoading() {
        Animator scaleXYAnim = AnimatorInflater.loadAnimator(context, R.anim.scale_x_y);
        scaleXYAnim.setTarget(loginButton);
        loginButton.invalidate();
        scaleXYAnim.start();
        // LoginAnimFadeListener receives this fragment and listens to the shrink animation on the
        // login button.
        scaleXYAnim.addListener(new LoginAnimFadeListener(this));
    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading run even when no dialog exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnModeChangeListener; any other host makes onAttach
        // throw, so listener is set from attach until onDetach clears it.
        if (context instanceof OnModeChangeListener) {
            listener = (OnModeChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBackListner");
        }
    }

    @Override
    public void onClick(View v) {
        if (requesting) {
            return;
        }
        switch (v.getId()) {
            case R.id.fragment_login_get_code:
                // codeSent stays true from a sent code until the countdown ends.
                if (codeSent) {
                    return;
                }
                loginPresenter.requestSmsCode("2");
                break;
            case R.id.fragment_login_login_btn:
                // Measured only on the first login tap, once layout has run; location[1] is the y
                // coordinate on screen, and a row at y 0 is measured again on each tap.
                if (buttonTop == 0) {
                    int[] location = new int[2];
                    buttonLayout.getLocationOnScreen(location);
                    buttonTop = location[1];
                }
                switch (loginMode) {
                    case LOGIN_MODE_PSD:
                        loginPresenter.login();
                        break;
                    case LOGIN_MODE_CODE:
                        loginPresenter.loginByCode();
                        break;
                }
                break;
            case R.id.fragment_login_register_btn:
                // The register and forget-password taps only pass a mode number to the host, 2 and
                // 1 respectively, and do nothing once onDetach has cleared listener.
                if (listener != null) {
                    listener.onModeChanged(2);
                }
                break;
            case R.id.fragment_login_forget_psd:
                if (listener != null) {
                    listener.onModeChanged(1);
                }
                break;
            case R.id.fragment_login_login_by_code:
                switch (loginMode) {
                    case LOGIN_MODE_PSD:
                        // Code mode shows the get-code button, makes the second field numeric and
                        // changes its hint and the link text; the opposite branch hides the
                        // button, restores a text password field and puts back the first labels.
                        loginMode = LOGIN_MODE_CODE;
                        getCodeButton.setVisibility(View.VISIBLE);
                        passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        passwordLayout.setHint("输入验证码");
                        loginByCodeView.setText("取消");
                        break;
                    case LOGIN_MODE_CODE:
                        loginMode = LOGIN_MODE_PSD;
                        getCodeButton.setVisibility(View.GONE);
                        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordLayout.setHint("您的密码");
                        loginByCodeView.setText("短信验证登录");
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing listener drops the reference to the activity, so register and forget-password
        // taps do nothing after detach.
        listener = null;
    }

    /**
     * Every clickable view goes to the single onClick, which tells them apart by view id.
     */
    private void setListeners() {
        forgetPasswordView.setOnClickListener(this);
        loginByCodeView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onStart() {
        super.onStart();
        // Goes on with a countdown that onStop halted, from the seconds it had left. A code
        // answered while stopped has already started it, so that chain is dropped first.
        if (codeSent && countdownTask != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.post(countdownTask);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops every pending countdown tick; onStart resumes a countdown still running.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }
}
