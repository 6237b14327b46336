/*
 * Shows products in a list with a layout chosen by the caller and an add-to-cart button on each
 * row. Each bind fills picture, name, summary and price, and stores the item in the button's tag.
 * One shared listener reads the tag back and passes the view and goods to the IAddProductToCart
 * given at construction.
 */
package com.syvinex.cdshg.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.utils.StringUtil;

public class ProductListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private IAddProductToCart iAddProductToCart;

    /**
     * The given layout must contain every id that convert looks up.
     */
    public ProductListAdapter(int layoutResId, IAddProductToCart iAddProductToCart) {
        super(layoutResId);
        this.iAddProductToCart = iAddProductToCart;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        TextView tvName = helper.getView(R.id.tv_product_name);
        TextView tvDesc = helper.getView(R.id.tv_product_desc);
        TextView tvPrice = helper.getView(R.id.tv_product_price);
        View addCart = helper.getView(R.id.tv_add_shopping_cart);

        Glide.with(imageView.getContext())
                .load(item.getGoodsPic())
                .placeholder(R.mipmap.loading_product_item)
                .into(imageView);

        tvName.setText(item.getGoodsName());
        tvDesc.setText(item.getGoodsSummary());
        // Formats as "¥ " followed by the parsed price and then "元".
        tvPrice.setText(String.format("%s %s元", "¥", StringUtil.parsePrice(item.getGoodsPrice())));

        // The tag is refreshed on every bind, so a recycled button always carries its current
        // item.
        addCart.setTag(item);
        addCart.setOnClickListener(addCartClickListener);
    }

    /**
     * A single listener instance serves every row; it finds the item through the tag instead of
     * capturing it.
     */
    private View.OnClickListener addCartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            // A null or foreign tag is ignored rather than cast, so such clicks do nothing.
            if (tag instanceof GoodsBean) {
                iAddProductToCart.addShoppingCart(view, (GoodsBean) tag);
            }
        }
    };
}
