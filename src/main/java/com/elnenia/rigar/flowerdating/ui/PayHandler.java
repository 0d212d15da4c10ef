/*
 * Turns payment messages into toasts on the thread of its Looper. Code 1 carries a raw result
 * string that PayResult parses, and the toast depends on its status. Code 2 carries a check result
 * that is shown as text, and other codes are ignored.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elnenia.rigar.flowerdating.alipay.PayResult;

class PayHandler extends Handler {

    final PayActivity activity;

    PayHandler(PayActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // For code 1, msg.obj must be a String, or the cast throws ClassCastException.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.i("Pay:orderId", activity.order.getId() + "");
                    Log.i("Pay:orderId", activity.order.getId() + "");
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    // Only the success status goes on to the presenter's payment query; every
                    // other status ends at a toast.
                    activity.payPresenter.queryPayment();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            case 2: {
                // A null obj is joined into the message as the text null.
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
