/*
 * Tracks the current page number and the page and size request parameter names for a paged list.
 * Callers read getCurrentPage and the parameter names to build a request, report its outcome with
 * onPageLoaded, and call reset to start again from firstPage.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.driverlist;

import android.text.TextUtils;

/**
 * 保存分页信息
 */
public class Pagination {

    private int pageSize;
    private int firstPage = 1;
    private int currentPage = firstPage;

    private String pageParamName = "pn";
    private String sizeParamName = "ps";

    private boolean hasMoreFlag = true;

    private Pagination() {

    }

    /**
     * Empty or null parameter names keep the defaults pn and ps.
     */
    public Pagination(int firstPage, int pageSize, String pageParamName, String sizeParamName) {
        this.firstPage = firstPage;
        this.currentPage = this.firstPage;
        this.pageSize = pageSize;
        if (!TextUtils.isEmpty(pageParamName)) {
            this.pageParamName = pageParamName;
        }
        if (!TextUtils.isEmpty(sizeParamName)) {
            this.sizeParamName = sizeParamName;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void reset() {
        this.currentPage = firstPage;
        hasMoreFlag = true;
    }

    /**
     * Example with firstPage 1: two successful loads move currentPage to 3; a failed load then
     * leaves it at 3 and sets hasMore to false until reset. The return value echoes loadSuccess.
     */
    public boolean onPageLoaded(boolean loadSuccess) {
        if (loadSuccess) {
            this.currentPage++;
        }
        hasMoreFlag = loadSuccess;
        return loadSuccess;
    }

    public boolean hasMore() {
        return hasMoreFlag;
    }

    public String getPageParamName() {
        return pageParamName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSizeParamName() {
        return sizeParamName;
    }
}
