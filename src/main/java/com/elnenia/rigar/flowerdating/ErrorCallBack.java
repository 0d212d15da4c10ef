/*
 * Callback that AppException.reportError passes along with the error report. Responses are cast to
 * HttpBasic and handed to an empty method, and errors are ignored.
 */
package com.elnenia.rigar.flowerdating;

import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;

class ErrorCallBack extends BasicCallBack {
    final AppException exception;

    ErrorCallBack(AppException exception){
        super();
        this.exception = exception;
    }

    public void handleResponse(HttpBasic<String> stringHttpBasic) {
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((HttpBasic) o);
    }
}
