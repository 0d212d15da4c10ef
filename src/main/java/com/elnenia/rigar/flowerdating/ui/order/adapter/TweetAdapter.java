/*
 * Lists Tweet entries between an optional header and footer, inflating a fixed suggestion layout
 * per row and binding it through a TweetBinder. Subclasses must implement onPraiseChanged, which
 * the praise button calls.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Tweet;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class TweetAdapter extends HeaderFooterAdapter {
    List<Tweet> tweets = new ArrayList<>();
    String imageUrlPrefix = AppConstants.imageBaseUrl;
    Context context;
    public TweetAdapter(Context cx, View header, View footer, List<Tweet> tweets) {
        super(header, footer);
        this.context = cx;
        this.tweets = tweets;
    }

    /**
     * position is the data index and not the adapter position, so a subclass that refreshes one
     * row must add one when a header is present.
     */
    public abstract void onPraiseChanged(String tweetId, int position, int isPraise);

    @Override
    public ItemBinder<ItemHolder> createBinder(int viewType) {
        TweetItemHolder holder = new TweetItemHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_suggesstion, null));
        return new TweetBinder(this, holder);
    }

    @Override
    public int getDataCount() {
        return tweets.size();
    }

    @Override
    public int getDataViewType(int position) {
        return 0;
    }
}
