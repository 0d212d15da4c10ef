/*
 * Drives the order list screen. loadPage requests the next page through OrderApi with an
 * OrderPageCallback, and deleteOrder removes the selected order with an OrderDeleteCallback. All
 * paging numbers come from the view. The loaded page is kept in orders for the handler, which
 * delivers view updates on the main looper.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.ui.view.OrderListView;

import java.util.List;

public class OrderListPresenter {

    /**
     * Each page reply replaces this list rather than extending it, and the handler reads it later,
     * so it holds only the latest page.
     */
    List<Order> orders;//当前加载的订单列表

    Handler handler = new OrderListHandler(this, Looper.getMainLooper());
    OrderListView view;

    public OrderListPresenter(OrderListView view) {
        this.view = view;
    }

    /**
     * Example: nextPage 3 with pageCount 2 sends code 3 without a request, while nextPage 2 of 2
     * loads. A failure to start the request is only printed.
     */
    public void loadPage() {
        int page = view.nextPage();
        int size = view.getPageSize();
        int totalPage = view.getPageCount();
        final OrderPageCallback callback = new OrderPageCallback(OrderListPresenter.this, page);
        if (page <= totalPage) {//当前页数不超过总页数时才加载
            try {
                OrderApi.getOrders(page, size,callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * An empty id shows only a toast. If starting the request fails, the progress bar is hidden and
     * the error shown.
     */
    public void deleteOrder() {
        String _id = view.getSelectedOrderId();//获取订单id
        if (StringUtils.isEmpty(_id)) {
            view.showToast("订单异常");
        } else {
            view.showLoading();//展示进度条
            final OrderDeleteCallback callback = new OrderDeleteCallback(OrderListPresenter.this);
            try {
                OrderApi.deleteOrder(callback, _id);
            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
                view.showError(AppException.run(e));
            }
        }
    }

}
