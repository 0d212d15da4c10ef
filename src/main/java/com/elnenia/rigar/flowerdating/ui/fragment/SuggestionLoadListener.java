/*
 * Load-more callbacks for MainSuggesstionFrag: while nextPage does not exceed pageCount it asks
 * the presenter for more tweets, and onAllLoaded shows a toast.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshLoadListener;

class SuggestionLoadListener implements RefreshLoadListener {

    final MainSuggesstionFrag frag;

    SuggestionLoadListener(MainSuggesstionFrag mainSuggesstionFrag){
        this.frag = mainSuggesstionFrag;
    }

    @Override
    public void loadMore() {
        // Unlike the purchase list, nothing is posted when no pages remain.
        if(frag.nextPage <= frag.pageCount){
            frag.presenter.loadTweets();
        }
    }

    @Override
    public void onAllLoaded() {
        ToastUtils.show(frag.context, frag.getString(R.string.load_full));
    }

}
