/*
 * Tweet adapter for the suggestion fragment's main list. Each praise toggle records the tweet, row
 * and action on the fragment and asks its presenter to submit.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.content.Context;
import android.view.View;

import com.elnenia.rigar.flowerdating.ui.order.adapter.TweetAdapter;

import java.util.List;

class SuggestionTweetAdapter extends TweetAdapter {

    /**
     * Holds the fragment whose praiseTweetId, praisePosition and praiseAction fields are also
     * written by SuggestionHeadTweetAdapter.
     */
    final MainSuggesstionFrag frag;

    SuggestionTweetAdapter(MainSuggesstionFrag mainSuggesstionFrag, Context context, View headerView, View footerView, List data){
        super(context, headerView, footerView, data);
        this.frag = mainSuggesstionFrag;
    }

    @Override
    public void onPraiseChanged(String tweetId, int position, int action) {
        // praiseTweetId is set before submitPraise. Position and action are assigned only after it
        // returns, so a synchronous read inside it sees the previous values.
        frag.praiseTweetId = tweetId;
        frag.presenter.submitPraise();
        frag.praisePosition = position;
        frag.praiseAction = action;
    }
}
