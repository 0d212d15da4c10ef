/*
 * Shows the user's orders in a paged list with pull-to-refresh. Paging state lives here in
 * currentPage, pageSize and pageCount, and it is exposed to the OrderListPresenter through
 * nextPage, getPageSize, getPageCount and setTotalCount. reloadOrders resets paging and asks the
 * presenter for a page; it runs from onCreate, from each swipe refresh and from each onResume, so
 * a fresh start triggers it twice. Loaded rows arrive through showOrders, which replaces the list,
 * or appendOrders, which adds to it; both mark the list full once currentPage exceeds pageCount.
 * Deleting an order goes through a confirmation dialog and records the chosen id in
 * selectedOrderId.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.presenter.OrderListPresenter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.view.OrderListView;
import com.elnenia.rigar.flowerdating.ui.view.ItemActionCallback;
import com.elnenia.rigar.flowerdating.ui.order.adapter.OrderListAdapter;
import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;
import com.elnenia.rigar.flowerdating.ui.widget.DividerItemDecoration;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OrderListView, ItemActionCallback {

    RefreshRecyclerView recyclerView;


    private SwipeRefreshLayout refreshLayout;

    /**
     * The next page number nextPage will hand out; reloadOrders resets it to 1.
     */
    int currentPage = 1;

    private TextView emptyView;

    private int pageSize = 10;

    /**
     * Starts at 1 so the first load is not treated as full before setTotalCount has run.
     */
    int pageCount = 1;
    private int totalCount;

    private String imageBaseUrl = AppConstants.imageBaseUrl;
    List<Order> orders = new ArrayList<>();

    private OrderListAdapter adapter;

    OrderListPresenter presenter;
    private boolean loadedOnce = false;
    /**
     * Set in onItemDelete before the dialog opens, so it already holds the chosen order's id when
     * the user confirms.
     */
    private String selectedOrderId;
    private ProgressDialog loadingDialog;

    private void bindRefresh() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.content_order_list_rv);
        refreshLayout = findViewById(R.id.content_order_list_srl);
        // 设置下拉刷新的颜色组合
        refreshLayout.setColorSchemeResources(R.color.app_theme_red);

        // 设置分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);

        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.com_divider_bg_gray_light));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setOnRefreshListener(new RecyclerRefreshListener(this));

        // The adapter is given this activity's orders list, so every change to orders must be
        // followed by a notify call on the adapter.
        adapter = new OrderListAdapter(null, null, this, R.layout.item_order_list, orders);
        adapter.setDeleteListener(this);
        recyclerView.setExtraViewAdapter(adapter);
        recyclerView.setFootView(false);

        emptyView = findViewById(R.id.content_order_list_empty_view);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void reloadOrders() {
        // Clears the full flag along with the counters, so load-more works again after an earlier
        // load reached the end.
        currentPage = 1;
        pageCount = 1;
        recyclerView.hideLoadMore();
        recyclerView.setDataFull(false);
        presenter.loadPage();
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Rounds the page count up: 25 orders give 25/10 = 2, plus 1 for the remainder of 5, so 3
        // pages; 20 gives exactly 2; 0 gives 0.
        this.pageCount = this.totalCount / pageSize;
        this.pageCount += this.totalCount % pageSize == 0 ? 0 : 1;
    }

    @Override
    public void showError(AppException e) {
        e.makeToast(this);
    }

    @Override
    public void showOrders(List<Order> orderList) {
        // The list is emptied and notified before the new rows are inserted at position 0.
        orders.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        orders.addAll(orderList);
        recyclerView.getAdapter().notifyItemRangeInserted(0, orderList.size());
        // nextPage post-increments, so after it has handed out page 3, currentPage is 4. With a
        // pageCount of 3, that marks the list full.
        if (currentPage > pageCount) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
    }

    // 删除订单
    @Override
    public void onItemDelete(Object data) {
        final Order order = (Order) data;
        // Concatenating with "" turns the id into the String that getSelectedOrderId returns.
        selectedOrderId = order.getId() + "";
        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage("确认删除订单？");
        dialog.setNegativeButton("取消", new DeleteDialogNegativeListener(this, dialog));
        dialog.setPositiveButton("确定", new DeleteDialogPositiveListener(this, order, dialog));
        dialog.show();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoadComplete(boolean b) {
        // Passing true marks the data as full; false allows further load-more requests.
        recyclerView.hideLoadMore();
        recyclerView.setDataFull(b);
    }

    @Override
    public void navigateToLogin() {
        ((AppContext) getApplicationContext()).logout();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void appendOrders(List<Order> data) {
        // The size is captured before addAll so the insert range covers only the new rows; for
        // example, 10 existing rows plus 10 new ones notify positions 10 to 19.
        int startPostion = orders.size();
        orders.addAll(data);
        recyclerView.getAdapter().notifyItemRangeInserted(startPostion, data.size());
        if (currentPage > pageCount) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if(loadingDialog == null){
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getResources().getString(R.string.load_ing));
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Guarded because hideLoading can run before showLoading has ever created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int nextPage() {
        // Returns the current value, then increments it: the first call after a reload returns 1
        // and leaves 2.
        return currentPage++;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public String getSelectedOrderId() {
        return selectedOrderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before reloadOrders, which calls presenter.loadPage.
        presenter = new OrderListPresenter(this);
        initViews();
        bindRefresh();
        reloadOrders();
    }

    @Override
    public void onRefresh() {
        reloadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches page 1 again every time the activity resumes, including right after onCreate on
        // first launch.
        reloadOrders();
    }
}
