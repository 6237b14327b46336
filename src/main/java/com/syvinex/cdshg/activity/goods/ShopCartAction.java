/*
 * Static helpers for the cart screen that total, filter and comma-join a list of cart entries,
 * plus the constants for the two modes of the edit toggle button. Each static helper walks the
 * list it is given once and reads an entry's selection from its isSelected flag.
 */
package com.syvinex.cdshg.activity.goods;

import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAction {

    /**
     * The int constants are stored as the toggle button's view tag, and each matching _STR
     * constant is the label the button shows in that mode.
     */
    public static final int STATE_NORMAL = 0;
    public static final String STATE_NORMAL_STR = "编辑";
    public static final int STATE_EDIT = 1;
    public static final String STATE_EDIT_STR = "取消";

    private int state = STATE_NORMAL;


    public ShopCartAction() {
    }

    /**
     * Sums price times quantity over selected entries only, using BigDecimal arithmetic, then
     * formats to two decimals; e.g. selected entries at 12.5 x 2 and 3 x 1 give 28, returned as
     * "28.00". An empty list or no selection returns "0.00".
     */
    public static String countGoodsPrice(List<CartGoodsBean> cartGoodsBeans) {
        BigDecimal priceCount = new BigDecimal("0");
        for (CartGoodsBean cartGoodsBean : cartGoodsBeans) {
            if (cartGoodsBean.isSelected()) {
                GoodsBean goodsBean = cartGoodsBean.getGoodsBean();
                BigDecimal price = new BigDecimal(goodsBean.getGoodsPrice());
                BigDecimal num = new BigDecimal(cartGoodsBean.getNum());
                priceCount = priceCount.add(price.multiply(num));
            }
        }

        return new DecimalFormat("0.00").format(priceCount);
    }

    /**
     * Returns a new list holding the same entry objects in their original order, so callers can
     * match them back against the source list by reference.
     */
    public static List<CartGoodsBean> getSelectedGoodsBeans(List<CartGoodsBean> cartGoodsBeans) {
        List<CartGoodsBean> list = new ArrayList<>();
        for (CartGoodsBean cartGoodsBean : cartGoodsBeans) {
            if (cartGoodsBean.isSelected()) {
                list.add(cartGoodsBean);
            }
        }
        return list;
    }

    /**
     * Joins each entry's id with commas; e.g. ids 4 and 7 give "4,7", and an empty list gives "".
     */
    public static String convertCartIds(List<CartGoodsBean> cartGoodsBeans) {
        String cartIds;
        if (cartGoodsBeans.isEmpty()) {
            cartIds = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (CartGoodsBean cartGoodsBean : cartGoodsBeans) {
                builder.append(cartGoodsBean.getId()).append(",");
            }
            // Drops the trailing comma the loop appended; the empty branch above ensures at least
            // one comma exists here.
            builder.delete(builder.length() - 1, builder.length());
            cartIds = builder.toString();
        }
        return cartIds;
    }

    /**
     * Same joining as convertCartIds, but takes the goods id from each entry's nested GoodsBean.
     */
    public static String convertGoodsIds(List<CartGoodsBean> cartGoodsBeans) {
        String goodsIds;
        if (cartGoodsBeans.isEmpty()) {
            goodsIds = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (CartGoodsBean cartGoodsBean : cartGoodsBeans) {
                GoodsBean goodsBean = cartGoodsBean.getGoodsBean();
                builder.append(goodsBean.getGoodsId()).append(",");
            }
            builder.delete(builder.length() - 1, builder.length());
            goodsIds = builder.toString();
        }
        return goodsIds;
    }

    /**
     * True only for a non-empty list whose every entry is selected, so an empty cart never shows
     * as all selected.
     */
    public static boolean isSelectAll(List<CartGoodsBean> cartGoodsBeans) {
        if (!cartGoodsBeans.isEmpty()) {
            for (CartGoodsBean cartGoodsBean : cartGoodsBeans) {
                if (!cartGoodsBean.isSelected()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
