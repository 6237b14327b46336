/*
 * Shows cart items grouped by type. A header (split line, type name, group checkbox) is drawn only
 * on a row whose type name differs from the row before it. typeMaps holds one TypeState per type
 * name and is rebuilt in setNewData; its selected flag is true only while every item in the group
 * is selected, and each click action keeps it in step. Shared listener instances read the row's
 * CartBean from the view tag, change local state, refresh the affected rows and post
 * ShopCartPriceCountEvent, then send the change through LocalApi. A deletion needs a confirming
 * dialog, and its row is removed only after LocalApi returns the item.
 */
package com.syvinex.cdshg.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alroto.appbase.LogUtils;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.goods.ProductListActivity;
import com.syvinex.cdshg.bean.event.ShopCartPriceCountEvent;
import com.syvinex.cdshg.bean.goods.CartBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.bean.goods.GoodsTypeBean;
import com.syvinex.cdshg.net.LocalApi;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.AppManager;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.view.ProductCountersView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Deprecated
public class ShopCartAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {

    /**
     * Keyed by type name. It must be rebuilt whenever the list is replaced, because convert and
     * the actions look groups up here and use the result without a null check.
     */
    private Map<String, TypeState> typeMaps = new ArrayMap<>();

    /**
     * One listener of each kind serves all rows; each reads its CartBean from the clicked view's
     * tag, which convert sets on every bind.
     */
    DelGoodsInCartAction delGoodsInCartAction = new DelGoodsInCartAction(this);
    UpdateCartAction updateCartAction = new UpdateCartAction();
    JumpGoodsListAction jumpGoodsListAction = new JumpGoodsListAction();
    GoodsSelectedAction goodsSelectedAction = new GoodsSelectedAction(this);


    public ShopCartAdapter() {
        super(R.layout.item_shopcart);
    }

