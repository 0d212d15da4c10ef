/*
 * Turns the HTTP reply for the activity list into Activity objects and passes them to the
 * presenter's activity view. parseNetworkResponse decodes the body and checks the envelope code.
 * The decoded list then reaches onResponse, which hands it to the view. Any failure arrives at
 * onError, which picks the reaction from the exception type.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.Activity;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

class ActivityCallback extends com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback {
    final TweetPresenter presenter;

    ActivityCallback(TweetPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A code of 0 means success and the data list is returned. Code -2 becomes a LoginException
     * and any other code becomes an IOException, both carrying the server's info text.
     */
    public List<Activity> parseActivities(Response response) throws LoginException,
            IOException {
        HttpBasic<List<Activity>> http = GsonUtils.parseJson(response.body().string(),
                new ActivityTypeToken(this).getType());
        if (http.getCode() == 0) {
            return http.getData();
        } else {
            switch (http.getCode()) {
                case -2:
                    // 登录超时
                    throw new LoginException(http.getInfo());
                default:
                    throw new IOException(http.getInfo());
            }
        }
    }

    public void showActivities(List<Activity> activities) {
        presenter.view.showActivities(activities);
    }

    @Override
    public void onError(Request request, Exception e) {
        // Host-lookup and connect failures are shown as an error state. A LoginException sends the
        // user to login through bannerView. Everything else becomes a toast of the exception
        // message.
        if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {
            presenter.view.showError(AppException.io(e));
        } else if (e instanceof LoginException) {
            presenter.bannerView.navigateToLogin();
        } else {
            presenter.view.showToast(e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast is unchecked but holds, because parseNetworkResponse only returns the
        // List<Activity> built by parseActivities.
        @SuppressWarnings("unchecked")
        List<Activity> activities = (List<Activity>) response;
        showActivities(activities);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseActivities(response);
    }
}
