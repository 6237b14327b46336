/*
 * Describes one purchase in a spending history: project name, buy date, price and expiry as text,
 * a total count, and a list of DetailListBean entries, each giving a seller employee name and a
 * consume date. Alongside this data it keeps an open flag that starts false and changes only
 * through setOpen.
 */
package com.syvinex.cdshg.bean.user;

import java.util.List;

public class ExpendHistoryBean {

    private String ProjectName;
    private String BuyDate;
    /**
     * Price is kept as a string, so no arithmetic or rounding happens here.
     */
    private String BuyPrice;
    private String ExpirationDate;
    /**
     * TotalCount is stored separately from DetailList and is never checked against its size.
     */
    private int TotalCount;
    private List<DetailListBean> DetailList;
    /**
     * Lower-case unlike the other fields, and false for every new instance until setOpen is
     * called.
     */
    private boolean open;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getBuyDate() {
        return BuyDate;
    }

    public void setBuyDate(String buyDate) {
        BuyDate = buyDate;
    }

    public String getBuyPrice() {
        return BuyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        BuyPrice = buyPrice;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<DetailListBean> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        DetailList = detailList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public static class DetailListBean {

        private String SalerEmpName;
        private String ConsumeDate;

        public String getSalerEmpName() {
            return SalerEmpName;
        }

        public void setSalerEmpName(String salerEmpName) {
            SalerEmpName = salerEmpName;
        }

        public String getConsumeDate() {
            return ConsumeDate;
        }

        public void setConsumeDate(String consumeDate) {
            ConsumeDate = consumeDate;
        }
    }
}
