/*
 * Holds the request fields that the GET and POST builders share and fill through their own fluent
 * setters before build.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.builder;

import com.elnenia.rigar.flowerdating.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求构建器的公共部分：地址、标记、请求头和参数
 */
public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    /**
     * LinkedHashMap keeps the order in which entries were added, so parameters and headers are
     * sent in that order.
     */
    protected Map<String, String> headers = new LinkedHashMap<String, String>();
    protected Map<String, String> params = new LinkedHashMap<String, String>();

    public abstract RequestCall build();
}
