/*
 * Holds a built request and runs it later through the shared OkHttpUtils client.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.request;

import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

/**
 * 把构建好的请求交给 OkHttpUtils 异步执行
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    @SuppressWarnings("rawtypes")
    public void execute(Callback callback) {
        // generateRequest runs here, on the calling thread, so the body and any files are read
        // only when execute is called.
        OkHttpUtils.getInstance().execute(okHttpRequest.generateRequest(), callback);
    }
}
