/*
 * Starts an Alipay payment with order info that has already been signed and returns the result to
 * the caller's handler. setPayInfo must be called before pay. The result string arrives on the
 * handler's thread as msg.obj with what SDK_PAY_FLAG.
 */
package com.elnenia.rigar.flowerdating.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.elnenia.rigar.flowerdating.entity.Product;

/**
 * 支付宝支付：用服务器签好的订单信息调起支付，结果 (what 1) 交给 handler
 */
public class AlipayPayer {
    /**
     * Handlers compare msg.what with this value to pick out payment results from their other
     * messages.
     */
    public static final int SDK_PAY_FLAG = 1;

    private final Handler handler;
    private final Activity activity;
    private final Product product;
    private String payInfo;

    public AlipayPayer(Handler handler, Activity activity, Product product) {
        this.handler = handler;
        this.activity = activity;
        this.product = product;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * 支付接口会阻塞，在子线程中调用
     */
    public void pay(View v) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks until the Alipay flow ends, which is why it runs on a new thread and not
                // on the calling one.
                String result = new PayTask(activity).pay(payInfo, true);
                // The raw result string goes into msg.obj, ready to be parsed by PayResult.
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
