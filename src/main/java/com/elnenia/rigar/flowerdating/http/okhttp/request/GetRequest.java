/*
 * Builds a bodyless GET request on top of OkHttpRequest, which supplies the URL, tag, parameters
 * and headers.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

public class GetRequest extends OkHttpRequest {


    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        // The requestBody argument is ignored; builder.get() sets the method.
        return builder.get().build();
    }

}
