/*
 * Carries the query for a paged goods list: page number and size, an optional keyword, category
 * ids and goods ids. It also holds a page counter and a total that the caller fills in through the
 * setters. The shorter constructors chain into the five-argument one, so every instance is built
 * there.
 */
package com.syvinex.cdshg.bean.goods;

import java.util.List;

public class GoodsRequestParams {

    /**
     * No constructor sets pageTotal or currPage, so both stay 0 until setPageTotal and setCurrPage
     * are called.
     */
    private int pageTotal;
    private int currPage;

    private int PageIndex; // 页码 起始页码为1
    private int PageSize; // 每页记录数
    private String Keywords; // 搜索关键字 <可空>
    private List<Integer> GoodsTypeIds; // 商品类别IDs
    private List<Integer> GoodsIds; // 商品IDs

    /**
     * Defaults to page 1 with 20 records per page, and leaves Keywords and GoodsIds null.
     */
    public GoodsRequestParams(List<Integer> goodsTypeIds) {
        this(1, 20, goodsTypeIds);
    }

    public GoodsRequestParams(int pageIndex, int pageSize, List<Integer> goodsTypeIds) {
        this(pageIndex, pageSize, null, goodsTypeIds, null);
    }

    public GoodsRequestParams(int pageIndex, int pageSize, String keywords, List<Integer> goodsTypeIds,
            List<Integer> goodsIds) {
        this.PageIndex = pageIndex;
        this.PageSize = pageSize;
        this.Keywords = keywords;
        this.GoodsTypeIds = goodsTypeIds;
        this.GoodsIds = goodsIds;
    }

    /**
     * Compares the records covered so far with the total, using currPage rather than PageIndex.
     * With currPage 2, PageSize 20 and pageTotal 45, 40 < 45 gives true; with currPage 3, 60 is
     * not below 45, so it gives false. Before either counter is set it returns false, since 0 < 0
     * is false.
     */
    public boolean isMore() {
        return currPage * PageSize < pageTotal;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public List<Integer> getGoodsTypeIds() {
        return GoodsTypeIds;
    }

    public void setGoodsTypeIds(List<Integer> goodsTypeIds) {
        GoodsTypeIds = goodsTypeIds;
    }

    public List<Integer> getGoodsIds() {
        return GoodsIds;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        GoodsIds = goodsIds;
    }

}
