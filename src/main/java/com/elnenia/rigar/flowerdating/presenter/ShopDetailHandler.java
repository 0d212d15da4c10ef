/*
 * Applies ShopDetailPresenter's results to its view on the looper it is given, choosing the action
 * by message code. 4 shows and 1 appends evaluates, 10 shows and 11 appends products, 3 and 12
 * report that all is loaded, and other codes are ignored. The lists are read from the presenter
 * when the message is handled, not when it is sent.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ShopDetailHandler extends Handler {
    final ShopDetailPresenter presenter;

    ShopDetailHandler(ShopDetailPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 4:
                this.presenter.view.showEvaluates(this.presenter.evaluates);
                return;
            case 1:
                this.presenter.view.appendEvaluates(this.presenter.evaluates);
                return;
            case 10:
                this.presenter.view.showProducts(this.presenter.products);
                return;
            // Only 3 also calls showLoadComplete(true); 12 shows the same toast without it.
            case 3:
                this.presenter.view.showToast("已加载全部");
                this.presenter.view.showLoadComplete(true);
                return;
            case 11:
                this.presenter.view.appendProducts(this.presenter.products);
                return;
            case 12:
                this.presenter.view.showToast("已加载全部");
                return;
        }
    }
}
