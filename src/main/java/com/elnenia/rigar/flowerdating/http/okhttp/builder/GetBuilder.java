/*
 * Builds a GET request by encoding the parameters into the URL's query string and skipping those
 * whose value is null. Headers and tag go into the request as they are.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.builder;

import android.net.Uri;

import com.elnenia.rigar.flowerdating.http.okhttp.request.GetRequest;
import com.elnenia.rigar.flowerdating.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * GET 请求：参数编码后拼到地址的查询串上，值为 null 的参数不发送
 */
public class GetBuilder extends OkHttpRequestBuilder {

    @Override
    public RequestCall build() {
        // With no parameters the URL is used unchanged, which keeps any query it already has.
        if (!params.isEmpty()) {
            url = appendParams(url, params);
        }
        // url already includes the query here, and the parameter map is also passed to GetRequest.
        return new GetRequest(url, tag, params, headers).build();
    }

    private String appendParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Putting a key a second time replaces its earlier value, so one key carries only one value.
     */
    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public GetBuilder addHeader(String key, String val) {
        headers.put(key, val);
        return this;
    }
}