    @Override
    public void setNewData(@Nullable List<CartBean> data) {
        super.setNewData(data);
        // Groups are rebuilt from scratch. For example, items of types A, A, B, with the second A
        // unselected, give A with two beans and selected false, and B with one bean and selected
        // true. Items of one type are grouped even when not adjacent.
        typeMaps.clear();
        for (CartBean cartBean : getData()) {
            String key = cartBean.getTypeName();
            TypeState value = typeMaps.get(key);
            if (value == null) {
                value = new TypeState();
                this.typeMaps.put(key, value);
            }
            value.add(cartBean);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CartBean item) {

        ViewGroup rlType = helper.getView(R.id.rl_type);
        TextView tvTypeCk = helper.getView(R.id.tv_type_ck);
        TextView tvGoodsCk = helper.getView(R.id.tv_goods_ck);
        TextView tvTypeName = helper.getView(R.id.tv_type_name);
        View viTypeSplit = helper.getView(R.id.vi_type_split);
        ImageView ivPic = helper.getView(R.id.iv_shop_pic);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvDesc = helper.getView(R.id.tv_product_desc);
        ProductCountersView countersView = helper.getView(R.id.pc_add);
        TextView tvDel = helper.getView(R.id.tv_del);

        tvDel.setTag(item);
        tvDel.setOnClickListener(delGoodsInCartAction);

        GoodsBean goods = item.getGoods();
        // The stock count caps the counter before the current quantity is set on it.
        countersView.setMaxNum(goods.getStockNum());

        Glide.with(ivPic.getContext())
                .load(goods.getGoodsPic())
                .placeholder(R.mipmap.loading_product_item)
                .into(ivPic);

        tvName.setText(goods.getGoodsName());
        tvMoney.setText(String.format("%s%s", "¥", StringUtil.parsePrice(goods.getGoodsPrice())));
        tvDesc.setText(goods.getGoodsSummary());

        tvTypeName.setText(item.getTypeName());
        tvTypeName.setTag(item);
        tvTypeName.setOnClickListener(jumpGoodsListAction);

        countersView.setGoodsNumber(item.getNum());
        countersView.setTag(item);
        countersView.setUpdateProductNumberListener(updateCartAction);

        int position = helper.getAdapterPosition();

        tvGoodsCk.setSelected(item.isSelected());

        // A header shows at position 0 or where the previous item's type differs, and its checkbox
        // mirrors the group flag. Otherwise the header is hidden, so a recycled row doesn't keep
        // it.
        if (position == 0 || !equalsType(item, getItem(position - 1))) {
            viTypeSplit.setVisibility(View.VISIBLE);
            rlType.setVisibility(View.VISIBLE);

            String key = item.getTypeName();
            TypeState state = typeMaps.get(key);
            tvTypeCk.setSelected(state.selected);
        } else {
            viTypeSplit.setVisibility(View.GONE);
            rlType.setVisibility(View.GONE);
        }

        tvGoodsCk.setTag(item);
        tvTypeCk.setTag(item);
        tvGoodsCk.setOnClickListener(goodsSelectedAction);
        tvTypeCk.setOnClickListener(goodsSelectedAction);

    }

    /**
     * Refreshes a row's two checkboxes only when its view holder is attached; otherwise it only
     * logs the position.
     */
    @Deprecated
    private void updateSelectState(int position, CartBean item) {
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForPosition(position);
        if (viewHolder != null
                && viewHolder instanceof BaseViewHolder) {
            BaseViewHolder helper = (BaseViewHolder) viewHolder;

            TextView tvTypeCk = helper.getView(R.id.tv_type_ck);
            TextView tvGoodsCk = helper.getView(R.id.tv_goods_ck);
            String key = item.getTypeName();
            TypeState state = typeMaps.get(key);
            tvTypeCk.setSelected(state.selected);
            tvGoodsCk.setSelected(item.isSelected());
        } else {
            LogUtils.d("SHG", String.format("position:%d ==null", position));
        }
    }

    /**
     * Calls equals on the first bean's type name, so a null name there throws.
     */
    private boolean equalsType(CartBean bean1, CartBean bean2) {
        return bean1.getTypeName().equals(bean2.getTypeName());
    }


    private static class TypeState {
        List<CartBean> beans = new ArrayList<>();
        /**
         * Starts true, so an empty group counts as fully selected; add clears it once any
         * unselected item arrives.
         */
        boolean selected = true;

        public void add(CartBean bean) {
            if (!bean.isSelected())
                selected = false;
            beans.add(bean);
        }

        /**
         * Recomputes the flag by stopping at the first unselected item; called after a single item
         * changes.
         */
        public void update() {
            boolean flag = true;
            for (CartBean bean : beans) {
                if (!bean.isSelected()) {
                    flag = false;
                    break;
                }
            }
            this.selected = flag;
        }

        /**
         * Removal relies on CartBean equality, then the flag is recomputed, so deleting the
         * group's only unselected item makes the group selected.
         */
        public void del(CartBean bean) {
            beans.remove(bean);
            update();
        }

        /**
         * selectAll and cancelAll set every item and the flag together, with no scan.
         */
        public void selectAll() {
            for (CartBean bean : beans) {
                bean.setSelected(true);
            }
            this.selected = true;
        }

        public void cancelAll() {
            for (CartBean bean : beans) {
                bean.setSelected(false);
            }
            this.selected = false;
        }
    }

    private static class DelGoodsInCartAction implements View.OnClickListener {

        private ShopCartAdapter mAdapter;

        public DelGoodsInCartAction(ShopCartAdapter mAdapter) {
            this.mAdapter = mAdapter;
        }

        @Override
        public void onClick(View v) {
            final CartBean bean = (CartBean) v.getTag();
            final Context context = v.getContext();

            DialogFactory.showAlertDialog(context, "是否要删除商品?", "确认删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    delGoodsInCart(context, bean);
                }
            }, "取消", null);
        }

