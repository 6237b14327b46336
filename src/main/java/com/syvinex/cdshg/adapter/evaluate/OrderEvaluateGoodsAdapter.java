/*
 * Lists the goods of an order for review. Each row shows picture, name, summary and price, plus an
 * action button whose text and target depend on whether the item has been commented. A commented
 * item opens its evaluation details, and an uncommented one opens the evaluation form. Both
 * screens receive the order number and goods. Tapping the picture opens product details.
 */
package com.syvinex.cdshg.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateActivity;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateDetailsActivity;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.bean.evaluate.EvaluateGoodsBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.utils.StringUtil;

public class OrderEvaluateGoodsAdapter extends BaseQuickAdapter<EvaluateGoodsBean, BaseViewHolder> {
    public OrderEvaluateGoodsAdapter() {
        super(R.layout.item_order_evaluate_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateGoodsBean evaluateGoodsBean) {
        GoodsBean goodsBean = evaluateGoodsBean.getGoodsBean();

        ImageView imageView = helper.getView(R.id.iv_goods_pic);
        TextView tvName = helper.getView(R.id.tv_product_name);
        TextView tvDesc = helper.getView(R.id.tv_product_desc);
        final TextView tvPrice = helper.getView(R.id.tv_product_price);
        TextView tvAction = helper.getView(R.id.tv_action);

        // The image loader is tied to the RecyclerView's context rather than the row's.
        Glide.with(getRecyclerView().getContext())
                .load(goodsBean.getGoodsPic())
                .placeholder(R.mipmap.loading_product_item)
                .into(imageView);

        tvName.setText(goodsBean.getGoodsName());
        tvDesc.setText(goodsBean.getGoodsSummary());
        tvPrice.setText(String.format("%s%s", "¥", StringUtil.parsePrice(goodsBean.getGoodsPrice())));
        // Reads "view evaluation" when commented, otherwise "evaluate now".
        tvAction.setText(evaluateGoodsBean.isIsCommented() ? "查看评价" : "立即评价");
        // The listener reads the bean back from the tag when clicked, so a recycled button always
        // acts on the item it was last bound to.
        tvAction.setTag(evaluateGoodsBean);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvaluateGoodsBean egBean = (EvaluateGoodsBean) view.getTag();
                // The commented flag is checked again at click time, so the screen opened matches
                // the bean's flag at that moment.
                if (egBean.isIsCommented()) {
                    GoodsEvaluateDetailsActivity.startActivity(view.getContext(), egBean.getOrderNo(), egBean.getGoodsBean());
                } else {
                    GoodsEvaluateActivity.startActivity(view.getContext(), egBean.getOrderNo(), egBean.getGoodsBean());
                }
            }
        });

        // Same GoodsBean as goodsBean above, taken into a final local so the anonymous listener
        // can capture it.
        final GoodsBean bean = evaluateGoodsBean.getGoodsBean();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductDetailsActivity.startActivity(view.getContext(), bean);
            }
        });
    }
}
