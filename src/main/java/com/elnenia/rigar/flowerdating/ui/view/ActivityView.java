/*
 * Screen contract for a paged list of activities and tweets. It supplies page number, page size,
 * page count and the tweet id to like, and it receives lists to replace or append, like success,
 * load-complete state and errors.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Activity;
import com.elnenia.rigar.flowerdating.entity.Tweet;

import java.util.List;

public interface ActivityView {
    void showToast(String msg);

    void onLikeSuccess();

    void showActivities(List<Activity> activityList);

    int getPageCount();

    /**
     * Set by the presenter from the server total, from which the page count follows.
     */
    void setTotalCount(int totalCount);

    int getPageSize();

    void showError(AppException error);

    String getPraiseTweetId();

    int getPageNo();

    void showLoadComplete(boolean complete);

    void appendTweets(List<Tweet> tweetList);

    void showTweets(List<Tweet> tweetList);
}
