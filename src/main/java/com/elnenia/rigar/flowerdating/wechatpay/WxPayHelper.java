/*
 * Sends a WeChat Pay request. sendPayRequest checks for an API object and shows a progress toast.
 * When the given request carries a non-empty sign, it copies the partner, prepay, nonce, timestamp
 * and sign values into a new PayReq with a fixed app id and package value and passes it to the
 * API; otherwise it shows an error toast.
 */
package com.elnenia.rigar.flowerdating.wechatpay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WxPayHelper {

    private Context context;


    private IWXAPI api;

    public WxPayHelper(Context context, IWXAPI api) {
        super();
        this.context = context;

        this.api = api;
    }

    private void applyPackageValue(PayReq req) {
        req.packageValue = "Sign=WXPay";
    }

    /**
     * 微信支付
     */
    public void sendPayRequest(PayReq request) {
        // With no API object, no toast is shown and no request is sent.
        if (api == null) {
            Log.e("wechatPay:", "api is null");
            return;
        }

        if (request != null) {
            // Changes the caller's request in place; the copy below sets the same package value
            // again.
            applyPackageValue(request);
        }

        Toast.makeText(context, "获取订单中...", Toast.LENGTH_SHORT).show();

        // The sign is copied, not recomputed here, so it has to match the field values sent with
        // it.
        if (request != null && !StringUtils.isEmpty(request.sign)) {
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WECHAT_APP_ID";
            payReq.partnerId = request.partnerId;
            payReq.prepayId = request.prepayId;
            payReq.nonceStr = request.nonceStr;
            payReq.timeStamp = request.timeStamp;
            payReq.packageValue = "Sign=WXPay";
            payReq.sign = request.sign;
            api.sendReq(payReq);
        } else {
            Toast.makeText(context, "返回错误", Toast.LENGTH_SHORT).show();
        }
    }
}
