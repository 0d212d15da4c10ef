/*
 * Reads catalog data without any login token: products per shop, products per label near a
 * location, a single product, its evaluations, and a product id check. Every call sits under the
 * internal/ prefix and passes paging and coordinates through as strings. verifyProductId is the
 * only POST and reports through BasicCallBack.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Evaluate;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

public class ProductApi {
    /**
     * Sends shopId with paging as decimal strings; for example, pageNo 2 and pageSize 10 become
     * "2" and "10".
     */
    public static void getProductsByShop(String shopId, int pageNo, int pageSize, Callback<List<Product>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/product/list/byshop.html";
        OkHttpUtils.get().url(url)
                .addParams("shopId", shopId)
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", pageSize + "")
                .build().execute(callback);
    }

    /**
     * A form POST carrying only productId; the outcome arrives through BasicCallBack, not a typed
     * Callback.
     */
    public static void verifyProductId(String productId, BasicCallBack callBack) {
        String url = AppConstants.serverRootUrl + "internal/app/product/verifyProductId.html";
        OkHttpUtils.post().url(url).addParams("productId", productId).build().execute(callBack);
    }

    // productCode is not sent; only productId is used
    public static void getProduct(String productId, String productCode, Callback<Product> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/product/get.html";
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url).addParams("productId", productId);
        builder.build().execute(callback);
    }

    /**
     * productLabel is sent under the key labelId. Latitude, longitude and address are forwarded as
     * strings without checks, so the caller must supply the formats the server expects.
     */
    public static void getProductsByLabel(String latitude, String longitude, String address,
                                          String productLabel, int pageNo, int pageSize,
                                          Callback<List<Product>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/product/list/bylabel.html";
        OkHttpUtils.get().url(url).addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .addParams("address", address)
                .addParams("labelId", productLabel)
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", pageSize + "")
                .build().execute(callback);
    }

    /**
     * Evaluations are paged per productId in the same way as the product lists.
     */
    public static void getEvaluates(String productId, int pageNo, int pageSize, Callback<List<Evaluate>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/evaluate/list.html";
        OkHttpUtils.get().url(url).addParams("productId", productId)
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", pageSize + "")
                .build().execute(callback);
    }
}
