/*
 * Entry point the WeChat SDK opens after a payment. onCreate creates the API handle, passes the
 * incoming intent to it and finishes at once. The SDK then calls onResp, which forwards the result
 * to the activity AppManager reports as current, provided that activity implements
 * WxPayResultView.
 */
package com.elnenia.rigar.flowerdating.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elnenia.rigar.flowerdating.AppManager;
import com.elnenia.rigar.flowerdating.ui.view.WxPayResultView;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果的入口：把结果交给发起支付的界面后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, which is then dispatched through the
        // same API handle.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 0 支付成功，-2 用户取消，其余为失败
     */
    @Override
    public void onResp(BaseResp resp) {
        Activity current = AppManager.getInstance().currentActivity();
        // When the current activity is not a result view, the result is dropped without any
        // message.
        if (!(current instanceof WxPayResultView)) {
            return;
        }
        WxPayResultView payView = (WxPayResultView) current;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            payView.onWxPaySuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payView.onWxPayCancel();
        } else {
            // Every code other than success or user cancel, including unknown ones, is treated as
            // a failure.
            payView.onWxPayFail();
        }
    }
}
