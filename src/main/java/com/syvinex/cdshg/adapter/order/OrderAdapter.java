/*
 * Renders each order as a card with its number, state text, first product's name, summary and
 * picture, total item count and paid amount, and up to two action buttons picked by order state.
 * Tapping a card opens its details. The buttons start payment, evaluation, usage history or a
 * confirmed delete. A successful delete only posts OrderEvent.DelOrder on the default EventBus;
 * removing the row is delOrder's job, which a receiver of that event can call.
 */
package com.syvinex.cdshg.adapter.order;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateActivity;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateDetailsActivity;
import com.syvinex.cdshg.activity.evaluate.OrderEvaluateGoodsListActivity;
import com.syvinex.cdshg.activity.order.OrderDetailsActivity;
import com.syvinex.cdshg.activity.user.ExpendHistoryActivity;
import com.syvinex.cdshg.bean.event.OrderEvent;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.bean.order.OrderBean;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单列表：订单号、状态、商品、实付金额，以及与订单详情相同的操作（删除、付款、评价、使用详情）
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_order);
        // Set once in the constructor; the item is read from the adapter at click time, so it
        // follows later list changes.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetailsActivity.startActivity(view.getContext(), (OrderBean) adapter.getItem(position));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean item) {
        helper.setText(R.id.tv_order_no, String.format("订单号：%s", item.getOrderNo()));
        helper.setText(R.id.tv_order_state, item.getOrderStateStr());

        // Quantity sums ProCount over every product line while the card shows only the first
        // product; e.g. lines of 2 and 3 give 共5件商品 with line one's picture.
        int quantity = 0;
        GoodsBean goodsBean = null;
        ArrayList<OrderBean.ProListBean> proList = item.getProList();
        // A null or empty product list leaves quantity 0 and goodsBean null, handled by the else
        // branch below.
        if (proList != null && !proList.isEmpty()) {
            goodsBean = proList.get(0).getGoodsBean();
            for (OrderBean.ProListBean proListBean : proList) {
                quantity += proListBean.getProCount();
            }
        }

        ImageView ivPic = helper.getView(R.id.iv_pic);
        if (goodsBean != null) {
            helper.setText(R.id.tv_name, goodsBean.getGoodsName());
            helper.setText(R.id.tv_desc, goodsBean.getGoodsSummary());
            Glide.with(ivPic.getContext()).load(goodsBean.getGoodsPic()).placeholder(R.mipmap.loading_product_item).into(ivPic);
        } else {
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_desc, "");
            ivPic.setImageBitmap(null);
        }
        // The same StringUtil.parsePrice result is passed to AccountActivity, so the shown amount
        // matches the one sent to payment.
        helper.setText(R.id.tv_price, String.format("共%d件商品  实付：%s%s", quantity, "¥", StringUtil.parsePrice(item.getPayMoney())));

        TextView tvAction1 = helper.getView(R.id.tv_action_1);
        TextView tvAction2 = helper.getView(R.id.tv_action_2);
        // Both buttons are hidden first because a recycled row may carry the previous order's
        // buttons; each case shows only what it needs, and any other state leaves both hidden.
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.GONE);

        switch (item.getOrderState()) {
            case OrderBean.ORDER_STATUS_UNPAID:
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText("删除订单");
                // Listeners capture this bind's item; rebinding the row replaces them, so a
                // visible button acts on the order currently shown.
                tvAction1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelOrder(v.getContext(), item);
                    }
                });
                tvAction2.setVisibility(View.VISIBLE);
                tvAction2.setText("去付款");
                tvAction2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountActivity.startActivity(v.getContext(), item.getOrderNo(), StringUtil.parsePrice(item.getPayMoney()));
                    }
                });
                break;
            case OrderBean.ORDER_STATUS_DONE:
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText("删除订单");
                tvAction1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelOrder(v.getContext(), item);
                    }
                });
                tvAction2.setVisibility(View.VISIBLE);
                // isIsAllCommented chooses between viewing and writing reviews; evaluate checks
                // the same flag.
                tvAction2.setText(item.isIsAllCommented() ? "查看评价" : "立即评价");
                tvAction2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluate(v.getContext(), item);
                    }
                });
                break;
            case OrderBean.ORDER_STATUS_TO_BE_USED:
                tvAction2.setVisibility(View.VISIBLE);
                tvAction2.setText("查看使用详情");
                tvAction2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExpendHistoryActivity.startActivity(v.getContext());
                    }
                });
                break;
        }
    }

    /**
     * 只有一个商品时直接评价/查看评价，多个商品时进入该订单的商品评价列表
     */
    private void evaluate(Context context, OrderBean orderBean) {
        ArrayList<OrderBean.ProListBean> proList = orderBean.getProList();
        // Only exactly one product line goes straight to that product; a null list, an empty one
        // or several lines open the order's goods list instead, e.g. two products open
        // OrderEvaluateGoodsListActivity.
        if (proList != null && proList.size() == 1) {
            GoodsBean goodsBean = proList.get(0).getGoodsBean();
            if (!orderBean.isIsAllCommented()) {
                GoodsEvaluateActivity.startActivity(context, orderBean.getOrderNo(), goodsBean);
            } else {
                GoodsEvaluateDetailsActivity.startActivity(context, orderBean.getOrderNo(), goodsBean);
            }
        } else {
            OrderEvaluateGoodsListActivity.startActivity(context, orderBean.getOrderNo());
        }
    }

    private void requestDelOrder(final Context context, final OrderBean orderBean) {
        // The request is sent only from the 删除 button's listener; 取消 is given no listener.
        DialogFactory.showAlertDialog(context,
                "是否要删除订单?",
                "删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The response passes through ResponseFun and RxHelper's thread switch
                        // before the observer, whose onNext reads data as a Boolean.
                        NetApiGeneratorFactory.getNetApiCenter()
                                .delOrder(orderBean.getOrderNo())
                                .map(new ResponseFun<>())
                                .compose(RxHelper.<BaseResponseBean<Boolean>>switchMainThread())
                                .subscribe(new ShgNetApiObserver<BaseResponseBean<Boolean>>(context) {
                                    @Override
                                    public void onSubscribeEnd(final Disposable d) {
                                    }

                                    @Override
                                    public void onNext(final BaseResponseBean<Boolean> value) {
                                        // Only true counts as deleted; false shows the server's
                                        // result message and posts no event.
                                        if (value.data) {
                                            ToastUtil.show(context, "删除成功");
                                            // The event carries this same OrderBean instance, so
                                            // delOrder's indexOf matches it even if OrderBean has
                                            // no custom equals.
                                            EventBus.getDefault().post(new OrderEvent.DelOrder(orderBean));
                                        } else {
                                            ToastUtil.show(context, value.getResultMessage());
                                        }
                                    }
                                });
                    }
                }, "取消", null);
    }

    /**
     * 删除订单后从列表中移除
     */
    public void delOrder(OrderBean bean) {
        // indexOf uses equals; an order not in the list gives -1 and is ignored, so a repeated
        // event does nothing.
        int position = getData().indexOf(bean);
        if (position != -1) {
            remove(position);
        }
    }
}
