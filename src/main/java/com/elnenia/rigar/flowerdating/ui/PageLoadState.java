/*
 * Holds one product's comment paging for StoreDetailActivity. pageNo is the next page to request
 * and is moved on by one through advancePage. The page and comment totals are set separately.
 */
package com.elnenia.rigar.flowerdating.ui;

/**
 * 一个商品的评论分页状态：下一次要加载的页、评论总数和总页数
 */
class PageLoadState {
    final StoreDetailActivity activity;
    private int pageNo;
    private int evaluateCount;
    private int pageCount;

    PageLoadState(StoreDetailActivity activity, int pageNo, int evaluateCount, int pageCount) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.evaluateCount = evaluateCount;
        this.pageCount = pageCount;
    }

    int getPageNo() {
        return pageNo;
    }

    /**
     * advancePage has no upper bound and can move pageNo past pageCount, so any stop condition has
     * to compare getPageNo with getPageCount.
     */
    void advancePage() {
        pageNo++;
    }

    int getPageCount() {
        return pageCount;
    }

    void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }
}
