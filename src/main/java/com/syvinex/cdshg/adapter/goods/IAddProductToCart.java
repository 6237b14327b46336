/*
 * Callback through which a product list hands the tapped add-to-cart view and its goods to the
 * host.
 */
package com.syvinex.cdshg.adapter.goods;

import android.view.View;

import com.syvinex.cdshg.bean.goods.GoodsBean;

public interface IAddProductToCart {
    void addShoppingCart(View view, GoodsBean goodsBean);
}
