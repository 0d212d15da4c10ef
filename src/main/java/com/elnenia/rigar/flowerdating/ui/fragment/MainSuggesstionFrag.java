/*
 * Shows a suggestion page: a head with three activity tiles above a paged tweet list in a
 * RefreshRecyclerView. onCreateView builds the views and asks TweetPresenter for activities. When
 * they arrive, showActivities fills the tiles, installs an adapter with or without the head view
 * and then asks for tweets. getPageNo hands out page numbers, setTotalCount derives pageCount, and
 * showTweets and appendTweets mark the list full once nextPage passes pageCount. onLikeSuccess
 * finishes a like or unlike using praisePosition and praiseAction.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.presenter.TweetPresenter;
import com.elnenia.rigar.flowerdating.entity.Activity;
import com.elnenia.rigar.flowerdating.entity.Tweet;
import com.elnenia.rigar.flowerdating.ui.TemplateAActivity;
import com.elnenia.rigar.flowerdating.ui.TemplateBActivity;
import com.elnenia.rigar.flowerdating.ui.view.ActivityView;
import com.elnenia.rigar.flowerdating.ui.order.adapter.TweetAdapter;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainSuggesstionFrag extends Fragment implements View.OnClickListener, ActivityView {
    private LinearLayout parentLayout;
    private RefreshRecyclerView recyclerView;

    private String arg1;
    private String arg2;
    private SimpleDraweeView leftImage;
    private SimpleDraweeView rightTopImage;
    private SimpleDraweeView rightBottomImage;
    private TextView leftName;
    private TextView rightTopName;
    private TextView rightBottomName;

    private View rootView;

    private int totalCount;
    private Marker listener;

    private View headView;

    private List<Activity> activities;

    String praiseTweetId;
    private TweetAdapter adapter;
    Context context;
    TweetPresenter presenter;
    private List<Tweet> tweets = new ArrayList<>();
    /**
     * The page that the next getPageNo call returns; in this class it only grows, by one per call.
     */
    int nextPage = 1;
    private int pageSize = 10;
    int pageCount = 1;
    private String imageUrlPrefix = AppConstants.imageBaseUrl;
    /**
     * Maps a head tile's view id to its index in activities; filled in initViews and read by
     * onClick.
     */
    private Map<Integer, Integer> positionIdMap = new HashMap<>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainSuggesstionFrag.
     */
    public static MainSuggesstionFrag newInstance(String param1, String param2) {
        MainSuggesstionFrag fragment = new MainSuggesstionFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MainSuggesstionFrag() {
        // Required empty public constructor
    }

    private void initViews() {
        parentLayout = rootView.findViewById(R.id.frag_main_suggesstion_parent);
        recyclerView = rootView.findViewById(R.id.frag_main_suggesstion_rv);

        // Inflated without a parent; it reaches the list only when showActivities gets activities
        // and passes it to the adapter.
        headView = LayoutInflater.from(context).inflate(R.layout.view_main_suggesstion_head, null);
        leftImage = headView.findViewById(R.id.view_main_suggesstion_left);
        rightTopImage = headView.findViewById(R.id.view_main_suggesstion_right_top);
        rightBottomImage = headView.findViewById(R.id.view_main_suggesstion_right_bottom);
        leftName = headView.findViewById(R.id.view_main_suggesstion_name_left);
        rightTopName = headView.findViewById(R.id.view_main_suggesstion_name_right_top);
        rightBottomName = headView.findViewById(R.id.view_main_suggesstion_name_right_bottom);
        // Tile ids map to indexes 0, 1 and 2, the same order in which showActivities fills the
        // tiles.
        positionIdMap.put(R.id.view_main_suggesstion_left, 0);
        positionIdMap.put(R.id.view_main_suggesstion_right_top, 1);
        positionIdMap.put(R.id.view_main_suggesstion_right_bottom, 2);
        recyclerView.setOnRefreshListener(new SuggestionLoadListener(this));
    }

    @Override
    public int getPageNo() {
        // Post-increment: the first call returns 1 and leaves nextPage at 2.
        return nextPage++;
    }

    @Override
    public void setTotalCount(int totalCount) {
        // Example: a totalCount of 25 with pageSize 10 gives 25 / 10 = 2, plus 1 for the remainder
        // 5, so pageCount is 3; 20 gives exactly 2, and 0 gives 0.
        this.totalCount = totalCount;
        // java取整只取整，获取pageCount
        this.pageCount = (this.totalCount / this.pageSize);
        // 如果有余数就把页数加1
        this.pageCount += this.totalCount % this.pageSize == 0 ? 0 : 1;
    }

    @Override
    public void showError(AppException e) {
        e.makeToast(context);
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showToast(context, str);
    }

    @Override
    public void showActivities(List<Activity> data) {
        // With no activities, the list gets an adapter without the head view, and tweets are still
        // requested.
        if (data == null || data.size() == 0) {
            // 给recyclerview添加adapter
            recyclerView.setExtraViewAdapter(adapter = new SuggestionTweetAdapter(this, context, null, null, tweets));
            recyclerView.setFootView(false);
            // 获取tweet数据
            presenter.loadTweets();
            return;
        }
        // Kept so that onClick can find the activity behind a tapped tile.
        activities = data;
        // 直接设置imageview
        leftImage.setImageURI(Uri.parse(imageUrlPrefix + data.get(0).getLogo() + SmallSize
        ));
        leftName.setText(data.get(0).getName());
        rightTopImage.setImageURI(Uri.parse(imageUrlPrefix + data.get(1).getLogo() + SmallSize
        ));
        rightTopName.setText(data.get(1).getName());
        rightBottomImage.setImageURI(Uri.parse(imageUrlPrefix + data.get(2).getLogo() + SmallSize
        ));
        rightBottomName.setText(data.get(2).getName());

        // Tile click listeners are set only here, after activities is assigned, so onClick runs
        // only once activities holds data.
        leftImage.setOnClickListener(this);
        rightTopImage.setOnClickListener(this);
        rightBottomImage.setOnClickListener(this);

        // 给recyclerview添加adapter
        recyclerView.setExtraViewAdapter(adapter = new SuggestionHeadTweetAdapter(this, context, headView, null, tweets));
        recyclerView.setFootView(false);
        // 获取tweet数据
        presenter.loadTweets();
    }

    @Override
    public void showLoadComplete(boolean complete) {
        recyclerView.hideLoadMore();
        recyclerView.setDataFull(complete);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void showTweets(List<Tweet> data) {
        tweets.clear();
        // The list is replaced rather than extended, so this shows a fresh first page, while
        // appendTweets adds later pages.
        tweets.addAll(0, data);
        recyclerView.getAdapter().notifyDataSetChanged();
        // Example: with pageCount 3, once getPageNo has handed out pages 1 to 3, nextPage is 4,
        // which passes 3, so the list is marked full and load-more stops.
        if (nextPage > pageCount) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void appendTweets(List<Tweet> data) {
        int itemAdded = data.size();
        int startPosition = tweets.size();
        tweets.addAll(startPosition, data);
        // The notified range starts one past the list index: with 10 tweets held and 10 added, the
        // adapter is told about positions 11 to 20.
        recyclerView.getAdapter().notifyItemRangeInserted(startPosition + 1, itemAdded);
        if (nextPage > pageCount) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
    }

    @Override
    public String getPraiseTweetId() {
        return praiseTweetId;
    }

    /**
     * praisePosition indexes tweets, and praiseAction 0 means like and 1 means unlike; both start
     * at -1.
     */
    int praisePosition = -1, praiseAction = -1;

    @Override
    public void onLikeSuccess() {
        // Example: 5 likes with action 0 become 6; action 1 on 0 stays 0 rather than -1. Any other
        // action keeps the status and count as they were but still refreshes the list.
        int praisedNum = tweets.get(praisePosition).getPraiseNums();
        switch (praiseAction) {
            case 0:
                tweets.get(praisePosition).setIsPraise(Tweet.PRAISED);
                praisedNum += 1;
                break;
            case 1:
                tweets.get(praisePosition).setIsPraise(Tweet.UNPRAIDES);
                praisedNum = praisedNum == 0 ? 0 : praisedNum - 1;
                break;
        }
        tweets.get(praisePosition).setPraiseNums(praisedNum);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Suffix added after each logo path when the head tile image URLs are built.
     */
    private static final String SmallSize = "@!PRODUCT_COMMON_M";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            arg1 = getArguments().getString(ARG_PARAM1);
            arg2 = getArguments().getString(ARG_PARAM2);
        }
        // The host activity serves as the context for toasts, inflation and starting the template
        // activities.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main_suggesstion, container, false);
        initViews();

        // The presenter is created after initViews, so the head and list views exist before
        // showActivities can run.
        presenter = new TweetPresenter(this);
        // 获取Activity数据
        presenter.loadActivities();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The tapped view id gives the tile index, which gives the activity; its templateMark
        // picks TemplateAActivity or TemplateBActivity, and the article id goes along as
        // "article_id". Any other mark does nothing.
        switch (activities.get(positionIdMap.get(viewId)).getTemplateMark()) {
            case "templateA":
                Intent intenta = new Intent(context, TemplateAActivity.class);
                intenta.putExtra("article_id", activities.get(positionIdMap.get(viewId)).getArticleId());
                context.startActivity(intenta);
                break;
            case "templateB":
                Intent intentb = new Intent(context, TemplateBActivity.class);
                intentb.putExtra("article_id", activities.get(positionIdMap.get(viewId)).getArticleId());
                context.startActivity(intentb);
                break;
        }
    }

}
