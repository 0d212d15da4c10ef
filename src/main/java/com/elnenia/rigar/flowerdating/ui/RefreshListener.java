package com.elnenia.rigar.flowerdating.ui;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshLoadListener;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

/**
 * onAllLoaded only shows the "load_full" toast. loadMore still fetches when
 * currentPage equals totalPages, for example 3 and 3.
 */
class RefreshListener implements RefreshLoadListener{

    final CollectionActivity activity;

    RefreshListener(CollectionActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAllLoaded() {
        ToastUtils.show(activity, activity.getString(R.string.load_full));
    }

    @Override
    public void loadMore() {
        if(activity.currentPage<=activity.totalPages){
            activity.presenter.loadCartPage();
        }
    }
}
