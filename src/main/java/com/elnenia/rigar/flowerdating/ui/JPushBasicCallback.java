/*
 * Receives the reply to uploading the push registration id for JPushReceiver. Success and failure
 * are only logged under the tag JPush; nothing is retried or shown to the user.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Context;
import android.util.Log;

import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

/**
 * 上传推送注册号的结果，只记录日志
 */
class JPushBasicCallback extends BasicCallBack {
    final JPushReceiver receiver;
    final Context context;

    JPushBasicCallback(JPushReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onError(Request request, Exception e) {
        Log.e("JPush", "[JPushReceiver] 上传Registration Id失败", e);
    }

    @Override
    public void onResponse(Object response) {
        // The raw HttpBasic cast reads only code and info, so the payload type does not matter
        // here.
        HttpBasic basic = (HttpBasic) response;
        Log.d("JPush", "[JPushReceiver] 上传Registration Id: " + basic.getCode() + " " + basic.getInfo());
    }
}
