/*
 * Loads a shop's products, a product's evaluates and label search results for a detail screen, and
 * adds a product to the cart. Each load reads its page number, page size and page count from the
 * view and builds a callback that remembers the page. It then either calls ProductApi or, once the
 * page passes the count, sends message 3 to ShopDetailHandler. The handler runs on the main looper
 * and pushes the evaluates and products lists held here to the view.
 */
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
     * Bound to the main looper, so messages sent from any thread update the view on the UI thread.
     */
    Handler handler = new ShopDetailHandler(this, Looper.getMainLooper());

    /**
     * Read by ShopDetailHandler when a message is handled, so a list must be stored here before
     * its message is sent.
     */
    List<Evaluate> evaluates;

    List<Product> products;

    ShopDetailView view;

    public ShopDetailPresenter(ShopDetailView view) {
        this.view = view;
    }

    /**
     * Loads a shop's products page by page. A request is sent only while pageNo is at most
     * pageCount; past that, message 3 reports all loaded.
     */
    public void loadShopProducts() {
        String shopId = this.view.getShopId();
        boolean showLoading = this.view.hasMore();
        int pageNo = this.view.nextProductPage();
        int pageSize = this.view.getProductPageSize();
        int pageCount = this.view.getProductPageCount();

        if (showLoading) {
            this.view.showProgress();
        }
        // With no shop id, the progress shown above is hidden again and no request is made.
        if (StringUtils.isEmpty(shopId)) {
            this.view.showToast("该商店不存在");
            this.view.hideProgress();
            return;
        }
        ProductCallback callback = new ProductCallback(this, pageNo);
        // For example, with a page count of 3, page 3 is requested while page 4 sends message 3.
        if (pageNo <= pageCount)
            com.elnenia.rigar.flowerdating.api.ProductApi.getProductsByShop(shopId, pageNo, pageSize, callback);
        else
            handler.sendEmptyMessage(3);
    }

    public void loadEvaluates() {
        int startPage = this.view.nextEvaluatePage();
        int pageSize = this.view.getPageSize();
        int pageCount = this.view.getEvaluatePageCount();
        String productID = "" + this.view.getProductId();
        if (StringUtils.isEmpty(productID)) {
            this.view.showToast("产品异常");
        }
        EvaluateCallback callback = new EvaluateCallback(this, startPage);
        // Requests only while startPage is at most pageCount; otherwise message 3.
        if (startPage <= pageCount) {
            com.elnenia.rigar.flowerdating.api.ProductApi.getEvaluates(productID, startPage, pageSize, callback);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Searches products. The request is sent only while pageNo is at most pageCount; otherwise
     * message 3.
     */
    public void searchProducts() {
        boolean showLoading = this.view.hasMore();
        int pageNo = this.view.nextProductPage();
        int pageSize = this.view.getProductPageSize();
        int pageCount = this.view.getProductPageCount();
        String latitude = this.view.getLatitude();
        String longitude = this.view.getLongitude();
        String address = this.view.getAddress();
        String labelId = this.view.getLabelId();
        if (showLoading) {
            this.view.showProgress();
        }

        // Uses the same product page counter, size and count as loadShopProducts, so both draw on
        // one paging state in the view.
        TagProductCallback callback = new TagProductCallback(this, pageNo);
        if (pageNo <= pageCount) {
            com.elnenia.rigar.flowerdating.api.ProductApi.getProductsByLabel(latitude, longitude, address, labelId, pageNo, pageSize, callback);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    public void collectProduct() {
        String productID = "" + this.view.getProductId();
        this.view.showProgress();
        CollectCallback callback = new CollectCallback(this);
        // Only an exception thrown while starting the cart request is caught here; the reply goes
        // to CollectCallback.
        try {
            com.elnenia.rigar.flowerdating.api.CartApi.addCart(callback, productID);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.view.showToast("登录异常");
        }
    }
}
