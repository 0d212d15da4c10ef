/*
 * Applies order-list results on the thread of the looper it is given. OrderPageCallback stores the
 * page in presenter.orders and then posts a code, and this handler reads that field when the
 * message runs. Code 1 appends, 3 reports that all pages are loaded, and 4 stops refreshing and
 * replaces the list; other codes are ignored.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class OrderListHandler extends Handler {

    final OrderListPresenter presenter;

    OrderListHandler(OrderListPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: //追加数据
                presenter.view.appendOrders(presenter.orders);
                break;
            case 3: //已加载全部
                presenter.view.showToast("已加载全部");
                presenter.view.showLoadComplete(true);
                break;
            case 4: //显示第一页
                presenter.view.stopRefreshing();
                presenter.view.showOrders(presenter.orders);
                break;
        }
    }

}
