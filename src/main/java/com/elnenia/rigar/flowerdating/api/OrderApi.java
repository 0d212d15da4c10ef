/*
 * Covers the order lifecycle: listing and reading orders, creating one, choosing a pay type,
 * confirming payment, cancelling, confirming, evaluating, complaining and deleting. Every call
 * except getTimeArrange attaches the token through AuthParams after its own parameters;
 * getTimeArrange is a public GET that sends nothing. Typed results come back as Order, List<Order>
 * or TimeArrange, while deletion and complaints use BasicCallBack.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.entity.TimeArrange;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

public class OrderApi {
    /**
     * Page numbers are converted with pageNo + "", so pageNo 1 and pageSize 10 become the query
     * values "1" and "10".
     */
    public static void getOrders(int pageNo, int pageSize, Callback<List<Order>> callback) {
        String url = AppConstants.serverRootUrl + "app/order/list.html";
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url).addParams("pageNo", pageNo + "")
                .addParams("pageSize", pageSize + "");
        AuthParams.addGetTokenParams(builder);
        builder.build().execute(callback);
    }

    public static void deleteOrder(BasicCallBack callBack, String orderId) {
        String url = AppConstants.serverRootUrl + "app/order/delete.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("orderId", orderId);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callBack);
    }

    /**
     * The complaint text goes out under the form key content, not complainContent.
     */
    public static void complainOrder(BasicCallBack callBack, String orderId, String complainContent) {
        String url = AppConstants.serverRootUrl + "app/order/complaint.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("orderId", orderId)
                .addParams("content", complainContent);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callBack);
    }

    /**
     * Sent with no parameters and no token, so no user or order context reaches the server.
     */
    public static void getTimeArrange(Callback<TimeArrange> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/order/time/get.html";
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    /**
     * payOrder and setPayType both post orderId and deliver an Order to the callback; setPayType
     * also passes payType through unchanged as a string.
     */
    public static void payOrder(Callback<Order> callback, String orderId) {
        String url = AppConstants.serverRootUrl + "app/order/pay/sure.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("orderId", orderId);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }

    public static void setPayType(Callback<Order> callback, String orderId, String payType) {
        String url = AppConstants.serverRootUrl + "app/order/update/setpaytype.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("orderId", orderId)
                .addParams("payType", payType);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }

    /**
     * point is sent as the string given, and the review text goes under the key evaluate.
     */
    public static void evaluateOrder(Callback<Order> callback,
                                     String orderId, String point, String evaluateContent) {
        String url = AppConstants.serverRootUrl + "app/order/evaluate/add.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url)
                .addParams("orderId", orderId)
                .addParams("point", point)
                .addParams("evaluate", evaluateContent);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }

    /**
     * addressId, orderTime, bless, productId, nums and remark are added as given. nums stays a
     * string, so any quantity check belongs to the caller or the server.
     */
    public static void createOrder(Callback<Order> callback,
                                   String addressId, String orderTime,
                                   String bless, String productId,
                                   String nums, String remark,
                                   String specification) {
        String url = AppConstants.serverRootUrl + "app/order/add.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url)
                .addParams("addressId", addressId)
                .addParams("orderTime", orderTime)
                .addParams("bless", bless)
                .addParams("productId", productId)
                .addParams("nums", nums)
                .addParams("remark", remark);
        // If specification is empty, the key is left out instead of being sent with no value.
        if (!StringUtils.isEmpty(specification)) {
            builder.addParams("specification", specification);
        }
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }

    /**
     * Unlike the other single-order calls this is a GET, so orderId and the token travel in the
     * query string.
     */
    public static void getOrder(Callback<Order> callback, String orderId) {
        String url = AppConstants.serverRootUrl + "app/order/get.html";
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url).addParams("orderId", orderId);
        AuthParams.addGetTokenParams(builder);
        builder.build().execute(callback);
    }

    /**
     * cancelUnpaidOrder and cancelOrder send the same orderId and token but to different paths
     * (order/cencal.html and order/cancel.html), so choosing between them picks the server
     * endpoint.
     */
    public static void cancelUnpaidOrder(Callback<Order> callback, String orderId) {
        String url = AppConstants.serverRootUrl + "app/order/cencal.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("orderId", orderId);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }

    /**
     * confirmOrder posts to order/sure.html, while payOrder uses order/pay/sure.html; both send
     * only orderId and the token.
     */
    public static void confirmOrder(Callback<Order> callback, String orderId) {
        String url = AppConstants.serverRootUrl + "app/order/sure.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("orderId", orderId);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }

    public static void cancelOrder(Callback<Order> callback, String orderId) {
        String url = AppConstants.serverRootUrl + "app/order/cancel.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("orderId", orderId);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }
}
