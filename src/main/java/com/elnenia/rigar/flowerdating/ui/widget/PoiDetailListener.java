/*
 * Receives the answer to one detail lookup started by searchDetail and writes the returned detail
 * address and location into the AddressItem it was created for. Each answer increments the
 * selector's shared handleCount. When the count equals the number of current results, the list is
 * refreshed and the popup shown, unless the input was emptied in the meantime. onGetPoiResult only
 * logs.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.util.Log;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.elnenia.rigar.flowerdating.entity.AddressItem;
import com.elnenia.rigar.flowerdating.util.StringUtils;

class PoiDetailListener implements OnGetPoiSearchResultListener {
    final LocationSelector instance;
    final AddressItem item;

    PoiDetailListener(LocationSelector instance, AddressItem item) {
        this.instance = instance;
        this.item = item;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {

        Log.i("result", result.getCurrentPageNum() + "");
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        Log.i("resultDetail", "" + result.getAddress());

        item.setDetailAddress(result.getAddress());
        item.setLocation(result.getLocation());
        // Once every pending detail request has answered, refresh the list
        instance.handleCount++;
        // For example, with 3 results the third answer makes handleCount 3. If the input is now
        // empty, the results are cleared and the popup closed.
        if (instance.handleCount == instance.localSearch.size() && StringUtils.isEmpty(instance.searchInput.getText().toString())) {
            instance.clearSearch();
            instance.dismissPopup();
        }

        // After the clear above, localSearch is empty while handleCount is at least 1, so this
        // refresh runs only when the input still holds text.
        if (instance.handleCount == instance.localSearch.size()) {
            instance.localRv.getAdapter().notifyDataSetChanged();
            instance.showPopup();
        }
    }
}
