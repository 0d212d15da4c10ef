/*
 * Handles the end of the evaluation list in StoreDetailActivity. It shows a toast once everything
 * is loaded; otherwise it asks the presenter for more evaluations of the product in view.
 */
package com.elnenia.rigar.flowerdating.ui;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshLoadListener;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

/**
 * 评论列表滑到底：还有页时加载当前商品的下一页评论
 */
class StoreDetailLoadListener implements RefreshLoadListener {
    final StoreDetailActivity activity;

    StoreDetailLoadListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllLoaded() {
        ToastUtils.show(activity, activity.getString(R.string.load_full));
    }

    @Override
    public void loadMore() {
        // Paging is kept per product, looked up by the pager's currentIndex, which
        // StoreDetailPageListener updates.
        PageLoadState state = activity.pageLoaders.get(activity.currentIndex);
        // A pageNo equal to pageCount still loads: with pageCount 3, pageNo 3 triggers a request
        // and 4 does not.
        if (state.getPageNo() <= state.getPageCount()) {
            activity.storePresenter.loadEvaluates();
        }
    }
}
