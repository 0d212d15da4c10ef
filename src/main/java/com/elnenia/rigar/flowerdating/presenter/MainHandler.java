/*
 * Runs on the main looper and turns the message codes that TweetCallback and TweetPresenter send
 * into view updates. It reads presenter.tweets when the message is handled, so it sees whatever
 * list was stored last.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {
    final TweetPresenter presenter;

    MainHandler(TweetPresenter presenter, Looper mainLooper) {
        super(mainLooper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1 appends the stored page, 3 reports that everything is loaded and marks loading
        // complete, and 4 replaces the list (page 1). Other codes are ignored.
        switch (msg.what) {
            case 1:// 加载更多
                presenter.view.appendTweets(presenter.tweets);
                break;
            case 3:// 加载全部
                presenter.view.showToast("已加载全部");
                presenter.view.showLoadComplete(true);
                break;
            case 4:// 刷新
                presenter.view.showTweets(presenter.tweets);
                break;
        }
    }
}
