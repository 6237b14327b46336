/*
 * Body for submitting an order: a list of product id and count lines, built either from a single
 * product at count 1 or from cart entries with their quantities.
 */
package com.syvinex.cdshg.bean.order;

import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;

import java.util.List;

/**
 * 提交订单参数
 */
public class OrderRequestParams {

    private List<ProListBean> ProList;

    public List<ProListBean> getProList() {
        return ProList;
    }

    public void setProList(List<ProListBean> proList) {
        ProList = proList;
    }

    /**
     * Static nested, so lines can be built without an outer params instance.
     */
    public static class ProListBean {

        private String ProId;
        private int ProCount;

        // 直接购买：数量为1
        public ProListBean(GoodsBean goodsBean) {
            this.ProId = goodsBean.getGoodsId();
            this.ProCount = 1;
        }

        // 购物车结算：购物车中的数量
        public ProListBean(CartGoodsBean cartGoodsBean) {
            // Reads the id through the cart entry's GoodsBean, which must be set.
            this.ProId = cartGoodsBean.getGoodsBean().getGoodsId();
            this.ProCount = cartGoodsBean.getNum();
        }

        public String getProId() {
            return ProId;
        }

        public int getProCount() {
            return ProCount;
        }
    }
}
