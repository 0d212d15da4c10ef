package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Tweet;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;
import com.elnenia.rigar.flowerdating.util.StringUtils;

/**
 * Fills one tweet row with its picture, title, praise count and praise state. A tap on the picture
 * opens the article, and a tap on the praise icon reports a praise change.
 */
class TweetBinder implements ItemBinder {
    final TweetAdapter adapter;
    final TweetItemHolder holder;

    TweetBinder(TweetAdapter adapter, TweetItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public ItemHolder getHolder() {
        return holder;
    }

    @Override
    public void bindListeners(int position) {
        ((SimpleDraweeView) holder.findView(R.id.item_content_main_lv_img))
                .setOnClickListener(new TweetClickListener(this, position));

        ((ImageView) holder.findView(R.id.item_suggestion_collect))
                .setOnClickListener(new TweetPraiseClickListener(this, position));
    }

    @Override
    public void bindData(int position) {
        SimpleDraweeView tweetImg = holder.findView(R.id.item_content_main_lv_img);
        // The picture is requested only when the tweet has a non-empty path, using the small size
        // suffix.
        if (!StringUtils.isEmpty(adapter.tweets.get(position).getTweetPic()))
            tweetImg.setImageURI(Uri.parse(adapter.imageUrlPrefix
                    + adapter.tweets.get(position).getTweetPic() + "@!PRODUCT_COMMON_S"));

        TextView tweetContent = holder.findView(R.id.item_content_main_lv_content);
        tweetContent.setText(adapter.tweets.get(position).getTweetTitle());

        TextView paiseNum = holder.findView(R.id.item_suggestion_collect_num);
        // Prepending an empty string turns the count into text, so setText shows it as characters
        // and not as a resource id.
        paiseNum.setText("" + adapter.tweets.get(position).getPraiseNums());

        ImageView praise = holder.findView(R.id.item_suggestion_collect);
        // The selected state drives the icon's look; any value other than Tweet.PRAISED shows as
        // not praised.
        praise.setSelected(adapter.tweets.get(position).getIsPraise() == Tweet.PRAISED);
    }
}
