package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Activity;
import com.elnenia.rigar.flowerdating.entity.Tweet;

import java.util.List;

/**
 * Paged screen: the presenter reads page index and size, then shows or appends tweets.
 */
public interface ActivityView {
    void showToast(String msg);

    void onRefresh();

    void appendActivities(List<Activity> activityList);

    int getTotal();

    /**
     * Set by the presenter so the next request uses the updated page index.
     */
    void setPageIndex(int pageIndex);

    int getPageSize();

    void showError(AppException error);

    String getType();

    int getPageIndex();

    void setLoading(boolean loading);

    void appendTweets(List<Tweet> tweetList);

    void showTweets(List<Tweet> tweetList);
}
