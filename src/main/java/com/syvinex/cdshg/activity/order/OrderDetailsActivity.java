/*
 * Shows one order, looked up by the order number passed in the intent. The order is loaded from
 * the network when the screen opens, on pull-to-refresh and after an evaluation-success event.
 * Each load stores the returned OrderBean in a shared field and writes the order and payment
 * summaries into text views. It then picks a status object whose build method sets the status
 * label and wires the two action buttons; its click handlers read that same field. Goods rows come
 * from a nested adapter, and each row holds its own ticket list adapter. EventBus registration
 * happens in findViewById and is undone in onDestroy.
 */
package com.syvinex.cdshg.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alroto.baseview.InsideListView;
import com.alroto.baseview.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateActivity;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateDetailsActivity;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.activity.goods.ShopCartActivity;
import com.syvinex.cdshg.activity.refund.ApplyRefundActivity;
import com.syvinex.cdshg.activity.user.ExpendHistoryActivity;
import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.event.OrderEvent;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.bean.order.OrderBean;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.LocalApi;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.TimeUtils;
import com.syvinex.cdshg.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order detail screen; it implements the refresh listener so that pull-to-refresh and explicit
 * reloads share the same onRefresh path.
 */
public class OrderDetailsActivity extends NBaseNetActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(com.syvinex.cdshg.R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(com.syvinex.cdshg.R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(com.syvinex.cdshg.R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(com.syvinex.cdshg.R.id.tv_address)
    TextView tvAddress;
    @BindView(com.syvinex.cdshg.R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(com.syvinex.cdshg.R.id.tv_pay_info)
    TextView tvPayInfo;
    @BindView(com.syvinex.cdshg.R.id.lv_goods)
    InsideListView lvGoods;
    @BindView(com.syvinex.cdshg.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(com.syvinex.cdshg.R.id.ll_action)
    View llAction;
    @BindView(com.syvinex.cdshg.R.id.line_pay)
    View linePay;
    @BindView(com.syvinex.cdshg.R.id.tv_action_1)
    TextView tvAction1;
    @BindView(com.syvinex.cdshg.R.id.tv_action_2)
    TextView tvAction2;
    @BindView(com.syvinex.cdshg.R.id.tv_apply_refund)
    TextView tvApplyRefund;

    /**
     * Replaced on every successful load by bindUI, which chooses a subclass from the fetched
     * status and calls its build.
     */
    private UiOrderState uiOrderState;

    /**
     * Null until the first onNext of onRefresh. The status click handlers, delOrder, payOrder and
     * buyAgain all read it, so they act on the most recently loaded order.
     */
    private OrderBean orderBean;
    /**
     * Read from the intent extra; it is the key for both the getOrder and isRefund requests.
     */
    private String orderNo;
    private static final String EXTRA_ORDER_BEAN = "EXTRA_ORDER_BEAN";
    private static final String EXTRA_ORDER_NO = "ORDER_NO";

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_order_details;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        // With no order number there is nothing to load, so the screen is closed. finish() only
        // requests closing and does not return from this method.
        if (TextUtils.isEmpty(orderNo)) {
            finish();
        }
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(final View v) {
        onBackPressed();
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        tvTitleCenter.setText("订单详情");

        swipeRefreshLayout.setOnRefreshListener(this);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the first
        // load is started by calling onRefresh directly.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        NetApiGeneratorFactory.getNetApiCenter()
                .getOrder(orderNo)
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<>())
                .compose(RxHelper.<OrderBean>switchMainThread())
                .subscribe(new ShgNetApiObserver<OrderBean>() {

                    @Override
                    public void onSubscribeEnd(final Disposable d) {
                        // The end callback releases the tracked disposable and stops the spinner,
                        // whichever path (first load, pull, or event) started it.
                        OrderDetailsActivity.this.dispose(d);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(final Disposable d) {
                        super.onSubscribe(d);
                        // Tracks the subscription with the activity; it is released again in
                        // onSubscribeEnd.
                        OrderDetailsActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(final OrderBean value) {
                        orderBean = value;
                        bindUI(orderBean);
                    }
                });
    }

    /**
     * The order info block is always written. The payment block is written for every status except
     * unpaid, ORDER_STATE_REFUND_IN and unknown ones. For example, ORDER_STATE_REFUNDED binds
     * payment, creates RefundState(2) and shows "Refund completed". The goods list is rebound last
     * with a fresh adapter.
     */
    private void bindUI(OrderBean orderBean) {
        bindOrderInfo(orderBean);

        int state = orderBean.getOrderState();
        switch (state) {
            case OrderBean.ORDER_STATUS_UNPAID://未付款
                uiOrderState = new UnpaidState();
                break;
            // Unshipped and delivered share one state object; WaitDeliveredState picks the label
            // by checking the status again.
            case OrderBean.ORDER_STATUS_UNSHIPPED://待发货
            case OrderBean.ORDER_STATUS_DELIVERED://待收货
                bindOrderPay(orderBean);
                uiOrderState = new WaitDeliveredState();
                break;
            case OrderBean.ORDER_STATUS_DONE://已完成
                bindOrderPay(orderBean);
                uiOrderState = new DoneState(orderBean);
                break;
            case OrderBean.ORDER_STATUS_CANCEL://已取消
                bindOrderPay(orderBean);
                uiOrderState = new CancelState();
                break;
            case OrderBean.ORDER_STATUS_TO_BE_USED:
                bindOrderPay(orderBean);
                uiOrderState = new WaitForUseState();
                break;
            // The four refund statuses map to codes 1 to 4, and RefundState uses the code only to
            // pick its label.
            case OrderBean.ORDER_STATE_REFUNDING:
                bindOrderPay(orderBean);
                uiOrderState = new RefundState(1);
                break;
            case OrderBean.ORDER_STATE_REFUNDED:
                bindOrderPay(orderBean);
                uiOrderState = new RefundState(2);
                break;
            case OrderBean.ORDER_STATE_REFUND_ERR:
                bindOrderPay(orderBean);
                uiOrderState = new RefundState(3);
                break;
            case OrderBean.ORDER_STATE_REFUND_IN:
                uiOrderState = new RefundState(4);
                break;
            default:
                uiOrderState = new UnknownState();
                break;
        }
        uiOrderState.build();

        // A new adapter is created on each load and given the raw product list together with the
        // status.
        lvGoods.setAdapter(new GoodsAdapter(this, orderBean.getProList(), state));
    }

    /**
     * Builds four lines: order number, order time, total item count and total price. Only the
     * values are colored, through covertOrderValue, while the labels keep the view's default
     * color.
     */
    private void bindOrderInfo(final OrderBean orderBean) {
        final int color = getResources().getColor(com.syvinex.cdshg.R.color.color_333333);
        final int priceColor = getResources().getColor(com.syvinex.cdshg.R.color.product_price);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("订单号：").append(covertOrderValue(orderBean.getOrderNo(), color)).append("\n");
        builder.append("下单时间：").append(covertOrderValue(TimeUtils.convertTimeToSeconds(orderBean.getCreateTime()), color)).append("\n");
        builder.append("订单数量：");
        // Sums getProCount over every product. For example, two products with counts 2 and 3 give
        // "5". A null or empty list shows 0.
        int quantity = 0;
        ArrayList<OrderBean.ProListBean> proList = orderBean.getProList();
        if (proList != null && !proList.isEmpty()) {
            for (OrderBean.ProListBean proListBean : proList) {
                quantity += proListBean.getProCount();
            }
        }
        builder.append(covertOrderValue(String.valueOf(quantity), color));
        builder.append("\n");
        // The total is "¥" followed by StringUtil.parsePrice of the paid amount, in the price
        // color.
        builder.append("总价：").append(covertOrderValue(String.format("%s%s", "¥", StringUtil.parsePrice(orderBean.getPayMoney())), priceColor)).append("\n");
        tvOrderInfo.setText(builder);
    }

    /**
     * Returns an empty string for null or empty input, so the label is followed by nothing.
     * Otherwise the whole value gets one foreground color span. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
     * color from spreading to text appended right after it, such as the newline.
     */
    private CharSequence covertOrderValue(String value, int color) {
        CharSequence charSequence;
        if (TextUtils.isEmpty(value)) {
            charSequence = "";
        } else {
            SpannableString string = new SpannableString(value);
            string.setSpan(new ForegroundColorSpan(color), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            charSequence = string;
        }
        return charSequence;
    }

    private void bindOrderPay(final OrderBean orderBean) {
        // The block is shown for any pay status other than the string "0", including null. The
        // divider and text are made visible here.
        if (!"0".equals(orderBean.getOrderPayStatus())) {
            linePay.setVisibility(View.VISIBLE);
            tvPayInfo.setVisibility(View.VISIBLE);
            StringBuilder buff = new StringBuilder();
            buff.append("支付方式：");
            final String payMethod = orderBean.getOrderPayMethod();
            // Method code "1" is WeChat Pay, "2" is Alipay, "3" is offline payment, and any other
            // value shows "Unknown".
            if ("1".equals(payMethod)) {
                buff.append("微信支付");
            } else if ("2".equals(payMethod)) {
                buff.append("支付宝支付");
            } else if ("3".equals(payMethod)) {
                buff.append("线下支付");
            } else {
                buff.append("未知");
            }
            buff.append("\n");
            buff.append("支付时间：").append(TimeUtils.convertTimeToSeconds(orderBean.getOrderPayTime()));
            tvPayInfo.setText(buff);
        }
    }

    private void bindOrderAddress(final OrderBean orderBean) {
    }

    private void bindOrderLogistics(final OrderBean orderBean) {
    }

    /**
     * Each subclass's build sets the status label, the action-row visibility and the button
     * listeners for one order status.
     */
    private abstract class UiOrderState {
        abstract void build();
    }

    /**
     * Unpaid: action 1 reads "Delete order" and action 2 reads "Go to pay". Both buttons share
     * this listener, which tells them apart by view id. The label reads "Awaiting payment".
     */
    private class UnpaidState extends UiOrderState implements View.OnClickListener {
        @Override
        void build() {
            llAction.setVisibility(View.GONE);

            tvAction2.setVisibility(View.VISIBLE);
            tvAction1.setVisibility(View.VISIBLE);
            tvAction1.setText("删除订单");
            tvAction1.setOnClickListener(this);
            tvAction2.setText("去付款");
            tvAction2.setOnClickListener(this);

            tvOrderState.setText("待付款");
        }

        @Override
        public void onClick(final View v) {
            // Delete goes through the confirmation dialog in delOrder; pay opens AccountActivity
            // with the order number and paid amount.
            switch (v.getId()) {
                case com.syvinex.cdshg.R.id.tv_action_1:
                    //删除订单
                    delOrder(orderBean);
                    break;
                case com.syvinex.cdshg.R.id.tv_action_2:
                    payOrder(orderBean);
                    break;
            }
        }
    }

    /**
     * Shows no action row. The label is "Awaiting shipment" for ORDER_STATUS_UNSHIPPED and
     * "Awaiting receipt" otherwise, read from the orderBean field that onNext set before bindUI
     * ran.
     */
    private class WaitDeliveredState extends UiOrderState {
        @Override
        void build() {
            llAction.setVisibility(View.GONE);
            tvOrderState.setText(orderBean.getOrderState() == OrderBean.ORDER_STATUS_UNSHIPPED ? "待发货" : "待收货");
        }
    }

    /**
     * Cancelled: only action 2 is shown, as "Buy again", which re-adds the order's goods to the
     * cart. The label reads "Cancelled".
     */
    private class CancelState extends UiOrderState implements View.OnClickListener {
        @Override
        void build() {
            llAction.setVisibility(View.GONE);

            tvAction1.setVisibility(View.GONE);
            tvAction2.setVisibility(View.VISIBLE);
            tvAction2.setText("再次购买");
            tvAction2.setOnClickListener(this);

            tvOrderState.setText("已取消");
        }

        @Override
        public void onClick(final View v) {
            if (v.getId() == com.syvinex.cdshg.R.id.tv_action_2) {
                //再次购买
                buyAgain(orderBean);
            }
        }
    }

    /**
     * "To be used": the action row is shown, and action 2 reads "View usage details". The refund
     * button's visibility is not set here. It waits for the isRefund query, so it keeps its
     * earlier visibility until that answer arrives.
     */
    private class WaitForUseState extends UiOrderState implements View.OnClickListener {
        @Override
        void build() {
            llAction.setVisibility(View.VISIBLE);
            tvAction1.setVisibility(View.GONE);
            tvApplyRefund.setOnClickListener(this);
            tvAction2.setVisibility(View.VISIBLE);
            tvAction2.setOnClickListener(this);
            tvAction2.setText("查看使用详情");
            tvOrderState.setText("待使用");

            NetApiGeneratorFactory.getNetApiCenter()
                    .isRefund(orderNo)
                    .compose(RxHelper.<Boolean>transformerData())
                    .subscribe(new ShgNetApiObserver<Boolean>() {
                        @Override
                        public void onSubscribeEnd(final Disposable d) {
                            OrderDetailsActivity.this.dispose(d);
                        }

                        @Override
                        public void onSubscribe(final Disposable d) {
                            super.onSubscribe(d);
                            OrderDetailsActivity.this.addSubscription(d);
                        }

                        @Override
                        public void onNext(final Boolean value) {
                            // true shows the "Apply for refund" button and false hides it.
                            if (value) {
                                tvApplyRefund.setVisibility(View.VISIBLE);
                            } else {
                                tvApplyRefund.setVisibility(View.GONE);
                            }
                        }
                    });
        }

        @Override
        public void onClick(final View v) {
            // Usage details opens ExpendHistoryActivity. The refund button opens
            // ApplyRefundActivity with the order number and paid amount.
            if (v.getId() == com.syvinex.cdshg.R.id.tv_action_2) {
                //查看使用详情
                ExpendHistoryActivity.startActivity(v.getContext());
            } else if (v.getId() == com.syvinex.cdshg.R.id.tv_apply_refund) {
                //申请退款

                ApplyRefundActivity.startActivity(OrderDetailsActivity.this, orderBean.getOrderNo(), orderBean.getPayMoney());
            }
        }
    }

    /**
     * Label-only state for refunds: 1 "Refund requested", 2 "Refund completed", 3 "Refund failed",
     * 4 "Refund in progress". Any other code leaves the label as it was.
     */
    private class RefundState extends UiOrderState {

        int state = 0;

        public RefundState(final int state) {
            this.state = state;
        }

        @Override
        void build() {
            llAction.setVisibility(View.GONE);
            switch (state) {
                case 1:
                    tvOrderState.setText("申请退款");
                    break;
                case 2:
                    tvOrderState.setText("退款完成");
                    break;
                case 3:
                    tvOrderState.setText("退款失败");
                    break;
                case 4:
                    tvOrderState.setText("退款中");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Completed order. It keeps the bean it was built with, which bindUI passes in from the load
     * being bound.
     */
    private class DoneState extends UiOrderState implements View.OnClickListener {
        private OrderBean orderBean;

        public DoneState(final OrderBean orderBean) {
            this.orderBean = orderBean;
        }

        @Override
        public void onClick(final View v) {
            // Evaluation works only for orders with exactly one product. If not all items are
            // commented, GoodsEvaluateActivity opens; otherwise GoodsEvaluateDetailsActivity shows
            // the existing evaluation. A null list or any count other than 1 shows a toast that
            // means "Please upgrade to the latest version".
            if (v.getId() == com.syvinex.cdshg.R.id.tv_action_2) {
                //查看评价  or  立即评价
                ArrayList<OrderBean.ProListBean> proList = orderBean.getProList();
                if (proList != null && proList.size() == 1) {
                    GoodsBean goodsBean = proList.get(0).getGoodsBean();
                    if (!orderBean.isIsAllCommented()) {//评价
                        GoodsEvaluateActivity.startActivity(OrderDetailsActivity.this, orderBean.getOrderNo(), goodsBean);
                    } else {//查看评价
                        GoodsEvaluateDetailsActivity.startActivity(OrderDetailsActivity.this, orderBean.getOrderNo(), goodsBean);
                    }
                } else {
                    ToastUtil.show(OrderDetailsActivity.this, "请升级最新版本");
                }
            } else if (v.getId() == com.syvinex.cdshg.R.id.tv_action_1) {
                //删除订单
                delOrder(orderBean);
            }
        }

        @Override
        void build() {
            // Action 1 is "Delete order". Action 2 reads "View evaluation" once everything is
            // commented and "Evaluate now" before that. The label reads "Completed".
            llAction.setVisibility(View.GONE);

            tvAction1.setVisibility(View.VISIBLE);
            tvAction1.setOnClickListener(this);
            tvAction1.setText("删除订单");
            tvAction2.setVisibility(View.VISIBLE);
            tvAction2.setOnClickListener(this);
            tvAction2.setText(orderBean.isIsAllCommented() ? "查看评价" : "立即评价");
            tvOrderState.setText("已完成");
        }
    }

    /**
     * Asks "Cancel the order?" with Yes/No buttons. Yes only shows an "In development..." toast,
     * and No has no listener, so the dialog just closes.
     */
    private void cancelOrder(final OrderBean orderBean) {
        DialogFactory.showAlertDialog(this,
                "是否取消订单?",
                "是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        ToastUtil.show(OrderDetailsActivity.this, "开发中...");
                    }
                }, "否", null);
    }

    /**
     * Collects the non-null GoodsBean of each product; if none remain, nothing happens. concatMap
     * sends one addGoodsToCart request per goods, one after another in list order. toList waits
     * for all of them, so the cart opens once at the end. For example, three products with one
     * null bean give two requests followed by one cart launch. An error in any request ends the
     * chain without onNext, so the cart does not open.
     */
    private void buyAgain(final OrderBean orderBean) {
        ArrayList<OrderBean.ProListBean> proList = orderBean.getProList();
        if (proList != null && !proList.isEmpty()) {
            List<GoodsBean> goodsBeans = new ArrayList<>();
            for (OrderBean.ProListBean proListBean : proList) {
                GoodsBean goodsBean = proListBean.getGoodsBean();
                if (goodsBean != null) {
                    goodsBeans.add(goodsBean);
                }
            }

            if (!goodsBeans.isEmpty()) {
                Observable.fromIterable(goodsBeans)
                        .concatMap(new Function<GoodsBean, ObservableSource<BaseResponseBean<CartGoodsBean>>>() {
                            @Override
                            public ObservableSource<BaseResponseBean<CartGoodsBean>> apply(final GoodsBean goodsBean) {
                                return NetApiGeneratorFactory.getNetApiCenter().addGoodsToCart(goodsBean.getGoodsId());
                            }
                        })
                        .compose(RxHelper.<CartGoodsBean>transformerData())
                        .toList()
                        .map(new Function<List<CartGoodsBean>, Boolean>() {
                            @Override
                            public Boolean apply(final List<CartGoodsBean> cartGoodsBeans) {
                                return true;
                            }
                        })
                        .toObservable()
                        .subscribe(new ShgNetApiObserver<Boolean>() {
                            @Override
                            public void onSubscribeEnd(final Disposable d) {
                            }

                            @Override
                            public void onNext(final Boolean value) {
                                ShopCartActivity.startActivity(OrderDetailsActivity.this);
                            }
                        });
            }
        }
    }

    /**
     * Fallback for unmatched statuses: the label reads "Status lost" and the action row is hidden.
     */
    private class UnknownState extends UiOrderState {
        @Override
        void build() {
            tvOrderState.setText("状态丢失啦");
            llAction.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the payment screen with the order number and the amount to pay.
     */
    private void payOrder(final OrderBean orderBean) {
        AccountActivity.startActivity(this, orderBean.getOrderNo(), orderBean.getPayMoney());
    }

    /**
     * Asks "Delete the order?" with "Delete" and "Cancel" buttons; the request is sent only on
     * confirm. When the response data is true, it shows "Deleted", posts a DelOrder event carrying
     * the bean so subscribers can react, and closes the screen. Otherwise it shows the server's
     * result message.
     */
    private void delOrder(final OrderBean orderBean) {
        DialogFactory.showAlertDialog(context,
                "是否要删除订单?",
                "删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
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
                                        if (value.data) {
                                            ToastUtil.show(context, "删除成功");
                                            EventBus.getDefault().post(new OrderEvent.DelOrder(orderBean));
                                            finish();
                                        } else {
                                            ToastUtil.show(context, value.getResultMessage());
                                        }
                                    }
                                });
                    }
                }, "取消", null);
    }

    /**
     * Static nested adapter that holds the activity explicitly. It uses it for inflation, Glide
     * loads and starting product details. The adapter also acts as the click listener for every
     * goods row.
     */
    static class GoodsAdapter extends BaseAdapter implements View.OnClickListener {

        private LayoutInflater mInflater;
        private List<OrderBean.ProListBean> beans;
        private int orderState;

        private OrderDetailsActivity acty;

        public GoodsAdapter(OrderDetailsActivity acty, List<OrderBean.ProListBean> beans, int orderState) {
            this.beans = beans;
            this.acty = acty;
            this.orderState = orderState;
            mInflater = LayoutInflater.from(acty);
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public OrderBean.ProListBean getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(com.syvinex.cdshg.R.layout.item_order_detail_goods, null);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.bind(this, getItem(position));
            return convertView;
        }

        public int getOrderState() {
            return orderState;
        }

        @Override
        public void onClick(View v) {
            GoodsBean bean = (GoodsBean) v.getTag(com.syvinex.cdshg.R.id.obj_goods_bean);
            ProductDetailsActivity.startActivity(acty, bean);
        }

        /**
         * Each holder owns one TicketAdapter, attached to its ticket list when the holder is made;
         * every bind only swaps the adapter's data.
         */
        static class ViewHolder {
            @BindView(com.syvinex.cdshg.R.id.iv_pic)
            ImageView ivPic;
            @BindView(com.syvinex.cdshg.R.id.tv_name)
            TextView tvName;
            @BindView(com.syvinex.cdshg.R.id.tv_desc)
            TextView tvDesc;
            @BindView(com.syvinex.cdshg.R.id.tv_price)
            TextView tvPrice;
            @BindView(com.syvinex.cdshg.R.id.item_view)
            View itemView;
            @BindView(com.syvinex.cdshg.R.id.lv_ticket)
            ListView lvTicket;

            TicketAdapter mAdapter;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                mAdapter = new TicketAdapter(view.getContext());
                lvTicket.setAdapter(mAdapter);
            }

            /**
             * With goods, it fills the name, summary and "¥" price, stores the bean for the click
             * handler and loads the picture with a placeholder. Without goods, it clears the
             * picture and text and shows "¥0.00". Null tickets become an empty list, so setDatas
             * always receives a list.
             */
            public void bind(GoodsAdapter adapter, OrderBean.ProListBean bean) {
                GoodsBean goodsBean = bean.getGoodsBean();
                if (goodsBean != null) {
                    tvDesc.setText(goodsBean.getGoodsSummary());
                    tvName.setText(goodsBean.getGoodsName());
                    tvPrice.setText(String.format("%s%s", "¥", StringUtil.parsePrice(goodsBean.getGoodsPrice())));
                    itemView.setTag(com.syvinex.cdshg.R.id.obj_goods_bean, goodsBean);
                    itemView.setOnClickListener(adapter);
                    Glide.with(adapter.acty).load(goodsBean.getGoodsPic()).placeholder(com.syvinex.cdshg.R.mipmap.loading_product_item).into(ivPic);
                } else {
                    ivPic.setImageBitmap(null);
                    tvPrice.setText(String.format("%s%s", "¥", "0.00"));
                    tvDesc.setText("");
                    tvName.setText("");
                }
                mAdapter.setDatas(bean.getTickets() != null ? bean.getTickets() : new ArrayList<OrderBean.TicketBean>());
            }

            /**
             * Keeps its own list, so it never shares the bean's ticket list; changes to that list
             * show only after the next setDatas.
             */
            static class TicketAdapter extends BaseAdapter {
                private List<OrderBean.TicketBean> datas = new ArrayList<>();
                private LayoutInflater mInflater;

                public TicketAdapter(Context context) {
                    mInflater = LayoutInflater.from(context);
                }

                public void setDatas(List<OrderBean.TicketBean> datas) {
                    // Clears then copies, and notifyDataSetChanged makes the ticket list redraw
                    // for the row's new product.
                    this.datas.clear();
                    this.datas.addAll(datas);
                    notifyDataSetChanged();
                }

                @Override
                public int getCount() {
                    return datas.size();
                }

                @Override
                public OrderBean.TicketBean getItem(int position) {
                    return datas.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = mInflater.inflate(com.syvinex.cdshg.R.layout.item_order_detail_ticket, null);

                    }
                    // Reuses a holder stored in the view's tag when one exists, otherwise wraps
                    // the view in a new BaseViewHolder.
                    BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
                    if (viewHolder == null) {
                        viewHolder = new BaseViewHolder(convertView);
                    }

                    OrderBean.TicketBean ticketBean = datas.get(position);
                    // The ticket line comes from the str_order_ticket format resource, filled with
                    // the ticket value.
                    viewHolder.setText(com.syvinex.cdshg.R.id.tv_ticket, convertView.getResources().getString(com.syvinex.cdshg.R.string.str_order_ticket, ticketBean.getTicket()));
                    TextView tvTicketState = viewHolder.getView(com.syvinex.cdshg.R.id.tv_ticket_state);
                    tvTicketState.setText(ticketBean.isIsUsed() ? "已使用" : "未使用");
                    // The label reads "Used" or "Unused". The selected flag mirrors the used flag,
                    // so state-based styling on the view can follow it.
                    tvTicketState.setSelected(ticketBean.isIsUsed());
                    return convertView;
                }
            }
        }
    }

    /**
     * Runs on the main thread, shows the spinner and reloads, so a completed order's button
     * changes from "Evaluate now" to "View evaluation".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEvaluateSuccess(OrderEvent.EvaluateSuccess success) {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the order number under the "ORDER_NO" key that findViewById reads.
     */
    public static void startActivity(final Context context, final String orderNo) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(OrderDetailsActivity.EXTRA_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    public static void startActivity(final Context context, final OrderBean bean) {
        // Only the bean's order number is passed; the screen reloads the order itself rather than
        // using this bean.
        startActivity(context, bean.getOrderNo());
    }
}
