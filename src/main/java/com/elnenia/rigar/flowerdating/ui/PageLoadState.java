package com.elnenia.rigar.flowerdating.ui;

/**
 * 一个商品的评论分页状态：下一次要加载的页、评论总数和总页数
 */
class PageLoadState {
    final StoreDetailActivity activity;
    private int loadedCount;
    private int pageSize;
    private int totalCount;

    PageLoadState(StoreDetailActivity activity, int loadedCount, int pageSize, int totalCount) {
        this.activity = activity;
        this.loadedCount = loadedCount;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
    }

    int getLoadedCount() {
        return loadedCount;
    }

    void incrementLoadedCount() {
        loadedCount++;
    }

    int getTotalCount() {
        return totalCount;
    }

    void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
