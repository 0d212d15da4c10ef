/*
 * Applies ShopListPresenter's shop list to its view on the looper it is given. 4 stops refreshing
 * and replaces the list, 1 appends the page, 3 reports that everything is loaded, and other codes
 * are ignored. ShopPageCallback sends 4 for page 1 and 1 or 3 for later pages; loadShops sends 3
 * past the last page.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ShopListHandler extends Handler {
    final ShopListPresenter presenter;

    ShopListHandler(ShopListPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 1:
                this.presenter.view.appendShops(this.presenter.shops);
                return;
            case 4:
                this.presenter.view.stopRefreshing();
                this.presenter.view.showShops(this.presenter.shops);
                return;
            case 3:
                this.presenter.view.showToast("已加载全部");
                // Only the "all loaded" case calls showLoadComplete(true).
                this.presenter.view.showLoadComplete(true);
                return;
        }
    }
}
