/*
 * Loads the shop label list and the paged shop list for a list screen. loadShops reads paging from
 * the view, shows progress only on the first load, and either requests a page with a
 * ShopPageCallback or, past the page count, sends message 3 to the main-looper handler. The
 * callback stores each page in shops and sends a message that makes ShopListHandler show or append
 * it.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;

import com.elnenia.rigar.flowerdating.entity.ShopResult;
import com.elnenia.rigar.flowerdating.ui.view.ShopListView;

import java.util.List;

/**
 * 标签与商品列表的加载
 */
public class ShopListPresenter {
    Handler handler = new ShopListHandler(this, Looper.getMainLooper());

    List<ShopResult> shops;

    /**
     * Set from isFirstLoad on each loadShops call; it only decides whether progress is shown.
     */
    private boolean showLoading = true;
    ShopListView view;

    public ShopListPresenter(ShopListView view) {
        this.view = view;
    }

    public void loadLabels() {
        com.elnenia.rigar.flowerdating.api.ShopLabelApi.getShopLabels(new LabelListCallback(this));
    }

    public void loadShops() {
        int startPage = this.view.getPageNo();
        int pageSize = this.view.getPageSize();
        int pageCount = this.view.getPageCount();
        String labelId = this.view.getLabelId();
        this.showLoading = this.view.isFirstLoad();
        if (this.showLoading) {
            this.view.onFirstLoad();
            this.view.showProgress();
        }
        ShopPageCallback callback = new ShopPageCallback(this, startPage);
        // Requests only while startPage is at most pageCount. Past that, message 3 reports that
        // everything is loaded.
        if (startPage <= pageCount) {
            try {
                com.elnenia.rigar.flowerdating.api.ShopApi.getShops(labelId, startPage, pageSize, callback);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            handler.sendEmptyMessage(3);
        }
    }
}
