/*
 * Holds one request's URL, tag, parameters and headers, and sets up a shared Request.Builder.
 * Subclasses supply the body and the HTTP method, and generateRequest joins the two.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.request;

import com.elnenia.rigar.flowerdating.http.okhttp.utils.Exceptions;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

/**
 * 一次请求的描述，子类决定请求体和请求方法
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    /**
     * One builder per request object; the constructor sets its URL, tag and headers before any
     * body is added.
     */
    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        // A null URL goes to Exceptions.illegalArgument before builder.url is called.
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        builder.url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header replaces any earlier value under the same name, so each header name is
                // sent once.
                builder.header(header.getKey(), header.getValue());
            }
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * The body is built only when this is called, which is at execute time, not at build time.
     */
    public Request generateRequest() {
        return buildRequest(builder, buildRequestBody());
    }
}
