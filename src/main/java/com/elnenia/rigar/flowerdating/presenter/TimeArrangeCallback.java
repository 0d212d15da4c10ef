/*
 * Loads delivery time arrangements for the order screen. parseNetworkResponse unwraps
 * HttpBasic<TimeArrange>, turning any non-zero code into an IOException that carries the server
 * info. handleTimeArrange shows the result, or for null data a toast asking the user to enter the
 * page again. Errors report by message text and close the page.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.TimeArrange;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;

class TimeArrangeCallback extends Callback {

    final ProductOrderPresenter presenter;

    TimeArrangeCallback(ProductOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public TimeArrange parseTimeArrange(Response response) throws IOException {
        Type type = new TimeArrangeToken(this).getType();
        HttpBasic<TimeArrange> httpBasic = GsonUtils.parseJson(response.body().string(),type);
        if (httpBasic.getCode() == 0) {
            return httpBasic.getData();
        } else {
            throw new IOException(httpBasic.getInfo());
        }
    }

    public void handleTimeArrange(TimeArrange result) {
        // Code 0 with no data arrives here as null, and the page stays open, unlike on the error
        // path.
        if(result==null){
            presenter.view.showToast("请尝试重新进入");
        }else{
            presenter.view.showTimeArrange(result);
        }
        // hideLoading runs whether or not data came back.
        presenter.view.hideLoading();

    }

    @Override
    public void onError(Request request, Exception e) {
        // Matches on message text, not exception type. A null message becomes "null" and is shown
        // as a toast.
        if(String.valueOf(e.getMessage()).contains("unreachable")){
            presenter.view.showError(AppException.io(e));
        }else {
            presenter.view.showToast(e.getMessage());
        }
        // Both branches end with hideLoading and then finishPage.
        presenter.view.hideLoading();
        presenter.view.finishPage();
    }

    @Override
    public void onResponse(Object o) {
        // The cast matches what parseNetworkResponse returns; null passes straight through.
        handleTimeArrange((TimeArrange) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseTimeArrange(response);
    }
}
