/*
 * Cart line item that holds the stored goods JSON, a quantity, an added flag and a local selection
 * flag. On first access it turns that JSON into a GoodsBean and caches it, so callers share one
 * decoded instance per item.
 */
package com.syvinex.cdshg.bean.cart;

import android.text.TextUtils;

import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.utils.GsonUtil;

public class CartGoodsBean {
    private String Id;
    private String UserId;
    private String PId;
    /**
     * Only getGoodsBean reads this. Changing it after the first getGoodsBean call has no effect on
     * the cached object.
     */
    private String PJsonContent;
    private int Num;
    private String CreatedTime;
    private String CreatedBy;

    private boolean IsAdded;
    /**
     * Local selection state, held apart from IsAdded and from the other stored fields.
     */
    private boolean selected;
    private GoodsBean goodsBean;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Decodes PJsonContent once and caches the result. A null or empty string yields a new default
     * GoodsBean rather than being handed to GsonUtil.
     */
    public GoodsBean getGoodsBean() {
        if (goodsBean == null) {
            if (TextUtils.isEmpty(PJsonContent)) {
                goodsBean = new GoodsBean();
            } else {
                goodsBean = GsonUtil.toBean(PJsonContent, GoodsBean.class);
            }
        }
        return goodsBean;
    }

    public boolean isIsAdded() {
        return IsAdded;
    }

    public void setIsAdded(boolean isAdded) {
        IsAdded = isAdded;
    }

    /**
     * Replaces the cached object. Passing null makes the next getGoodsBean decode PJsonContent
     * again.
     */
    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPId() {
        return PId;
    }

    public void setPId(String PId) {
        this.PId = PId;
    }

    public String getPJsonContent() {
        return PJsonContent;
    }

    public void setPJsonContent(String PJsonContent) {
        this.PJsonContent = PJsonContent;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }
}