        public void delGoodsInCart(final Context context, CartBean cartBean) {
            String key = cartBean.getTypeName();
            // The group is fetched before the request so the callback can update it. The row index
            // is looked up only when the response arrives, and nothing is removed if the returned
            // bean is no longer in the list.
            final TypeState state = mAdapter.typeMaps.get(key);

            LocalApi.delGoodsInCart(context, cartBean, new ShgNetApiObserver<CartBean>() {
                @Override
                public void onSubscribeEnd(Disposable d) {

                }

                @Override
                public void onNext(CartBean value) {
                    int position = mAdapter.getData().indexOf(value);
                    if (position >= 0) {
                        // 可以删除
                        state.del(value);
                        mAdapter.remove(position);
                        EventBus.getDefault().post(new ShopCartPriceCountEvent());
                    }
                }
            });
        }
    }

    private static class UpdateCartAction implements ProductCountersView.UpdateProductNumberListener {

        @Override
        public void updateProductNubmer(@NotNull View v, int numbers) {
            // The new count goes onto the bean at once. The price event is posted only if the item
            // is selected, and the server update is sent in either case.
            Context context = v.getContext();
            CartBean bean = (CartBean) v.getTag();
            bean.setNum(numbers);
            if (bean.isSelected())
                EventBus.getDefault().post(new ShopCartPriceCountEvent());
            updateCart(context, bean);
        }

        private synchronized void updateCart(Context context, CartBean bean) {
            LocalApi.updateCartInfo(context, bean, new ShgNetApiObserver<CartBean>() {
                @Override
                public void onSubscribeEnd(Disposable d) {

                }

                @Override
                public void onNext(CartBean value) {
                }
            });
        }
    }

    private static class JumpGoodsListAction implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            CartBean cartBean = (CartBean) v.getTag();
            GoodsTypeBean typeBean = new GoodsTypeBean();
            // The type ID is stored as a string, and parseInt throws if it isn't numeric. The
            // current activity is backed out of before the product list for that type starts.
            typeBean.setId(Integer.parseInt(cartBean.getGoods().getGoodsTypeId()));
            typeBean.setName(cartBean.getGoods().getGoodsTypeName());
            AppManager.getAppManager().currentActivity().onBackPressed();
            ProductListActivity.startActivity(context, typeBean);
        }
    }

    private static class GoodsSelectedAction implements View.OnClickListener {

        private ShopCartAdapter mAdapter;

        public GoodsSelectedAction(ShopCartAdapter mAdapter) {
            this.mAdapter = mAdapter;
        }

        @Override
        public void onClick(View v) {
            // Both checkboxes share this listener and are told apart by view ID; any other view
            // throws.
            if (v.getId() == R.id.tv_type_ck) {
                selectGoodsListByType(v);
            } else if (v.getId() == R.id.tv_goods_ck) {
                selectGoods(v);
            } else {
                throw new RuntimeException("操作失败");
            }
        }

        private void selectGoodsListByType(View v) {
            Context context = v.getContext();
            final CartBean bean = (CartBean) v.getTag();

            String key = bean.getTypeName();
            TypeState state = mAdapter.typeMaps.get(key);
            // The header checkbox's current state sets the direction: unselected selects the whole
            // group, selected clears it.
            if (!v.isSelected()) {
                state.selectAll();
            } else {
                state.cancelAll();
            }
            v.setSelected(state.selected);

            int typePosition = mAdapter.getData().indexOf(bean);
            int count = state.beans.size();

            // Redraws from the tagged item's index for as many rows as the group has. The tagged
            // item is the header row, so this covers the group when its items sit together; for
            // example, a header at index 2 with 3 items refreshes rows 2–4.
            mAdapter.notifyItemRangeChanged(mAdapter.getData().indexOf(bean), state.beans.size());
            EventBus.getDefault().post(new ShopCartPriceCountEvent());
            updateState(context, state.beans);
        }

        private void selectGoods(View v) {
            Context context = v.getContext();
            final CartBean bean = (CartBean) v.getTag();

            String key = bean.getTypeName();
            TypeState state = mAdapter.typeMaps.get(key);

            // Toggles the item, then recomputes the group flag. The group's first bean is the
            // header row and is always redrawn so its checkbox follows; the item's own row is
            // notified separately only when it is a different row.
            bean.setSelected(!bean.isSelected());
            state.update();

            CartBean cartBean = state.beans.get(0);
            int typePosition = mAdapter.getData().indexOf(cartBean);
            int updatePosition = mAdapter.getData().indexOf(bean);
            if (typePosition != updatePosition)
                mAdapter.notifyItemChanged(updatePosition);
            mAdapter.notifyItemChanged(typePosition);

            EventBus.getDefault().post(new ShopCartPriceCountEvent());
            updateState(context, Arrays.asList(bean));
        }


        /**
         * Sends the changed selection through LocalApi; the observer does nothing with the
         * response.
         */
        private void updateState(Context context, List<CartBean> beans) {
            LocalApi.updateCartInfo(context, beans, new ShgNetApiObserver<List<CartBean>>() {
                @Override
                public void onSubscribeEnd(Disposable d) {

                }

                @Override
                public void onNext(List<CartBean> value) {

                }
            });
        }
    }
}
