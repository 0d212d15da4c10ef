/*
 * Runs every HTTP request of the app through one shared OkHttp client. A builder from get() or
 * post() makes a RequestCall, and the RequestCall hands its Request here. The call is queued on
 * OkHttp's worker threads, and the callback's parseNetworkResponse turns the response into a
 * result there. The result or error is then posted to the main thread's handler, followed by
 * onAfter in both cases.
 */
package com.elnenia.rigar.flowerdating.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求入口：请求在 OkHttp 的工作线程上执行并解析，结果和异常回到主线程交给回调
 */
public class OkHttpUtils {

    /**
     * Created on first use by getInstance, so all requests share one client and its connection
     * pool.
     */
    private static OkHttpUtils instance;

    private final OkHttpClient client;
    /**
     * Bound to the main looper, so callbacks always run on the UI thread whichever thread started
     * the request.
     */
    private final Handler deliveryHandler;

    private OkHttpUtils() {
        client = new OkHttpClient();
        // Failing to connect within 10 s, or to read within 30 s, ends in onFailure and so in
        // onError.
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        deliveryHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * Each call returns a new builder, so parameters set for one request never leak into another.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * parseNetworkResponse 在工作线程执行；它抛出的异常和网络异常原样交给 onError
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(final Request request, final Callback callback) {
        // Runs on the calling thread before the request is queued.
        callback.onBefore(request);
        // enqueue returns at once. Exactly one of onFailure or onResponse runs later on an OkHttp
        // thread.
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailResult(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Parsing runs here, off the main thread. Any exception it throws,
                    // LoginException included, goes to onError instead of onResponse.
                    Object result = callback.parseNetworkResponse(response);
                    sendSuccessResult(result, callback);
                } catch (Exception e) {
                    sendFailResult(request, e, callback);
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private void sendFailResult(final Request request, final Exception e, final Callback callback) {
        // onAfter always runs after onError, so any cleanup in onAfter happens on both paths.
        deliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void sendSuccessResult(final Object result, final Callback callback) {
        // The parsed object is passed unchanged to onResponse on the main thread.
        deliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }
}
