/*
 * Holds one page of results: the total count across all pages and this page's list.
 */
package com.elnenia.rigar.flowerdating.http.vo;

/**
 * 分页数据 {totalCount, list}
 */
public class HttpPage<T> {
    private int totalCount;
    private T list;

    public int getTotalCount() {
        return totalCount;
    }

    public T getList() {
        return list;
    }
}
