// Stand-in for the Baidu place search result page (the SDK is not served).
package com.baidu.mapapi.search.poi;

public class PoiResult {
    /**
     * Fixed at 0 here; the Baidu SDK reports the page it returned.
     */
    public int getCurrentPageNum() {
        return 0;
    }
}
