/*
 * Triggers paging for a RefreshRecyclerView. Scrolling records the last visible item position;
 * when scrolling stops with that position at or past the data item count and no load is running,
 * the listener shows the loading footer (hidden once all data is in), sets the loading flag and
 * calls loadMore or onAllLoaded.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final RefreshRecyclerView refreshView;

    LoadMoreScrollListener(RefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.refreshView.lastVisiblePosition = this.refreshView.layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int dataItemCount = this.refreshView.extraViewAdapter.getDataCount();
        // Example: with 20 data items, a last visible position of 20 or more passes this check,
        // but 19 does not.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.refreshView.lastVisiblePosition >= dataItemCount && !this.refreshView.loading) {
            this.refreshView.loadingView.setVisibility(this.refreshView.dataFull ? View.GONE : View.VISIBLE);
            this.refreshView.loadMoreLayout.setVisibility(this.refreshView.dataFull ? View.GONE : View.VISIBLE);
            // Set even when no listener is present; no further load fires until other code clears
            // it.
            this.refreshView.loading = true;
            if (this.refreshView.refreshListener == null)
                return;
            // loadMore is called while more pages remain, onAllLoaded once the data is full.
            if (this.refreshView.dataFull) {
                this.refreshView.refreshListener.onAllLoaded();
            } else {
                this.refreshView.refreshListener.loadMore();
            }
        }
    }
}
