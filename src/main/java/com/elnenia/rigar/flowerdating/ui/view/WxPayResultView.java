/*
 * WXPayEntryActivity calls these on the current activity when that activity implements this
 * interface.
 */
package com.elnenia.rigar.flowerdating.ui.view;

/**
 * WeChat pay result hooks: paid, failed, cancelled.
 */
public interface WxPayResultView {
    void onWxPaySuccess();

    void onWxPayFail();

    void onWxPayCancel();
}
