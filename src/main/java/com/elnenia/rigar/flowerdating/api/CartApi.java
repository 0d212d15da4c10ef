/*
 * Lists, removes and adds cart items for the logged-in user, and every request attaches the token
 * via AuthParams. The list uses a paged GET and the changes use form POSTs. Delete and add take a
 * BasicCallBack instead of a typed Callback<T>.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Cart;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

public class CartApi {
    /**
     * Paging goes out as decimal strings; for example, pageNo 3 and pageSize 20 become "3" and
     * "20". Whether the first page is 0 or 1 is up to the server.
     */
    public static void getCartList(int pageNo, int pageSize, Callback<List<Cart>> callback) {
        String url = AppConstants.serverRootUrl + "app/cart/list.html";
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url).addParams("pageNo", pageNo + "")
                .addParams("pageSize", pageSize + "");
        AuthParams.addGetTokenParams(builder);
        builder.build().execute(callback);
    }

    public static void deleteCart(BasicCallBack callBack, String cartId) {
        String url = AppConstants.serverRootUrl + "app/cart/delete.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("cartId", cartId);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callBack);
    }

    /**
     * The item is added by productId alone; no quantity is sent.
     */
    public static void addCart(BasicCallBack callBack, String productId) {
        String url = AppConstants.serverRootUrl + "app/cart/add.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("productId", productId);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callBack);
    }
}
