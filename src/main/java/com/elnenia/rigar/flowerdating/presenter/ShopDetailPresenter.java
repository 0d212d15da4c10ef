package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;

import com.elnenia.rigar.flowerdating.entity.Evaluate;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.ui.view.ShopDetailView;
import com.elnenia.rigar.flowerdating.util.StringUtils;

import java.util.List;

/**
 * 商品与评价列表的加载
 */
public class ShopDetailPresenter {
    /**
     * Main looper, so product and evaluation messages update the view on the UI thread.
     */
    Handler handler = new ShopDetailHandler(this, Looper.getMainLooper());

    /**
     * evaluates and products hold the latest page; the callbacks set them and the handler reads
     * them.
     */
    List<Evaluate> evaluates;

    List<Product> products;

    ShopDetailView view;

    public ShopDetailPresenter(ShopDetailView paramProductList) {
        this.view = paramProductList;
    }

    /**
     * Loads a shop's products page by page. A request is sent only while start is at most
     * totalCount; past that, message 3 reports all loaded.
     */
    public void loadShopProducts() {
        String shopId = this.view.getShopId();
        boolean refresh = this.view.hasMore();
        int start = this.view.nextProductPage();
        int length = this.view.getProductPageSize();
        int totalCount = this.view.getProductPageCount();

        if (refresh) {
            this.view.showProgress();
        }
        // An empty shop id stops before any request is made and hides progress.
        if (StringUtils.isEmpty(shopId)) {
            this.view.showToast("该商店不存在");
            this.view.hideProgress();
            return;
        }
        ProductCallback callback = new ProductCallback(this, start);
        if (start <= totalCount)
            com.elnenia.rigar.flowerdating.api.ProductApi.getProductsByShop(shopId, start, length, callback);
        else
            handler.sendEmptyMessage(3);
    }

    public void loadEvaluates() {
        int startPage = this.view.nextEvaluatePage();
        int pageSize = this.view.getPageSize();
        int sortId = this.view.getEvaluatePageCount();
        String productID = "" + this.view.getProductId();
        if (StringUtils.isEmpty(productID)) {
            // This only warns; the request below is still sent.
            this.view.showToast("产品异常");
        }
        EvaluateCallback callback = new EvaluateCallback(this, startPage);
        // Requests only while startPage is at most sortId; otherwise message 3.
        if (startPage <= sortId) {
            com.elnenia.rigar.flowerdating.api.ProductApi.getEvaluates(productID, startPage, pageSize, callback);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Searches products. The request is sent only while c is at most t; otherwise message 3.
     */
    public void searchProducts() {
        boolean showLoading = this.view.hasMore();
        int c = this.view.nextProductPage();
        int s = this.view.getProductPageSize();
        int t = this.view.getProductPageCount();
        String maxPrice = this.view.getLatitude();
        String minPrice = this.view.getLongitude();
        String sku = this.view.getAddress();
        String keyword = this.view.getLabelId();
        if (showLoading) {
            this.view.showProgress();
        }

        TagProductCallback callback = new TagProductCallback(this, c);
        if (c <= t) {
            // The four strings go to getProductsByLabel in this order: maxPrice, minPrice, sku,
            // keyword.
            com.elnenia.rigar.flowerdating.api.ProductApi.getProductsByLabel(maxPrice, minPrice, sku, keyword, c, s, callback);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Sends addCart for the current product. An exception thrown while sending shows a toast
     * instead of propagating.
     */
    public void loginByToken() {
        String productID = "" + this.view.getProductId();
        this.view.showProgress();
        CollectCallback callback = new CollectCallback(this);
        try {
            com.elnenia.rigar.flowerdating.api.CartApi.addCart(callback, productID);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.view.showToast("登录异常");
        }
    }
}
