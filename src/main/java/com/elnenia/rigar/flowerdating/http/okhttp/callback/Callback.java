/*
 * Defines the steps of a request's life: onBefore, then parse, then onResponse or onError, then
 * onAfter.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * parseNetworkResponse 在工作线程执行，其余方法在主线程执行
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /**
     * Whatever is thrown here is passed to onError unchanged, so subclasses signal server failures
     * by throwing.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
