/*
 * Shopping cart screen: loads cart entries from the network into a ShopCartAdapter, keeps the
 * select-all toggle and total price in step with the entries' selection flags, and lets the user
 * delete or check out the selected entries. Whole-list adapter changes reach dataObserver, which
 * hides the bottom bar once the list is empty; selection and quantity changes from rows arrive as
 * EventBus events. The right toolbar button keeps its mode in its view tag and swaps the bottom
 * bar between total/checkout and delete. Network subscriptions are handed to addSubscription and
 * disposed in onSubscribeEnd.
 */
package com.syvinex.cdshg.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.adapter.cart.ShopCartAdapter;
import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.event.ShopCartEvent;
import com.syvinex.cdshg.bean.order.OrderBean;
import com.syvinex.cdshg.bean.order.OrderIdBean;
import com.syvinex.cdshg.bean.order.OrderRequestParams;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.EmptyUtil;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCartActivity extends NBaseNetActivity {

    /**
     * Bound by ShopCartActivity_ViewBinding, which assigns these fields directly, so they cannot
     * be private.
     */
    @BindView(R.id.rl_product)
    RecyclerView rlProduct;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(com.alroto.baseview.R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(com.alroto.baseview.R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_action_bar)
    View rlActionBar;
    @BindView(R.id.tv_total_account)
    TextView tvTotalAccount;
    @BindView(R.id.tv_del)
    TextView tvDel;

    private ShopCartAdapter mAdapter;

    /**
     * Only onChanged is overridden, so it reacts to whole-list notifications such as the
     * notifyDataSetChanged calls after select-all and deletes, but not to notifyItemChanged.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // An emptied list returns the screen to its initial state, including leaving edit
            // mode; otherwise the bar is shown and select-all is recomputed from the remaining
            // entries.
            if (mAdapter.getData().isEmpty()) {
                resetCartState();
            } else {
                rlActionBar.setVisibility(View.VISIBLE);
                updateSelectAllState();
            }
        }

    };

    public ShopCartActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void findViewById(Bundle bundle) {
        // mAdapter is created here because initRv and dataObserver both dereference it.
        mAdapter = new ShopCartAdapter();
        // Paired with the unregister call in onDestroy; the @Subscribe methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle bundle) {
        tvTitleCenter.setText("购物车");
        ivToolsRight.setTextColor(getResources().getColor(R.color.white));
        // Starts in the empty-cart state; the edit button and bottom bar stay hidden until a
        // non-empty list arrives in requestList.
        resetCartState();
        initRv();
    }

    /**
     * Restores the empty-cart layout: edit button hidden and back to normal mode, bottom bar gone,
     * checkout and total shown instead of delete, select-all off and total "¥0.00".
     */
    private void resetCartState() {
        ivToolsRight.setVisibility(View.INVISIBLE);
        ivToolsRight.setText(ShopCartAction.STATE_NORMAL_STR);
        // The tag must always be set because onEditClicked casts it to Integer.
        ivToolsRight.setTag(ShopCartAction.STATE_NORMAL);
        rlActionBar.setVisibility(View.GONE);
        tvDel.setVisibility(View.GONE);
        tvAccount.setVisibility(View.VISIBLE);
        tvTotalAccount.setVisibility(View.VISIBLE);
        tvSelectAll.setSelected(false);
        tvTotalAccount.setText(String.format("%s%s","¥", "0.00"));
    }

    /**
     * Shows what resetCartState hid; called only after a non-empty list loads.
     */
    private void loadShopCart() {
        ivToolsRight.setVisibility(View.VISIBLE);
        rlActionBar.setVisibility(View.VISIBLE);
    }

    private void initRv() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestList();
            }
        });
        rlProduct.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rlProduct);
        mAdapter.setEmptyView(EmptyUtil.getEmptyImgTextView(ShopCartActivity.this, R.mipmap.icon_shop_cart_empty, R.string.str_empty_cart));
        // The empty placeholder stays off until the first response, and onNext switches it on, so
        // it does not show while the first request is still running.
        mAdapter.isUseEmpty(false);
        mAdapter.registerAdapterDataObserver(dataObserver);
        // setOnRefreshListener fires only on a user pull, so the spinner is started by hand for
        // the first load and cleared in onSubscribeEnd.
        swipeRefreshLayout.setRefreshing(true);
        requestList();
    }

    private void updateSelectAllState() {
        tvSelectAll.setSelected(ShopCartAction.isSelectAll(mAdapter.getData()));
    }

    private void requestList() {
        // Fetches the whole cart and replaces the adapter data with it; used for both the first
        // load and pull-to-refresh.
        NetApiGeneratorFactory.getNetApiCenter().getCartList().compose(RxHelper.<List<CartGoodsBean>>transformerData()).subscribe(new ShgNetApiObserver<List<CartGoodsBean>>(this) {
            @Override
            public void onSubscribeEnd(Disposable d) {
                dispose(d);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void onNext(List<CartGoodsBean> value) {
                mAdapter.isUseEmpty(true);
                mAdapter.setNewData(value);
                // A non-empty result shows the edit button and bottom bar; an empty one leaves
                // them as they were.
                if (!value.isEmpty()) {
                    loadShopCart();
                }
            }
        });
    }

    /**
     * Flips the view's selected flag and copies the new value onto every entry; e.g. from off, all
     * entries become selected and the total covers the whole cart. With no entries only the view
     * flips.
     */
    @OnClick(R.id.tv_select_all)
    public void onSelectAllClicked(View view) {
        boolean selected = view.isSelected();
        view.setSelected(!selected);
        List<CartGoodsBean> data = mAdapter.getData();
        if (!data.isEmpty()) {
            for (CartGoodsBean cartGoodsBean : data) {
                cartGoodsBean.setSelected(!selected);
            }
            // Redraws rows and, through dataObserver, recomputes select-all from the data before
            // the total is refreshed.
            mAdapter.notifyDataSetChanged();
            totalPrice();
        }
    }

    /**
     * Deletes selected entries on the server; the local list changes only after the server answers
     * true.
     */
    @OnClick(R.id.tv_del)
    public void onDelClicked(View view) {
        final List<CartGoodsBean> beans = ShopCartAction.getSelectedGoodsBeans(mAdapter.getData());
        if (beans.isEmpty()) {
            ToastUtil.show(ShopCartActivity.this, "请选择要删除的购物车商品");
        } else {
            ShgNetApiObserver<Boolean> observer = new ShgNetApiObserver<Boolean>(ShopCartActivity.this) {
                @Override
                public void onSubscribeEnd(Disposable d) {
                    dispose(d);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void onNext(Boolean value) {
                    if (value) {
                        ToastUtil.show(ShopCartActivity.this, "删除成功");
                        List<CartGoodsBean> data = mAdapter.getData();
                        // beans holds the very objects taken from the adapter list, so removeAll
                        // matches them; an emptied list then resets the screen through
                        // dataObserver.
                        data.removeAll(beans);
                        mAdapter.notifyDataSetChanged();
                        updateSelectAllState();
                        totalPrice();
                    }
                }
            };
            requestDel(beans, observer);
        }
    }

    /**
     * Sends the comma-joined goods ids, not the cart ids; the caller's observer decides what
     * happens after the server replies.
     */
    private void requestDel(List<CartGoodsBean> beans, ShgNetApiObserver<Boolean> observer) {
        String ids = ShopCartAction.convertGoodsIds(beans);
        NetApiGeneratorFactory.getNetApiCenter().removeGoodsByCart(ids).compose(RxHelper.<Boolean>transformerData()).subscribe(observer);
    }

    @OnClick(R.id.tv_account)
    public void onAccountClicked(View view) {
        // Checkout works only on selected entries; with none selected it shows a toast and sends
        // nothing.
        final List<CartGoodsBean> cartBeans = ShopCartAction.getSelectedGoodsBeans(mAdapter.getData());
        if (!cartBeans.isEmpty()) {
            OrderRequestParams orderRequestParams = new OrderRequestParams();
            List<OrderRequestParams.ProListBean> beans = new ArrayList<>();
            orderRequestParams.setProList(beans);
            for (CartGoodsBean bean : cartBeans) {
                // One selected entry with isIsAdded false aborts the whole checkout before any
                // request; e.g. with three selected and the second flagged, nothing is submitted.
                if (!bean.isIsAdded()) {
                    ToastUtil.show(ShopCartActivity.this, "请移除下架商品");
                    return;
                }
                beans.add(new OrderRequestParams.ProListBean(bean));
            }
            // Submit the order, then load it by its number before opening the payment screen
            NetApiGeneratorFactory.getNetApiCenter().submitOrder(orderRequestParams).map(new ResponseFun<BaseResponseBean<OrderIdBean>>()).map(new ResponseFilterFun<OrderIdBean>()).flatMap(new Function<OrderIdBean, ObservableSource<BaseResponseBean<OrderBean>>>() {
                // The two map steps turn the submit response into an OrderIdBean, whose order
                // number is the only input for fetching the full order.
                @Override
                public ObservableSource<BaseResponseBean<OrderBean>> apply(OrderIdBean orderIdBean) throws Exception {
                    return NetApiGeneratorFactory.getNetApiCenter().getOrder(orderIdBean.getOrderNo());
                }
            }).compose(RxHelper.<OrderBean>transformerData()).subscribe(new ShgNetApiObserver<OrderBean>(ShopCartActivity.this) {
                @Override
                public void onSubscribeEnd(Disposable d) {
                    dispose(d);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void onNext(OrderBean value) {
                    // The payment screen gets the order number and the parsed pay amount from the
                    // fetched order.
                    AccountActivity.startActivity(ShopCartActivity.this, value.getOrderNo(), StringUtil.parsePrice(value.getPayMoney()));
                    ShgNetApiObserver<Boolean> observer = new ShgNetApiObserver<Boolean>() {
                        @Override
                        public void onSubscribeEnd(Disposable d) {
                            dispose(d);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addSubscription(d);
                        }

                        @Override
                        public void onNext(Boolean value) {
                            if (value) {
                                List<CartGoodsBean> data = mAdapter.getData();
                                // cartBeans are the same objects as in the adapter list, so
                                // removeAll drops exactly the bought entries.
                                data.removeAll(cartBeans);
                                mAdapter.notifyDataSetChanged();
                                updateSelectAllState();
                                totalPrice();
                            }
                        }
                    };
                    // Deletion runs right after the payment screen is launched, so the bought
                    // entries leave the cart whether or not payment finishes.
                    requestDel(cartBeans, observer);
                }
            });
        } else {
            ToastUtil.show(ShopCartActivity.this, "请选择要购买的商品");
        }

    }

    @OnClick(com.alroto.baseview.R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Toggles between normal and edit mode based on the tag; edit mode hides total and checkout
     * and shows delete, and selection is kept in both directions. Any other tag value throws
     * IllegalArgumentException.
     */
    @OnClick(R.id.iv_tools_right)
    public void onEditClicked(View view) {
        int state = (Integer) ivToolsRight.getTag();
        if (state == ShopCartAction.STATE_NORMAL) {
            ivToolsRight.setText(ShopCartAction.STATE_EDIT_STR);
            tvAccount.setVisibility(View.GONE);
            tvTotalAccount.setVisibility(View.GONE);
            tvDel.setVisibility(View.VISIBLE);
            ivToolsRight.setTag(ShopCartAction.STATE_EDIT);
        } else if (state == ShopCartAction.STATE_EDIT) {
            ivToolsRight.setText(ShopCartAction.STATE_NORMAL_STR);
            tvAccount.setVisibility(View.VISIBLE);
            tvTotalAccount.setVisibility(View.VISIBLE);
            tvDel.setVisibility(View.GONE);
            ivToolsRight.setTag(ShopCartAction.STATE_NORMAL);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartStateChange(ShopCartEvent.ShopCartStateChange event) {

    }

    /**
     * Fired when a row's selection changes; select-all and the total are both recomputed from the
     * whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartChange(ShopCartEvent.GoodsSelectChange event) {
        updateSelectAllState();
        totalPrice();
    }

    /**
     * Only selected entries count; e.g. 28 selected worth shows "¥28.00".
     */
    private void totalPrice() {
        String price = ShopCartAction.countGoodsPrice(mAdapter.getData());
        tvTotalAccount.setText(String.format("%s%s","¥", price));
    }

    /**
     * Sends the new quantity first and writes it to the entry only when the server answers true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartUpdateGoodsNum(ShopCartEvent.UpdateShopCartNum event) {
        final CartGoodsBean cartGoodsBean = event.cartGoodsBean;
        final int num = event.num;
        NetApiGeneratorFactory.getNetApiCenter().updateCartNum(cartGoodsBean.getId(), num).compose(RxHelper.<Boolean>transformerData()).subscribe(new ShgNetApiObserver<Boolean>() {
            @Override
            public void onSubscribeEnd(Disposable d) {
                dispose(d);
                // When the request ends the row is redrawn from the entry's current num; indexOf
                // returns -1 if the entry was removed meanwhile, and then nothing is redrawn.
                int position = mAdapter.getData().indexOf(cartGoodsBean);
                if (position != -1) {
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }


            @Override
            public void onNext(Boolean value) {
                if (value) {
                    cartGoodsBean.setNum(num);
                    // The total changes only when the updated entry is part of it.
                    if (cartGoodsBean.isSelected()) {
                        totalPrice();
                    }
                }
            }
        });
    }

    /**
     * Unregisters the adapter observer and EventBus so neither keeps calling into the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter.unregisterAdapterDataObserver(dataObserver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the cart screen from any context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShopCartActivity.class);
        context.startActivity(intent);
    }

}
