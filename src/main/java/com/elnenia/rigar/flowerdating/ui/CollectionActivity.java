/*
 * Shows a paged, pull-to-refresh list of Cart entries backed by a CartPresenter. The activity
 * passes itself as the view: refreshCart resets paging and asks the presenter for the first page,
 * and the presenter answers through setTotalCount, showCarts or appendCartItems and reads paging
 * state back through nextPage, getPageSize and getPageCount. The carts list is shared with the
 * adapter, so every change to it is followed by a matching adapter notification. Item taps load
 * the product through the presenter, and deletes go through a confirmation dialog.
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
import com.elnenia.rigar.flowerdating.entity.Cart;
import com.elnenia.rigar.flowerdating.presenter.CartPresenter;
import com.elnenia.rigar.flowerdating.ui.order.adapter.CartAdapter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.view.CartView;
import com.elnenia.rigar.flowerdating.ui.view.ItemActionCallback;
import com.elnenia.rigar.flowerdating.ui.widget.DialogBuilder;
import com.elnenia.rigar.flowerdating.ui.widget.DividerItemDecoration;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshRecyclerView;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CartView, ItemActionCallback {

    private SwipeRefreshLayout refreshLayout;
    RefreshRecyclerView recyclerView;

    private TextView emptyView;
    private ProgressDialog progressDialog;
    private CartAdapter adapter;

    /**
     * The next page to request; nextPage hands it out and moves it forward.
     */
    int currentPage = 1;
    private int pageSize = 10;
    /**
     * Starts at 1 so one page can be requested before any total is known.
     */
    int totalPages = 1;
    private int totalCount;
    String cartId;

    /**
     * The same list instance is given to the adapter, so it must be changed in place, never
     * replaced.
     */
    List<Cart> carts = new ArrayList<Cart>();

    CartPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new CartPresenter(this);
        initViews();
        initRefreshListener();
        // Loads the first page as soon as the views exist.
        refreshCart();
    }

    private void initViews() {

        recyclerView = findViewById(R.id.content_collection_rv);
        refreshLayout = findViewById(R.id.content_collection_srl);
        refreshLayout.setColorSchemeResources(R.color.app_theme_red);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.com_divider_bg_gray_light));
        recyclerView.addItemDecoration(dividerItemDecoration);
        //加载更多
        RefreshListener listener = new RefreshListener(this);
        recyclerView.setOnRefreshListener(listener);

        // Rows show entries from the shared carts list; this activity receives item callbacks.
        adapter = new CartAdapter(null, null, this, R.layout.item_content_purhase_card, carts);
        adapter.setListener(this);
        recyclerView.setExtraViewAdapter(adapter);
        // The footer starts hidden.
        recyclerView.setFootView(false);
        emptyView = findViewById(R.id.content_collection_empty_view);
        emptyView.setVisibility(View.GONE);
    }

    private void initRefreshListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        refreshCart();
    }

    @Override
    public void refreshCart() {
        // Resets paging and the "all loaded" state so a pull-to-refresh starts over from page 1.
        currentPage = 1;
        totalPages = 1;
        recyclerView.hideLoadMore();
        recyclerView.setDataFull(false);
        presenter.loadCartPage();
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Rounds up: 23 entries at 10 per page gives 2 + 1 = 3 pages.
        this.totalPages = totalCount / pageSize + (totalCount % pageSize == 0 ? 0 : 1);
    }

    @Override
    public void showError(AppException error) {
        error.makeToast(this);
    }

    @Override
    public void showCartItem(Cart cart) {
        Intent intent = new Intent(this, StoreDetailActivity.class);
        String productId = cart.getProductId() + "";
        // Opens the detail screen only when the id text has at least 17 characters, passing its
        // first 13 characters as shopId; shorter ids do nothing.
        if (productId.length() >= 17) {
            intent.putExtra("startSign", "shop");
            intent.putExtra("shopId", productId.substring(0, 13));
            intent.putExtra("productId", productId);
            startActivity(intent);
        }

    }

    @Override
    public void onItemDelete(Object result) {
        // The result is assumed to be a Cart; any other type throws ClassCastException.
        final Cart cart = (Cart) result;
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setMessageResId(R.string.dialog_material_msg);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.str_cancel), new
                CollectionDialogDismissClick(this, dialogBuilder));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.str_certain), new
                CartDeleteClick(this, cart, dialogBuilder));
        dialogBuilder.show();
    }

    @Override
    public void showToast(String body) {
        ToastUtils.show(this, body);
    }

    @Override
    public void showCarts(List<Cart> carts) {
        // Clearing and notifying before adding keeps the adapter's count in step with the list.
        this.carts.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        this.carts.addAll(carts);
        recyclerView.getAdapter().notifyItemRangeInserted(0, carts.size());
        // 判断是否还有更多数据
        if (currentPage > totalPages) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
        // An empty first page shows the empty view; loading entries hides it again.
        if (this.carts.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void showLoadComplete(boolean complete) {
        recyclerView.hideLoadMore();
        recyclerView.setDataFull(complete);
    }

    @Override
    public int nextPage() {
        // Returns the current page and then advances it, so the first call after a refresh returns
        // 1 and leaves 2.
        return currentPage++;
    }

    @Override
    public void onItemClick(int position) {
        Cart cart = carts.get(position);
        presenter.loadCartProduct(cart);
    }

    @Override
    public void appendCartItems(List<Cart> carts) {
        // New rows go after the existing ones, so only that range is announced to the adapter.
        int startPos = this.carts.size();
        this.carts.addAll(carts);
        recyclerView.getAdapter().notifyItemRangeInserted(startPos, carts.size());
        if (currentPage > totalPages) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
        if (this.carts.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getPageCount() {
        // This returns totalPages from the last setTotalCount, or 1 before any count arrives.
        return totalPages;
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public String getCartId() {
        return cartId;
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.load_ing));
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void navigateToLogin() {
        ((AppContext) getApplicationContext()).logout();
        // Logs the user out first, then opens the login screen.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void finishPage() {
        finish();
    }
}
