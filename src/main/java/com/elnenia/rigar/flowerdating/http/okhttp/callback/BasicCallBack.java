/*
 * Handles responses where only the server's code and info matter. It parses the JSON envelope on
 * the worker thread and turns failures into exceptions that reach onError.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.callback;

import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 只关心 code 和 info 的请求：-2 (登录失效) 抛出 LoginException，其余结果原样交给 onResponse
 */
@SuppressWarnings("rawtypes")
public abstract class BasicCallBack extends Callback {

    @Override
    public Object parseNetworkResponse(Response response) throws IOException, LoginException {
        // The type token keeps HttpBasic<String> at runtime, so GsonUtils knows the generic type
        // to parse.
        HttpBasic<String> basic = GsonUtils.parseJson(response.body().string(),
                new TypeToken<HttpBasic<String>>() {}.getType());
        // A body that cannot be parsed is reported as an IOException, so onError gets it and not
        // onResponse.
        if (basic == null) {
            throw new IOException("数据解析失败");
        }
        if (basic.getCode() == -2) {
            throw new LoginException(basic.getInfo());
        }
        // Codes other than -2, failures included, arrive in onResponse, so subclasses must check
        // getCode themselves.
        return basic;
    }
}
