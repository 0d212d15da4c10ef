/*
 * A vertical list with a load-more footer. setExtraViewAdapter stores the header/footer adapter
 * and runs setupLoadMore. That method inflates the hidden loading footer, hands it to the adapter,
 * and installs a LinearLayoutManager, an animator, the adapter and a LoadMoreScrollListener.
 * hideLoadMore and setFootView work on the inflated footer, so setExtraViewAdapter must be called
 * before them.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.order.adapter.HeaderFooterAdapter;

public class RefreshRecyclerView extends RecyclerView {
    boolean dataFull = false;
    HeaderFooterAdapter extraViewAdapter;
    View loadingView;
    LinearLayout loadMoreLayout;

    RefreshLoadListener refreshListener;
    int lastVisiblePosition;
    LinearLayoutManager layoutManager;
    boolean loading;

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setupLoadMore() {
        // Inflated without a parent, so the root's layout attributes are dropped; the full-width
        // params are set by hand below.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.com_view_loading_more, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        loadingView.setLayoutParams(layoutParams);
        loadMoreLayout = loadingView.findViewById(R.id.com_view_loading_more_load_more);
        loadMoreLayout.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        // With a null adapter no footer is attached, and setAdapter below clears the list's
        // adapter.
        if (extraViewAdapter != null) {
            extraViewAdapter.setFooter(loadingView);
        }
        // Each call replaces the layout manager and the scroll listener.
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        setItemAnimator(new DefaultItemAnimator());
        setAdapter(extraViewAdapter);
        setOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * Hides both the footer and its load-more row and clears loading, so another load can begin.
     */
    public void hideLoadMore(){
        loadingView.setVisibility(GONE);
        loadMoreLayout.setVisibility(GONE);
        loading=false;
    }

    public void setExtraViewAdapter(HeaderFooterAdapter extraViewAdapter) {
        this.extraViewAdapter = extraViewAdapter;
        setupLoadMore();
    }

    /**
     * Shows or hides only the foot part inside loadingView; the load-more row is left as it is.
     */
    public void setFootView(boolean isShow){
        loadingView.findViewById(R.id.com_view_loading_more_foot).setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public void setOnRefreshListener(RefreshLoadListener refreshLoadListener) {
        refreshListener = refreshLoadListener;
    }


    /**
     * 是否加载完所有数据
     */
    public void setDataFull(boolean dataFull) {
        this.dataFull = dataFull;
    }
}
