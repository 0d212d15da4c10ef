// Stand-in for the Baidu place search (the SDK and its server are not served): looks the uid up in
// the small place list in PlaceList and answers on the main thread, as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.PlaceList;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** An unknown uid answers with no address and no location. */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (listener == null || option == null) {
            return false;
        }
        String address = null;
        LatLng location = null;
        // Matches against the local PlaceList rows instead of Baidu's servers; a miss still
        // answers through the callback, with no error field to tell it apart.
        for (String[] place : PlaceList.PLACES) {
            if (place[0].equals(option.uid)) {
                address = place[3];
                location = new LatLng(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
            }
        }
        final PoiDetailResult result = new PoiDetailResult(address, location);
        final OnGetPoiSearchResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
