/*
 * Shows one goods category as a two-column product grid with pull-to-refresh, paged loading and an
 * add-to-cart action on each item. newInstance puts the category into the fragment arguments as a
 * serialized bean. initView reads it into a request parameter object that refresh and load-more
 * both reuse, changing only the page index. Each response updates the record total and current
 * page on that shared object, and isMore then decides whether the adapter keeps offering
 * load-more. Item taps open the product details screen; add-to-cart either sends the user to login
 * or posts the goods id and broadcasts a cart-change event.
 */
package com.syvinex.cdshg.fragment.goods;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.adapter.goods.IAddProductToCart;
import com.syvinex.cdshg.adapter.goods.ProductListAdapter;
import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.event.ShopCartChangeEvent;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.bean.goods.GoodsRequestParams;
import com.syvinex.cdshg.bean.goods.GoodsTypeBean;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetFragment;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.EmptyUtil;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductListFragment extends NBaseNetFragment implements IAddProductToCart, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key for the serialized GoodsTypeBean. getFragmentBundle writes it and initView
     * reads it.
     */
    private static final String EXTRA_GOODS_TYPE = "EXTRA_GOODS_TYPE";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;

    private ProductListAdapter mAdapter;
    private GoodsTypeBean goodsTypeBean;
    /**
     * Shared paging state: requestList sets the page index and stores the current page and page
     * total, and onLoadMoreRequested reads the current page.
     */
    private GoodsRequestParams requestParams;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    /**
     * Pull gestures on sw are routed to onRefresh.
     */
    @Override
    public void findViewById(Bundle savedInstanceState) {
        sw.setOnRefreshListener(this);
    }

    /**
     * Needs the arguments built by getFragmentBundle. Without them, getArguments or the bean is
     * null and this method throws.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        goodsTypeBean = (GoodsTypeBean) getArguments().getSerializable(EXTRA_GOODS_TYPE);
        // The filter holds only this category's id, as a one-element list.
        requestParams = new GoodsRequestParams(Arrays.asList(goodsTypeBean.getId()));
        mAdapter = new ProductListAdapter(R.layout.item_goods_product, this);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Spacings are converted from dp to pixels using the display density: 15dp above the first
        // row, 10dp above later rows, and a 5dp inner gap per column. At density 2.0 these come to
        // 30, 20 and 10 px.
        final int topOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics);
        final int vOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
        final int hOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                // Positions 0 and 1 form the first row of the two-column grid.
                if (position == 0 || position == 1) {
                    outRect.top = topOffset;
                } else {
                    outRect.top = vOffset;
                }
                // Even positions sit in the left column and get the gap on their right; odd
                // positions get it on their left. Adjacent cards therefore end up 2 × hOffset
                // apart, for example 20 px at density 2.0.
                if (position % 2 == 0) {
                    outRect.right = hOffset;
                } else {
                    outRect.left = hOffset;
                }
            }
        });
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(EmptyUtil.getEmptyImgTextView(getActivity(), R.mipmap.ico_no_data, R.string.str_empty_product));
        // The empty view is attached but kept hidden until a refresh reports no items, so it is
        // not shown before the first load.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only GoodsBean items open the details screen; any other item, or null, is
                // ignored.
                Object object = adapter.getItem(position);
                if (object instanceof GoodsBean) {
                    ProductDetailsActivity.startActivity(getActivity(), (GoodsBean) object);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this);
        // Starts the first page load at once and shows the spinner. The request's end hook turns
        // the spinner off.
        onRefresh();
        sw.setRefreshing(true);
    }

    /**
     * Does nothing if rv was never bound.
     */
    public void rollTop() {
        if (null != rv) {
            rv.smoothScrollToPosition(0);
        }
    }

    /**
     * A logged-out user is sent to login with STATE_ORIGINAL_ROAD, and no request is made.
     */
    @Override
    public void addShoppingCart(View v, GoodsBean bean) {
        if (!UserManager.INSTANCE.isLogin()) {
            LoginActivity.startActivity(getActivity(), LoginActivity.STATE_ORIGINAL_ROAD);
        } else {
            NetApiGeneratorFactory.getNetApiCenter()
                    .addGoodsToCart(bean.getGoodsId())
                    .compose(RxHelper.<CartGoodsBean>transformerData())
                    .subscribe(new ShgNetApiObserver<CartGoodsBean>(getActivity()) {

                        // The subscription is registered with the fragment on start and disposed
                        // through the fragment when the request ends.
                        @Override
                        public void onSubscribeEnd(Disposable d) {
                            ProductListFragment.this.dispose(d);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            ProductListFragment.this.addSubscription(d);
                        }

                        @Override
                        public void onNext(CartGoodsBean value) {
                            // Listeners on the default EventBus learn that the cart changed.
                            EventBus.getDefault().post(new ShopCartChangeEvent());
                            ToastUtil.show(ProductListFragment.this.getActivity(), "添加购物车成功");
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and replaces the list.
        requestList(1, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more asks for the page after the current one, which is derived from the items
        // already shown.
        requestList(requestParams.getCurrPage() + 1, false);
    }

    private void requestList(int pageIndex, final boolean refresh) {
        // Setting the page index on the shared params selects the page; the same object also
        // carries the category filter.
        requestParams.setPageIndex(pageIndex);
        NetApiGeneratorFactory.getNetApiCenter()
                .getGoodsList(requestParams)
                .map(new ResponseFun<BaseResponseBean<List<GoodsBean>>>())
                .compose(RxHelper.<BaseResponseBean<List<GoodsBean>>>switchMainThread())
                .subscribe(new ShgNetApiObserver<BaseResponseBean<List<GoodsBean>>>() {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        ProductListFragment.this.dispose(d);
                        sw.setRefreshing(false);
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onNext(BaseResponseBean<List<GoodsBean>> value) {
                        // The record total from the response feeds the params' page total, which
                        // isMore uses below.
                        requestParams.setPageTotal(value.getRecordsCount());

                        List<GoodsBean> data = value.data;
                        // An empty refresh turns the empty view on; setNewData then replaces all
                        // items, while load-more appends instead.
                        if (refresh) {
                            if (null == data || data.isEmpty()) {
                                mAdapter.isUseEmpty(true);
                            }
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                        // The current page is recomputed from the total item count and page size
                        // rather than incremented, so it follows what is actually shown.
                        requestParams.setCurrPage(Utils.calcCurrPageOfPages(mAdapter.getData().size(), requestParams.getPageSize()));
                        // isMore, evaluated on the params after these updates, decides whether
                        // load-more stays enabled.
                        mAdapter.setEnableLoadMore(requestParams.isMore());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        ProductListFragment.this.addSubscription(d);
                    }
                });
    }

    /**
     * Creates the fragment with the category argument that initView depends on.
     */
    public static ProductListFragment newInstance(GoodsTypeBean typeBean) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(getFragmentBundle(typeBean));
        return fragment;
    }

    /**
     * Bundle holding the category under EXTRA_GOODS_TYPE, in the form initView expects.
     */
    public static Bundle getFragmentBundle(GoodsTypeBean typeBean) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_GOODS_TYPE, typeBean);
        return arguments;
    }
}
