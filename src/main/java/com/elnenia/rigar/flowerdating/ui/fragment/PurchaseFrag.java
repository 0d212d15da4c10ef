/*
 * Shows a shop list below a head grid of labels, with pull-to-refresh and paged loading through
 * RefreshRecyclerView. onCreateView binds views and listeners, creates ShopListPresenter and asks
 * it for labels, which showLabels adds to the four-column grid in headView. getPageNo numbers the
 * shop pages, and pageCount from setTotalCount limits them. showShops replaces the list,
 * appendShops extends it, and both mark the list full once nextPage passes pageCount. A swipe
 * refresh or resetPaging rewinds paging to page 1 and asks the presenter for shops again.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.util.DensityUtil;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.presenter.ShopListPresenter;
import com.elnenia.rigar.flowerdating.entity.Label;
import com.elnenia.rigar.flowerdating.entity.ShopResult;
import com.elnenia.rigar.flowerdating.ui.view.ShopListView;
import com.elnenia.rigar.flowerdating.ui.order.adapter.ShopAdapter;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFrag extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ShopListView {

    private RefreshRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;

    private String arg1;
    private String arg2;
    private View rootView;
    private View headView;
    private RecyclerView headRecyclerView;
    private View loadingView;
    private ProgressDialog progressDialog;
    Context context;
    ShopListPresenter presenter;
    private List<Label> labels;
    private ShopAdapter adapter;
    private int totalCount;

    private boolean loading = false;
    /**
     * Post-incremented by getPageNo; onRefresh and resetPaging set it and pageCount back to 1.
     */
    int nextPage = 1;
    private int pageSize = 10;
    int pageCount = 1;

    String imageUrlPrefix = AppConstants.imageBaseUrl;


    /**
     * The same list is handed to ShopAdapter, so each change here followed by a notify call
     * updates the screen.
     */
    private List<ShopResult> stores = new ArrayList<>();
    // 获取主线程的handler
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read through isFirstLoad and cleared by onFirstLoad.
     */
    private boolean firstLoad = true;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PurchaseFrag.
     */
    public static PurchaseFrag newInstance(String param1, String param2) {
        PurchaseFrag fragment = new PurchaseFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PurchaseFrag() {
        // Required empty public constructor
    }

    private void bindViews() {
        // The list is looked up under the platform id android.R.id.list.
        recyclerView = rootView.findViewById(android.R.id.list);
        swipeRefresh = rootView.findViewById(R.id.frag_purchse_swipe_refresh_widget);
        // 设置swiperefresh显示的颜色
        swipeRefresh.setColorSchemeResources(R.color.app_theme_red);
        // 设置下拉时progressbar出现的位置
        swipeRefresh.setProgressViewOffset(true, 0, DensityUtil.dp2px(context, 40));
        // 下拉超过这个距离就会触发刷新
        swipeRefresh.setDistanceToTriggerSync(DensityUtil.dp2px(context, 40));
        // head view
        headView = LayoutInflater.from(context).inflate(R.layout.view_head_main_purchase, null);
        // The head view takes the full width and only the height its content needs.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(params1);

        headRecyclerView = headView.findViewById(R.id.view_head_main_purchase_grid_rv);
        labels = new ArrayList<>();
        // Labels show four per row; the labels list is shared with LabelAdapter, so showLabels
        // only has to add to it and notify.
        headRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        headRecyclerView.setAdapter(new LabelAdapter(this, context, labels, R.layout
                .item_main_purchase_head));

        // 调用一次layout
        headView.layout(0, 0, 0, 0);

        // load view
        loadingView = LayoutInflater.from(context).inflate(R.layout.com_view_loading_more, null);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingView.setLayoutParams(params2);
        loadingView.setVisibility(View.GONE);
        // PurchaseLoadListener receives this fragment for the list's load callbacks.
        recyclerView.setOnRefreshListener(new PurchaseLoadListener(this));

        // ShopAdapter gets headView and the shared stores list.
        adapter = new ShopAdapter(headView, null, stores, context, R.layout.item_purchase_store_rv);
        recyclerView.setExtraViewAdapter(adapter);
    }

    private void bindListeners() {
        swipeRefresh.setOnRefreshListener(this);
        // Store taps reach StoreTouchListener through the list's item touch handling, not through
        // onClick.
        recyclerView.addOnItemTouchListener(new StoreTouchListener(this));
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the dialog stays until hideProgress dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getResources().getString(R.string.load_ing));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Example: a totalCount of 25 gives 2 full pages plus 1 for the remainder, so 3; 30 gives
        // exactly 3.
        this.pageCount = (this.totalCount / this.pageSize);
        this.pageCount += this.totalCount % this.pageSize == 0 ? 0 : 1;
    }

    @Override
    public void showError(AppException e) {
        e.makeToast(context);
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showToast(context, str);
    }

    @Override
    public void showLabels(List<Label> data) {
        labels.addAll(data);
        // Labels are added to the end of the list, but the range reported to the adapter always
        // starts at position 0 and has data.size() items.
        headRecyclerView.getAdapter().notifyItemRangeInserted(0, data.size());
    }

    @Override
    public void showLoadComplete(boolean complete) {
        recyclerView.hideLoadMore();
        recyclerView.setDataFull(complete);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showShops(List<ShopResult> data) {
        stores.clear();
        // A null result counts as empty: the list is cleared and the no-store toast appears.
        if (data != null) {
            stores.addAll(data);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        if (data == null || data.size() == 0) {
            ToastUtils.showToast(context, context.getString(R.string.no_store_here));
        }
        // Example: with pageCount 2, once pages 1 and 2 have been handed out, nextPage is 3, which
        // passes 2, so the list is marked full.
        if (nextPage > pageCount) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
    }

    @Override
    public int getPageNo() {
        return nextPage++;
    }

    @Override
    public void appendShops(List<ShopResult> data) {
        // The notified range starts one past the list size: with 10 stores held and 5 added,
        // positions 11 to 15 are reported.
        int startPosition = stores.size() + 1;
        stores.addAll(data);
        recyclerView.getAdapter().notifyItemRangeInserted(startPosition, data.size());
        if (nextPage > pageCount) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Starts as "-1"; as a package-private field it can be changed from this package, and
     * getLabelId returns whatever it holds.
     */
    String labelId = "-1";

    @Override
    public String getLabelId() {
        return labelId;
    }

    @Override
    public void stopRefreshing() {
        // Turns off the swipe refresh spinner.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * firstLoad starts true and only onFirstLoad sets it false; nothing here sets it back.
     */
    @Override
    public boolean isFirstLoad() {
        return firstLoad;
    }

    @Override
    public void onFirstLoad() {
        firstLoad = false;
    }

    /**
     * After this, the next getPageNo call returns page 1, and pageCount stays 1 until
     * setTotalCount runs. Before onCreateView, presenter is null and nothing loads.
     */
    public void resetPaging() {
        nextPage = 1;
        pageCount = 1;
        if (presenter != null) {
            presenter.loadShops();
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            arg1 = getArguments().getString(ARG_PARAM1);
            arg2 = getArguments().getString(ARG_PARAM2);
        }
        context = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_purchse_frag, container, false);
        bindViews();
        bindListeners();
        // The presenter is created after views and listeners are bound; loading the labels is its
        // first request.
        presenter = new ShopListPresenter(this);
        presenter.loadLabels();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // A pull-down rewinds paging like resetPaging and asks for the first page of shops again.
        nextPage = 1;
        pageCount = 1;
        presenter.loadShops();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

}
