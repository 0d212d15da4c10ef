/*
 * Opens the article for the tapped tweet, choosing the screen by the tweet's template mark. The
 * tweet is read again by its captured data index when the tap happens.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Intent;
import android.view.View;

import com.elnenia.rigar.flowerdating.ui.TemplateAActivity;
import com.elnenia.rigar.flowerdating.ui.TemplateBActivity;

class TweetClickListener implements View.OnClickListener {
    final TweetBinder binder;
    final int position;

    TweetClickListener(TweetBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the exact marks templateA and templateB start a screen; any other mark leaves the
        // tap with no effect. Both branches send the article id under the same extra key,
        // article_id.
        switch (binder.adapter.tweets.get(position).getTemplateMark()) {
            case "templateA":
                Intent intentA = new Intent(binder.adapter.context, TemplateAActivity.class);
                intentA.putExtra("article_id", binder.adapter.tweets.get(position).getArticleId());
                binder.adapter.context.startActivity(intentA);
                break;
            case "templateB":
                Intent intentB = new Intent(binder.adapter.context, TemplateBActivity.class);
                intentB.putExtra("article_id", binder.adapter.tweets.get(position).getArticleId());
                binder.adapter.context.startActivity(intentB);
                break;
        }
    }
}
