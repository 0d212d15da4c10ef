/*
 * Applies paged cart results on the looper given to it, reading presenter.cartItems when each
 * message runs. Code 1 appends those items, 3 reports that everything is loaded, and 4 stops
 * refreshing and shows them as the first page. Any other code does nothing, so senders must store
 * cartItems before posting.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PagedListHandler extends Handler {

    final CartPresenter presenter;

    PagedListHandler(CartPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: //追加数据
                presenter.view.appendCartItems(presenter.cartItems);
                break;
            case 3: //已加载全部
                presenter.view.showToast("已加载全部");
                presenter.view.showLoadComplete(true);
                break;
            case 4: //显示第一页
                presenter.view.stopRefreshing();
                presenter.view.showCarts(presenter.cartItems);
                break;
        }
    }
}
