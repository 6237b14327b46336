/*
 * Shows the items in the shopping cart, one row per CartGoodsBean, through a view holder that both
 * fills the row and reacts to it. bindData copies price, picture, name, stock limit, selection and
 * quantity from the bean and its GoodsBean into the views. User actions do not change the list
 * directly. Toggling selection flips the bean's flag and posts a GoodsSelectChange event, and a
 * quantity change posts UpdateShopCartNum with the bean and the new number, leaving both to
 * EventBus subscribers. Tapping the picture opens the product's detail screen.
 */
package com.syvinex.cdshg.adapter.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.event.ShopCartEvent;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.view.ProductCountersView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ShopCartAdapter extends BaseQuickAdapter<CartGoodsBean, ShopCartAdapter.ShopCartViewHolder> {
    public ShopCartAdapter() {
        // Every row inflates this layout; it must contain all ids the holder binds, or binding
        // throws.
        super(R.layout.item_shopcart);
    }

    @Override
    protected void convert(ShopCartViewHolder helper, CartGoodsBean item) {
        // All per-row work is delegated to the holder, which keeps the bound bean for its click
        // handlers.
        helper.bindData(item);
    }

    /**
     * Acts as the quantity counter's listener, so changes in pcAdd come back to
     * updateProductNubmer.
     */
    static class ShopCartViewHolder extends BaseViewHolder implements ProductCountersView.UpdateProductNumberListener {
        @BindView(R.id.iv_sold_out)
        ImageView ivSoldOut;
        @BindView(R.id.tv_name)     TextView tvName;
        @BindView(R.id.vi_type_split)       View viTypeSplit;
        @BindView(R.id.pc_add) ProductCountersView pcAdd;
        @BindView(R.id.iv_shop_pic)        ImageView ivShopPic;
        @BindView(R.id.rl_type)        RelativeLayout rlType;
        @BindView(R.id.tv_money)       TextView tvMoney;
        @BindView(R.id.tv_goods_ck)    TextView tvGoodsCk;
        @BindView(R.id.tv_type_name)   TextView tvTypeName;
        @BindView(R.id.tv_del)         TextView tvDel;
        @BindView(R.id.tv_product_desc) TextView tvProductDesc;
        @BindView(R.id.tv_type_ck)     TextView tvTypeCk;

        /**
         * Set on every bindData call; the click and counter callbacks read it, so it always refers
         * to the row's current item.
         */
        private CartGoodsBean itemBean;

        public ShopCartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(CartGoodsBean cartGoodsBean) {
            itemBean = cartGoodsBean;
            GoodsBean goodsBean = cartGoodsBean.getGoodsBean();
            // The text is "¥" followed by whatever parsePrice returns for the goods price.
            tvMoney.setText(String.format("%s%s", "¥", StringUtil.parsePrice(goodsBean.getGoodsPrice())));
            Glide.with(itemView.getContext()).load(goodsBean.getGoodsPic()).placeholder(R.mipmap.loading_product_item).into(ivShopPic);
            tvName.setText(goodsBean.getGoodsName());
            // Stock number caps how high the counter can go.
            pcAdd.setMaxNum(goodsBean.getStockNum());
            tvGoodsCk.setSelected(cartGoodsBean.isSelected());

            // The listener is removed before the count is set and attached again after it. Any
            // callback that setGoodsNumber triggers therefore cannot post an update for a value
            // that came from the bean rather than the user.
            pcAdd.removeUpdateProcuctNumberListener();
            pcAdd.setGoodsNumber(cartGoodsBean.getNum());
            pcAdd.setUpdateProductNumberListener(this);

            // Both branches set visibility because holders are recycled and would otherwise keep
            // the previous row's badge state. The badge is hidden when isIsAdded is true.
            if (cartGoodsBean.isIsAdded()) {
                ivSoldOut.setVisibility(View.INVISIBLE);
            } else {
                ivSoldOut.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.iv_shop_pic)
        public void onPicClicked(View view) {
            ProductDetailsActivity.startActivity(view.getContext(), itemBean.getGoodsBean());
        }

        @OnClick(R.id.tv_goods_ck)
        public void onGoodsSelectClicked(View view) {
            // Reads the toggle view's own state, which bindData keeps equal to the bean's flag,
            // and then updates both.
            boolean isSelected = !view.isSelected();
            view.setSelected(isSelected);
            itemBean.setSelected(isSelected);
            EventBus.getDefault().post(new ShopCartEvent.GoodsSelectChange());
        }

        @Override
        public void updateProductNubmer(@NotNull View view, int num) {
            // Only the event carries the new number; the bean's stored count is not changed here,
            // and the view argument is unused.
            EventBus.getDefault().post(new ShopCartEvent.UpdateShopCartNum(itemBean, num));
        }
    }
}
