/*
 * Cart event types with final public fields: a new quantity for one cart item, a field-less
 * selection-change marker, and an integer cart state code.
 */
package com.syvinex.cdshg.bean.event;

import com.syvinex.cdshg.bean.cart.CartGoodsBean;

public interface ShopCartEvent {
    class UpdateShopCartNum {
        public final CartGoodsBean cartGoodsBean;
        public final int num;

        public UpdateShopCartNum(CartGoodsBean cartGoodsBean, int num) {
            this.cartGoodsBean = cartGoodsBean;
            this.num = num;
        }
    }

    class GoodsSelectChange {
    }

    class ShopCartStateChange {
        public final int state;

        public ShopCartStateChange(int state) {
            this.state = state;
        }
    }
}
