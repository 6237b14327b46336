/*
 * Holds one goods record: identity and category, price and sale mode text, prescription and
 * booking flags, stock count, an availability status and an ordered image list. Fields are filled
 * through the setters and read back through the getters. The only derived value is getGoodsPic,
 * which reads the first entry of the image list. The class and its nested image type are both
 * Serializable, so a whole record, images included, can be written with standard Java
 * serialization.
 */
package com.syvinex.cdshg.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsBean implements Serializable {

    /**
     * Fixed, so serialized records stay readable across builds as long as the fields remain
     * compatible; an incompatible field change calls for a new value.
     */
    private static final long serialVersionUID = 5039920253074174230L;

    // 商品编码
    private String GoodsId;
    // 商品名称
    private String GoodsName;
    // 商品类别ID
    private String GoodsTypeId;
    // 商品类别名称
    private String GoodsTypeName;
    // 是否为处方药
    private boolean IsMatter;

    // 是否可以预约
    private boolean IsTime;

    // 原价
    private String GoodsPrice;
    // 医院销售，会员销售
    private String GoodsTime;
    // 商品描述
    private String GoodsSummary;
    // 商品详细介绍
    private String GoodsDesc;
    // 商品库存
    private int StockNum;
    /*
     * 1 为可用 0不可用
     */
    private int GoodsStatus;
    // 商品图片
    private ArrayList<ImagesBean> Images;

    /**
     * The getter and setter use different stems (isIsMatter and setMatter), but both act on
     * IsMatter.
     */
    public boolean isIsMatter() {
        return IsMatter;
    }

    public void setMatter(boolean matter) {
        IsMatter = matter;
    }

    public String getGoodsSummary() {
        return GoodsSummary;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsTypeId() {
        return GoodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        GoodsTypeId = goodsTypeId;
    }


    public void setGoodsSummary(String goodsSummary) {
        GoodsSummary = goodsSummary;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        GoodsTypeName = goodsTypeName;
    }

    public int getGoodsStatus() {
        return GoodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        GoodsStatus = goodsStatus;
    }

    /**
     * isIsTime/setIsTime and isTime/setTime are two accessor pairs over the same IsTime field, so
     * a write through either pair is seen by both getters.
     */
    public boolean isIsTime() {
        return IsTime;
    }

    public void setIsTime(boolean isTime) {
        IsTime = isTime;
    }

    public  boolean isTime(){
        return IsTime;
    }

    public void setTime(boolean time) {
        IsTime = time;
    }

    public String getGoodsTime() {
        return GoodsTime;
    }

    public void setGoodsTime(String goodsTime) {
        GoodsTime = goodsTime;
    }

    public String getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public int getStockNum() {
        return StockNum;
    }

    public void setStockNum(int stockNum) {
        StockNum = stockNum;
    }

    public String getGoodsDesc() {
        return GoodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        GoodsDesc = goodsDesc;
    }

    public ArrayList<ImagesBean> getImages() {
        return Images;
    }

    /**
     * Stores the given list by reference, so later changes made through the caller's list or
     * through getImages show up in this record.
     */
    public void setImages(ArrayList<ImagesBean> images) {
        Images = images;
    }

    /**
     * 第一张图片地址，无图片时为空串
     */
    public String getGoodsPic() {
        // A null list and an empty list are treated alike; when the first image exists but its URL
        // is null, null is returned rather than the empty string.
        if (Images != null && !Images.isEmpty()) {
            return Images.get(0).getImageUrl();
        }
        return "";
    }

    /**
     * 图片
     */
    public static class ImagesBean implements Serializable {

        /**
         * ImagesBean must itself be Serializable, because GoodsBean carries a list of them and
         * serializing a record holding a non-serializable element throws NotSerializableException.
         */
        private static final long serialVersionUID = 1056975153041735855L;

        private String Id;

        private String ImageUrl;

        /**
         * The no-argument constructor leaves both fields null; the two-argument one sets the id
         * and URL in one step.
         */
        public ImagesBean() {

        }

        public ImagesBean(String id, String imageUrl) {
            super();
            this.Id = id;
            this.ImageUrl = imageUrl;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.ImageUrl = imageUrl;
        }

    }

}
