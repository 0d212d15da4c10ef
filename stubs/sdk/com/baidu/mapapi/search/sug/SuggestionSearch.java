// Stand-in for the Baidu suggestion search (the SDK and its server are not served): matches the
// keyword against the small place list in PlaceList and answers on the main thread, as the SDK does.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** A place matches when its name or address holds the keyword, or the keyword holds its district and the rest of it. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener == null || option == null || option.keyword == null) {
            return false;
        }
        final List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (String[] place : PlaceList.PLACES) {
            // Any city but 广州市 stops the loop before the first row, so the result always holds
            // null there, while the Baidu SDK searches the city given; without a city, every row
            // is tried.
            if (option.city != null && !"广州市".equals(option.city)) {
                break;
            }
            String word = option.keyword.startsWith(place[2]) ? option.keyword.substring(place[2].length()) : option.keyword;
            if (!word.isEmpty() && (place[1].contains(word) || place[3].contains(word))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.uid = place[0];
                info.key = place[1];
                info.city = "广州市";
                info.district = place[2];
                found.add(info);
            }
        }
        final OnGetSuggestionResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onGetSuggestionResult(new SuggestionResult(found.isEmpty() ? null : found));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
