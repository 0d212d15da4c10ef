/*
 * Handles the reply for one page of tweets. It parses a paged envelope and passes the total count
 * to the view. It then stores the page in presenter.tweets and posts a code to the presenter's
 * handler, so the view update happens on the main thread. pageIndex is fixed per request and
 * decides whether the page replaces or extends the list.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.elnenia.rigar.flowerdating.entity.Tweet;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

class TweetCallback extends com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback {
    final int pageIndex;
    final TweetPresenter presenter;

    TweetCallback(TweetPresenter presenter, int pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    public List<Tweet> parseTweets(Response response) throws IOException {
        HttpBasic<HttpPage<List<Tweet>>> http = GsonUtils.parseJson(response
                .body().string(), new TweetPageToken(this).getType());
        if (http.getCode() == 0) {
            // As a side effect, the total count is pushed to the view before the page list is
            // returned.
            presenter.view.setTotalCount(http.getData()
                    .getTotalCount());
            return http.getData().getList();
        } else {
            throw new IOException(http.getInfo());
        }
    }

    /**
     * The list must be stored before the message is sent, because MainHandler reads
     * presenter.tweets when it handles codes 1 and 4.
     */
    public void showTweets(List<Tweet> tweets) {
        presenter.tweets = tweets;
        if (tweets == null || tweets.size() == 0) {
            presenter.handler.sendEmptyMessage(3);
            return;
        }
        // Page 1 means a refresh, so code 4 replaces the list. A later page, such as pageIndex 3,
        // sends code 1 to append. A null or empty page sent code 3 above.
        if (pageIndex == 1) {
            presenter.handler.sendEmptyMessage(4);
        } else {
            presenter.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {
            presenter.view.showError(AppException.io(e));
            return;
        }
        presenter.view.showToast(e.getMessage());
    }

    @Override
    public void onResponse(Object response) {
        @SuppressWarnings("unchecked")
        List<Tweet> tweets = (List<Tweet>) response;
        showTweets(tweets);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseTweets(response);
    }
}
