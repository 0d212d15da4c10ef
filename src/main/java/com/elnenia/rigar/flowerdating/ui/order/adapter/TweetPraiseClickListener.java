/*
 * Forwards a praise tap to the adapter's onPraiseChanged with the tweet id as text, its data index
 * and its current praise value; the subclass decides the new state.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.view.View;

class TweetPraiseClickListener implements View.OnClickListener {
    final TweetBinder binder;
    final int position;

    TweetPraiseClickListener(TweetBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        binder.adapter.onPraiseChanged("" +binder.adapter.tweets.get(position).getId(), position,
                binder.adapter.tweets.get(position).getIsPraise());
    }
}
