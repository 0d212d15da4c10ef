// Stand-in for the Alipay SDK's pay task (billing; no Alipay app here). It answers as Alipay does
// when the payment is not made: resultStatus 6001 (cancelled), unless a test has called
// setAnswerPaid(true), then 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean answerPaid;

    /** For tests only: makes the next payments answer paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK does, so call it off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        // Answers at once without blocking, and showLoading is ignored, unlike the Alipay SDK.
        if (orderInfo == null || orderInfo.isEmpty()) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
