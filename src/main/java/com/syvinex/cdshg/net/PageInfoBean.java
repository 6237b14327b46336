/*
 * Tracks paging: page size, the page reached and the total record count.
 */
package com.syvinex.cdshg.net;

/**
 * 分页信息
 */
public class PageInfoBean
{
    private int pageTotal;
    private int currPage;
    private int pageSize;

    public PageInfoBean(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public boolean isMore()
    {
        // Page 2 at size 20 with 45 records gives 40 < 45, so true; before any load, both currPage
        // and pageTotal are 0, so false.
        return currPage * pageSize < pageTotal;
    }

    public void setPageTotal(int pageTotal)
    {
        this.pageTotal = pageTotal;
    }

    public int getCurrPage()
    {
        return currPage;
    }

    public void setCurrPage(int currPage)
    {
        this.currPage = currPage;
    }

    public int getPageSize()
    {
        return pageSize;
    }
}
