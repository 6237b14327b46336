/*
 * Order line record holding a product id, name, type, price string, count, discount and two flags,
 * plus product JSON that getGoodsBean decodes on demand and caches. Because it is Serializable,
 * instances can go through Java serialization. The goodsBean field is not transient, so any cached
 * object is serialized along with it.
 */
package com.syvinex.cdshg.bean.evaluate;

import android.text.TextUtils;

import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.utils.GsonUtil;

import java.io.Serializable;

public class EvaluateGoodsBean implements Serializable {
    private int Id;
    private String OrderNo;
    private String ProId;
    private String ProName;
    private int ProTypeId;
    private String ProTypeName;
    /**
     * Price is kept as text, not a number, so any arithmetic needs the caller to parse it first.
     */
    private String Price;
    private int ProCount;
    private int Discount;
    /**
     * Only getGoodsBean reads this, and only before the first decode. Later edits do not reach the
     * cached GoodsBean.
     */
    private String ProJson;
    private boolean IsMatter;
    private boolean IsCommented;
    private GoodsBean goodsBean;

    /**
     * Uses the same lazy pattern as CartGoodsBean. A null or empty ProJson gives an empty
     * GoodsBean; otherwise GsonUtil.toBean decodes it. In both cases the result is stored, so
     * later calls return that same instance.
     */
    public GoodsBean getGoodsBean() {
        if (goodsBean == null) {
            if (TextUtils.isEmpty(ProJson)) {
                goodsBean = new GoodsBean();
            } else {
                goodsBean = GsonUtil.toBean(ProJson, GoodsBean.class);
            }
        }
        return goodsBean;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getProId() {
        return ProId;
    }

    public void setProId(String ProId) {
        this.ProId = ProId;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public int getProTypeId() {
        return ProTypeId;
    }

    public void setProTypeId(int ProTypeId) {
        this.ProTypeId = ProTypeId;
    }

    public String getProTypeName() {
        return ProTypeName;
    }

    public void setProTypeName(String ProTypeName) {
        this.ProTypeName = ProTypeName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public int getProCount() {
        return ProCount;
    }

    public void setProCount(int ProCount) {
        this.ProCount = ProCount;
    }

    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int Discount) {
        this.Discount = Discount;
    }

    public String getProJson() {
        return ProJson;
    }

    public void setProJson(String ProJson) {
        this.ProJson = ProJson;
    }

    public boolean isIsMatter() {
        return IsMatter;
    }

    public void setIsMatter(boolean IsMatter) {
        this.IsMatter = IsMatter;
    }

    public boolean isIsCommented() {
        return IsCommented;
    }

    public void setIsCommented(boolean IsCommented) {
        this.IsCommented = IsCommented;
    }
}
