/*
 * Tweet adapter for the suggestion fragment's header list. Praise toggles are not handled here;
 * they are forwarded to the fragment's fields and its presenter.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.content.Context;
import android.view.View;

import com.elnenia.rigar.flowerdating.ui.order.adapter.TweetAdapter;

import java.util.List;

class SuggestionHeadTweetAdapter extends TweetAdapter {

    /**
     * All praise state lives on the fragment and is shared with SuggestionTweetAdapter, so both
     * lists write the same fields.
     */
    final MainSuggesstionFrag frag;

    /**
     * Header, footer and the raw data list go straight to TweetAdapter.
     */
    SuggestionHeadTweetAdapter(MainSuggesstionFrag fragment, Context context, View headerView, View footerView, List data){
        super(context, headerView, footerView, data);
        this.frag = fragment;
    }

    @Override
    public void onPraiseChanged(String tweetId, int position, int action) {
        // Same order as SuggestionTweetAdapter: praiseTweetId before submitPraise, position and action after
        // it returns.
        frag.praiseTweetId = tweetId;
        frag.presenter.submitPraise();
        frag.praisePosition = position;
        frag.praiseAction = action;
    }

}
