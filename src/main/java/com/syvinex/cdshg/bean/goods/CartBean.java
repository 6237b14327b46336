/*
 * ORMLite-mapped row of the local cart table, one per stored product, with the whole GoodsBean
 * saved in a serialized column beside copies of its id and type name. ORMLite uses the no-argument
 * constructor to rebuild rows; the other constructor starts a new entry at quantity 1.
 */
package com.syvinex.cdshg.bean.goods;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地购物车(表table_cart)
 */
@DatabaseTable(tableName = "table_cart")
public class CartBean {

    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = "uid")
    private String uid;
    @DatabaseField(columnName = "goods_id")
    private String goodsId;
    @DatabaseField(columnName = "num")
    private int num;
    @DatabaseField(columnName = "typeName")
    private String typeName;
    @DatabaseField(columnName = "date")
    private long date;
    @DatabaseField(columnName = "selected")
    private boolean selected;
    @DatabaseField(columnName = "goods", dataType = DataType.SERIALIZABLE)
    private GoodsBean goods;

    public CartBean() {
    }

    public CartBean(String uid, GoodsBean goods, long date) {
        this.uid = uid;
        this.goods = goods;
        // goodsId and typeName are copied at creation and do not follow later changes to goods;
        // goods must not be null here.
        this.goodsId = goods.getGoodsId();
        this.typeName = goods.getGoodsTypeName();
        this.num = 1;
        this.date = date;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public GoodsBean getGoods() {
        return goods;
    }
}
