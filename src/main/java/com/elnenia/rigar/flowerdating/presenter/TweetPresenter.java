/*
 * Starts the network loads for the activity screen. It creates one callback per request and hands
 * it to the matching Api class. The callbacks reach back into this object's package-visible view,
 * bannerView, tweets and handler. Exceptions thrown while starting a request are printed rather
 * than passed on.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.os.Handler;
import android.os.Looper;

import com.elnenia.rigar.flowerdating.api.ActivityApi;
import com.elnenia.rigar.flowerdating.api.BannerApi;
import com.elnenia.rigar.flowerdating.api.TweetApi;
import com.elnenia.rigar.flowerdating.api.VisitApi;
import com.elnenia.rigar.flowerdating.entity.Tweet;
import com.elnenia.rigar.flowerdating.ui.view.ActivityView;
import com.elnenia.rigar.flowerdating.ui.view.MainView;
import com.elnenia.rigar.flowerdating.ui.view.ShopListView;

import java.util.List;

public class TweetPresenter {

    ActivityView view;
    MainView bannerView;//汇总的轮播广告
    List<Tweet> tweets;
    /**
     * Bound to the main looper, so the tweet updates that TweetCallback posts are always handled
     * on the main thread.
     */
    Handler handler = new MainHandler(this, Looper.getMainLooper());
    private ShopListView shopListView;

    public TweetPresenter(MainView bannerView, ActivityView view, ShopListView
            shopListView) {
        this.bannerView = bannerView;
        this.view = view;
        this.shopListView = shopListView;
    }

    public TweetPresenter(ActivityView view) {
        this.view = view;
    }

    public void loadBanners() {
        BannerCallback callBack = new BannerCallback(this);
        try {
            BannerApi.getBanners(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadActivities() {
        ActivityCallback callBack = new ActivityCallback(this);
        try {
            ActivityApi.getActivities(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * * Tweet 加载
     */
    public void loadTweets() {
        int pageIndex = view.getPageNo();
        int pageSize = view.getPageSize();
        int pageCount = view.getPageCount();
        TweetCallback tweetCallBack = new TweetCallback(this, pageIndex);
        // Pages are requested only while pageIndex is within pageCount. For example, pageNo 3 with
        // pageCount 2 skips the request and posts code 3, which reports that everything is loaded.
        if (pageIndex <= pageCount) {
            try {
                TweetApi.getTweets(pageIndex, pageSize, tweetCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {// 已经加载全部
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * 记录用户的访问
     */
    public void recordVisit() {
        VisitApi.recordVisit(new SimpleStringCallback(this));
    }

    public void submitPraise() {
        String id = view.getPraiseTweetId();
        LikeCallback callBack = new LikeCallback(this);
        // Only a failure thrown while starting the request shows the praise-failed toast. Failures
        // reported later go to LikeCallback.
        try {
            TweetApi.praiseTweet(id, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            view.showToast("点赞失败");
        }
    }
}
