/*
 * Handles a suggestion response. A null result or a null list clears the results and closes the
 * popup. Otherwise it keeps only suggestions in the fixed city and the selected region, turns them
 * into AddressItems, shows them, and starts one detail lookup for each. handleCount is reset to 0
 * first, so PoiDetailListener can tell when every answer for this batch has arrived.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.elnenia.rigar.flowerdating.entity.AddressItem;

import java.util.ArrayList;
import java.util.List;

class SuggestionResultListener implements OnGetSuggestionResultListener {
    final LocationSelector instance;

    SuggestionResultListener(LocationSelector instance) {
        this.instance = instance;

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        if (result == null
                || result.getAllSuggestions() == null) {
            instance.clearSearch();
            instance.dismissPopup();
            return;
        }
        List<SuggestionInfo> list = result.getAllSuggestions();
        int length = list.size();
        instance.handleCount = 0;
        List<AddressItem> mSearchResultList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            SuggestionInfo item = list.get(i);
            if (instance.judgeLocation(item.city, item.district)) {
                // Copies the suggestion's uid and key; city and district are set next.
                AddressItem addressItem = new AddressItem(item.uid, item.key, "");
                addressItem.setCity(item.city);
                addressItem.setDistrict(item.district);
                mSearchResultList.add(addressItem);
            }
        }
        // When no suggestion passes the filter, the previous results are left as they are.
        if (mSearchResultList.size() != 0)
            instance.showSearchResults(mSearchResultList);
        // Lookups start only after the items are in localSearch, so each answer's count is
        // compared with the new size. With no items the loop does nothing.
        for (int i = 0; i < mSearchResultList.size(); i++) {
            instance.searchDetail(mSearchResultList.get(i));
        }
    }
}
