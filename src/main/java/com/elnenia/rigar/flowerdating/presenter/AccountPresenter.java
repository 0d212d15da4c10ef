/*
 * Runs SMS-code verification, registration and password reset for an account screen, reading every
 * input from the AccountView at the moment each method is called. submit leads to checkSmsCode,
 * which checks the input locally and then asks UserApi to verify the code. VerifyCodeCallback then
 * calls register for mode 2, resetPassword for mode 1 or verifyCurrentAccount for mode 3. register
 * and resetPassword both check the two password fields, call showLoading and send only the digest
 * of the password, and their callbacks hide loading and report the result. requestCaptcha is a
 * separate step that asks for the SMS code to be sent.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.api.UserApi;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.ui.view.AccountView;

import com.elnenia.rigar.flowerdating.util.EncodedDigest;
import com.elnenia.rigar.flowerdating.util.StringUtils;

/**
 * 短信验证、注册与修改密码
 */
public class AccountPresenter {
    /**
     * The register, forgot password or change password screen.
     */
    AccountView view;

    public AccountPresenter(AccountView account) {
        this.view = account;
    }

    /**
     * Used after a mode 3 code check: the logged-in user must exist and own the phone typed in the
     * view. finishPage is called as soon as resetPassword returns, not from the reset callback.
     */
    final void verifyCurrentAccount() {
        User user = this.view.getUser();
        if (user == null) {
            this.view.showToast("登陆出现错误！请重新登陆");
        } else if (this.view.getPhone().equals(user.getPhone())) {
            resetPassword();
            this.view.finishPage();
        } else {
            this.view.showToast("修改的账号密码与当前用户不一致！");
        }
    }

    public void submit() {
        checkSmsCode();
    }

    // 校验手机号后请求验证码
    public void requestCaptcha(String requestType) {
        String phoneNumber = this.view.getPhone();
        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            this.view.showToast("请输入正确的手机号码");
            return;
        }
        // requestType is passed through unchanged as the second argument of sendSmsCode.
        UserApi.sendSmsCode(phoneNumber, requestType, new CaptchaCallback(this));

    }

    /**
     * For mode 3 the account check comes before the phone format check, so a mismatched number
     * gets the account message rather than the format message.
     */
    public void checkSmsCode() {

        String phoneNumber = this.view.getPhone();
        User user = this.view.getUser();
        // 密码修改账号验证
        if (this.view.getMode() == 3) {
            if (user == null) {
                this.view.showToast("登陆出现错误！请重新登陆");
                return;
            }
            if (!phoneNumber.equals(user.getPhone())) {
                this.view.showToast("修改的账号密码与当前用户不一致！");
                return;
            }
        }
        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            this.view.showToast("请输入正确的手机号码");
            return;
        }
        String verifyCode = this.view.getVerifyCode();
        if (StringUtils.isEmpty(verifyCode)) {
            this.view.showToast("请输入验证码");
            return;
        }
        // The phone and mode are captured in the callback now, so its dispatch uses the values
        // that were verified even if the view changes before the reply.
        int validateType = view.getMode();
        UserApi.verifySmsCode(phoneNumber, verifyCode, new VerifyCodeCallback(this, phoneNumber,
                validateType));
    }

    // 注册
    public void register() {
        // The password and its confirmation must both be non-empty and equal.
        String p1 = this.view.getPassword();
        String p2 = this.view.getConfirmPassword();
        if (StringUtils.isEmpty(p1)) {
            this.view.showToast("请输入密码");
            return;
        }
        if (StringUtils.isEmpty(p2)) {
            this.view.showToast("请再次输入密码");
            return;
        }
        if (!p1.equals(p2)) {
            this.view.showToast("密码输入不一致");
            return;
        }
        User u = new User();
        u.setDeviceModel(this.view.getDeviceModel());
        u.setDeviceNumber(this.view.getDeviceNumber());
        u.setPhone(view.getPhone());
        u.setPassword(EncodedDigest.encodeDigest(p1));
        // showLoading runs before the request; RegisterCallback calls hideLoading on every outcome.
        this.view.showLoading();

        RegisterCallback callback = new RegisterCallback(this);
        // Phone and device values are read from the view again here, and only the digest of the
        // password is sent.
        UserApi.register(this.view.getPhone(), EncodedDigest.encodeDigest(p1), this.view.getDeviceModel(), this.view.getDeviceNumber(), callback);
    }

    public void resetPassword() {
        String p1 = this.view.getPassword();
        String p2 = this.view.getConfirmPassword();
        if (StringUtils.isEmpty(p1)) {
            this.view.showToast("请输入密码");
            return;
        }
        if (StringUtils.isEmpty(p2)) {
            this.view.showToast("请再次输入密码");
            return;
        }
        if (!p1.equals(p2)) {
            this.view.showToast("密码输入不一致");
            return;
        }
        this.view.showLoading();

        ResetPasswordCallback callback = new ResetPasswordCallback(this);
        UserApi.updatePassword(this.view.getPhone(), EncodedDigest.encodeDigest(p1), callback);
    }
}
