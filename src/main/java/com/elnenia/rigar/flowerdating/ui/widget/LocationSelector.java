/*
 * Builds and drives a location-picking dialog whose ViewPager has two pages: a search page with a
 * region spinner, an input field and a clear button, and a history page listing saved addresses.
 * Typing or changing the region sends a suggestion request for the region name plus the text.
 * SuggestionResultListener keeps only results in the fixed city and the selected region, shows
 * them, and starts one detail lookup per item. PoiDetailListener counts those answers in
 * handleCount before the popup list under the input is refreshed. Picking a search result or a
 * history entry goes through select(). init() must run before the setters and show methods,
 * because it creates the dialog, views and listeners they use.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.dao.AddressDao;
import com.elnenia.rigar.flowerdating.dao.AreaDao;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.AddressItem;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.elnenia.rigar.flowerdating.entity.SelectionItem;
import com.elnenia.rigar.flowerdating.ui.pager.ViewListPagerAdapter;
import com.elnenia.rigar.flowerdating.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationSelector implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ImageView clearButton;
    EditText searchInput;
    private ImageView arrowButton;
    ViewPager localViewpager;
    private View viewpagerContent;
    private Context context;
    DialogBuilder dialog;
    private View locationView;
    private View historyView;
    Spinner squareSpinner;
    /**
     * Replaced by the DAO result in initViews before the history adapter is built on it. After
     * that, addHistory and setHistory change it in place so the adapter keeps seeing the same
     * list.
     */
    private List<Address> localHistory;
    private RecyclerView historyRv;
    /**
     * Counts detail answers for the current batch of results. SuggestionResultListener resets it
     * to 0, and PoiDetailListener compares it with localSearch's size.
     */
    int handleCount = 0;
    /**
     * Set by select() just before it sets the text programmatically, so InputTextWatcher ignores
     * that one change.
     */
    boolean textChange = false;
    List<SelectionItem> squares;
    private SuggestionSearch searchSuggestions;
    /**
     * The region name last queried; judgeLocation accepts only suggestions whose district equals
     * it.
     */
    String region;
    private View popContentView;
    private PopupWindow popWindow;
    RecyclerView localRv;
    /**
     * Shared with SearchResultAdapter and only changed in place, with the adapter notified after
     * each change.
     */
    List<AddressItem> localSearch;
    private AddressItem addressItem;
    /**
     * Index of the visible page: 0 is search and 1 is history. The popup only drops down while
     * page 0 is showing.
     */
    private int currentPage = 0;
    /**
     * Every suggestion request is limited to this city, and judgeLocation matches against it.
     */
    private static String city = "广州市";

    public LocationSelector(Context context) {
        this.context = context;
        localHistory = new ArrayList<>();
        squares = new ArrayList<>();
        localSearch = new ArrayList<>();
    }

    /**
     * Sets textChange before setText so the watcher does not start a new search for the picked
     * text. Then it moves the cursor to the end, shows the positive button and closes the popup.
     */
    void select(AddressItem item) {
        addressItem = item;
        textChange = true;
        searchInput.setText(item.getAddress());
        searchInput.setSelection(item.getAddress().length());
        showPositiveButton();
        if (popWindow != null)
            popWindow.dismiss();
    }

    // Only suggestions in the fixed city and the currently selected region are accepted
    boolean judgeLocation(String city, String region) {
        // A null or empty city or region rejects the suggestion. For example, with region "A"
        // selected, a suggestion whose district is "B" returns false.
        if (StringUtils.isEmpty(city) ||
                StringUtils.isEmpty(region))
            return false;
        if (city.equals(LocationSelector.city) && region.equals(this.region))
            return true;
        return false;
    }

    /**
     * Each lookup gets its own PoiSearch and listener. The listener writes the answer into this
     * same AddressItem instance, which is the one held in localSearch.
     */
    void searchDetail(final AddressItem item) {
        PoiSearch mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new PoiDetailListener(this, item));
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(item.getUid()));
    }

    /**
     * Empty text clears the results, the popup, the clear button and the positive button.
     * Otherwise the region is prefixed to the keyword: region "R" with text "park" sends "Rpark",
     * limited to the fixed city. The positive button is hidden in both cases, because the text no
     * longer matches a picked item.
     */
    void setQuery(String region, String s) {
        if (StringUtils.isEmpty(s)) {
            clearSearch();
            dismissPopup();
            clearButton.setVisibility(View.GONE);
            hidePositiveButton();
        } else {
            hidePositiveButton();
            clearButton.setVisibility(View.VISIBLE);
            this.region = region;
            s = this.region + s;
            searchSuggestions.requestSuggestion(new SuggestionSearchOption().keyword(s).city(city));
        }
    }

    /**
     * The list is emptied and the adapter notified before the new items are added and reported as
     * inserted from position 0.
     */
    final void showSearchResults(List<AddressItem> mSearchResultList) {
        localSearch.clear();
        localRv.getAdapter().notifyDataSetChanged();
        localSearch.addAll(mSearchResultList);
        localRv.getAdapter().notifyItemRangeInserted(0, mSearchResultList.size());
    }

    /**
     * The region list comes from AreaDao and the history from AddressDao. The popup's list content
     * is prepared here, but the PopupWindow itself is created later in showPopup.
     */
    private void initViews() {
        dialog = new DialogBuilder(context);
        viewpagerContent = LayoutInflater.from(context).inflate(R.layout.view_dialog_viewpager, null);
        localViewpager = viewpagerContent.findViewById(R.id.view_dialog_viewpager);
        locationView = LayoutInflater.from(context).inflate(R.layout.view_dialog_location, null);
        historyView = LayoutInflater.from(context).inflate(R.layout.view_dialog_location_his, null);
        squareSpinner = locationView.findViewById(R.id.view_dialog_location_square);
        historyRv = historyView.findViewById(R.id.view_dialog_location_his_rv);
        arrowButton = locationView.findViewById(R.id.view_dialog_location_arrow);
        arrowButton.setOnClickListener(this);
        // The field is reassigned to the history page's arrow after the search page's arrow
        // already has the listener, so both arrows report clicks.
        arrowButton = historyView.findViewById(R.id.view_dialog_location_his_arrow);
        arrowButton.setOnClickListener(this);
        searchInput = locationView.findViewById(R.id.view_dialog_location_et);
        clearButton = locationView.findViewById(R.id.view_dialog_location_close);
        AreaDao areaDao = AreaDao.getInstance();
        // The converted list is added only when the conversion does not return null.
        if (AreaDao.listToSelectionItem(areaDao.queryForAll()) != null)
            squares.addAll(AreaDao.listToSelectionItem(areaDao.queryForAll()));
        AddressDao addressDao = AddressDao.getInstance();
        localHistory = addressDao.queryForAll();
        historyRv.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        decoration.setDivider(context.getResources().getDrawable(R.drawable.com_divider_bg_line));
        historyRv.addItemDecoration(decoration);
        historyRv.setItemAnimator(new DefaultItemAnimator());
        historyRv.setAdapter(new HistoryAdapter(this, context, localHistory, R.layout.com_lv_item_tv));


        // Page order matters: index 0 is the search view and index 1 is the history view, which
        // onClick and onPageSelected rely on.
        List<View> pagers = new ArrayList<>();
        pagers.add(locationView);
        pagers.add(historyView);
        localViewpager.setAdapter(new ViewListPagerAdapter(pagers));
        dialog.setCustomView(viewpagerContent);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Inflated once and reused as the content of the popup when it is created.
        popContentView = LayoutInflater.from(context).inflate(R.layout.com_recyclerview, null);

        popContentView.setLayoutParams(params1);
        localRv = popContentView.findViewById(R.id.com_recyclerview);
        localRv.setLayoutManager(new LinearLayoutManager(context));
        localRv.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration decoration1 = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        decoration1.setDivider(context.getResources().getDrawable(R.drawable.com_divider));
        localRv.addItemDecoration(decoration1);
        localRv.setAdapter(new SearchResultAdapter(this, context, localSearch, R.layout.item_location_dialog_pop));

    }

    private void initSuggestionSearch() {
        OnGetSuggestionResultListener listener = new SuggestionResultListener(this);
        searchSuggestions = SuggestionSearch.newInstance();
        searchSuggestions.setOnGetSuggestionResultListener(listener);
    }

    /**
     * Uses the views from initViews, so it must run after it. It also creates the suggestion
     * search.
     */
    private void initListeners() {
        clearButton.setOnClickListener(this);
        locationView.findViewById(R.id.view_dialog_location_his_tv).setOnClickListener(this);
        initSuggestionSearch();

        searchInput.addTextChangedListener(new InputTextWatcher(this));

        localViewpager.setOnPageChangeListener(this);
        squareSpinner.setOnItemSelectedListener(new SquareSelectedListener(this));
    }

    /**
     * Does nothing while the popup is showing. The first call creates the window; later calls
     * redisplay it only when there are results. In both cases it drops down under the input only
     * while page 0 is current.
     */
    final void showPopup() {
        if (popWindow != null && popWindow.isShowing()) {
        } else if (popWindow == null ||
                (localSearch != null && localSearch.size() != 0)) {
            if (popWindow != null && localSearch != null && localSearch.size() != 0) {
                if (currentPage == 0)
                    popWindow.showAsDropDown(searchInput);
            } else {
                popWindow = new PopupWindow(popContentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // INPUT_METHOD_NEEDED keeps the soft keyboard working while the popup is open, so
                // the user can keep typing.
                popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popWindow.setTouchable(true);

                if (currentPage == 0)
                    popWindow.showAsDropDown(searchInput);
            }
        }
    }

    final void dismissPopup() {
        if (popWindow != null && popWindow.isShowing())
            popWindow.dismiss();
    }

    final void clearSearch() {
        localSearch.clear();
        localRv.getAdapter().notifyDataSetChanged();
    }

    public LocationSelector setNegativeButton(String txt, View.OnClickListener l) {
        dialog.setNegativeButton(txt, l);
        return this;
    }

    /**
     * Moves an entry with the same id to the top, or inserts a new one there. For example, ids
     * [3,5,7] followed by adding 5 give [5,3,7]. The list then scrolls back to the top.
     */
    public void addHistory(Address address) {
        boolean isChange = false;
        int position = -1;
        for (int i = 0, length = localHistory.size(); i < length; i++) {
            if (localHistory.get(i).getId() == address.getId()) {
                isChange = true;
                position = i;
                break;
            }
        }
        if (isChange) {
            localHistory.remove(position);
        }
        localHistory.add(0, address);
        historyRv.getAdapter().notifyDataSetChanged();
        historyRv.scrollToPosition(0);


    }

    /**
     * Changes the list in place so the history adapter keeps its reference.
     */
    public void setHistory(List<Address> address) {
        localHistory.clear();
        localHistory.addAll(address);
        historyRv.getAdapter().notifyDataSetChanged();
    }

    public LocationSelector setPositiveButton(String txt, View.OnClickListener l) {
        dialog.setPositiveButton(txt, l);
        return this;
    }

    public void showPositiveButton() {
        dialog.getPositiveButton().setVisibility(View.VISIBLE);
    }

    public void init() {
        initViews();
        initListeners();
    }

    /**
     * Rebuilds the spinner from the new areas and selects index 0.
     */
    public void setSquares(List<Area> squares) {
        this.squares.clear();
        this.squares.addAll(AreaDao.listToSelectionItem(squares));
        CommonUtils.setupSpinner(squareSpinner, this.squares, context, 0);
    }

    public void hidePositiveButton() {
        dialog.getPositiveButton().setVisibility(View.GONE);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public AddressItem getSelectedAddress() {
        return addressItem;
    }

    @Override
    public void onClick(View v) {
        // The history label and the search arrow go to page 1, and the history arrow goes back to
        // page 0. Clearing the text triggers the watcher, which sends an empty query that clears
        // the results whenever a region is selected.
        switch (v.getId()) {
            case R.id.view_dialog_location_his_tv:
            case R.id.view_dialog_location_arrow:
                localViewpager.setCurrentItem(1, true);
                break;
            case R.id.view_dialog_location_close:
                searchInput.setText("");
                break;
            case R.id.view_dialog_location_his_arrow:
                localViewpager.setCurrentItem(0, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Going back to page 0 redisplays the popup once it has been created. Going to page 1
        // closes it.
        currentPage = position;
        if (position == 0 && popWindow != null)
            showPopup();
        if (position == 1 && popWindow != null)
            popWindow.dismiss();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
