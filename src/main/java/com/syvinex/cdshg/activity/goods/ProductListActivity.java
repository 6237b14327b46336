/*
 * Shows a tabbed product list with one tab per goods category loaded from the server. Each tab is
 * tagged with a TabInfo for a ProductListFragment of that category, and a TabSelected listener
 * places the chosen fragment in fl_content. An optional category from the Intent picks the
 * starting tab, and a later Intent handled in onNewIntent moves the selection to its category by
 * id. Tabs are built at most once, guarded by goodsTypeBeans. The header also has a cart badge
 * kept current by an EventBus-registered helper, plus a scroll-to-top action on the current tab's
 * fragment.
 */
package com.syvinex.cdshg.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.R;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.bean.goods.GoodsTypeBean;
import com.syvinex.cdshg.fragment.goods.ProductListFragment;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.view.TabInfo;
import com.syvinex.cdshg.view.TabSelected;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductListActivity extends NBaseNetActivity {

    /**
     * Carries a whole serialized GoodsTypeBean, not just an id.
     */
    private static final String EXTRA_TYPE_ID = "EXTRA_TYPE_ID";

    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(com.syvinex.cdshg.R.id.tv_shopping_cart_num)
    TextView tvShoppingCartNum;
    @BindView(com.syvinex.cdshg.R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(com.syvinex.cdshg.R.id.tablayout)
    TabLayout tabLayout;

    TabLayout.OnTabSelectedListener selectedListener;
    LayoutInflater mInflater;

    /**
     * Stays null until the first non-empty category list arrives; initTabLayout uses it as a
     * build-once guard, and onNewIntent uses it to tell whether tabs exist yet.
     */
    private List<GoodsTypeBean> goodsTypeBeans;
    private GoodsTypeBean goodsTypeBean;
    UIAddShopCartHelper uiAddShopCartHelper;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_product_list;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // A launch without the extra leaves goodsTypeBean null, and the first tab is selected.
        goodsTypeBean = (GoodsTypeBean) getIntent().getSerializableExtra(EXTRA_TYPE_ID);
        mInflater = LayoutInflater.from(this);
        // Registered here and unregistered in onDestroy.
        uiAddShopCartHelper = new UIAddShopCartHelper(this, tvShoppingCartNum);
        EventBus.getDefault().register(uiAddShopCartHelper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiAddShopCartHelper.count();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GoodsTypeBean tempBean = (GoodsTypeBean) intent.getSerializableExtra(EXTRA_TYPE_ID);
        if (tempBean != null) {
            goodsTypeBean = tempBean;
            if (goodsTypeBeans == null) {
                requestGoodsType();
            } else {
                int position = 0;
                int index = 0;

                for (GoodsTypeBean typeBean : goodsTypeBeans) {
                    if (goodsTypeBean != null) {
                        if (goodsTypeBean.getId() == typeBean.getId()) {
                            position = index;
                        }
                        index++;
                    }
                }

                selectedTab(position);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("生活馆商城");
        // Zero elevation removes the tab bar's shadow.
        ViewCompat.setElevation(tabLayout, 0);
        requestGoodsType();
    }

    /**
     * The observer is given a loading message, and the result goes to initTabLayout.
     */
    private void requestGoodsType() {
        NetApiGeneratorFactory.getNetApiCenter().getGoodsTypeList()
                .compose(RxHelper.<List<GoodsTypeBean>>transformerData())
                .subscribe(new ShgNetApiObserver<List<GoodsTypeBean>>(this, "加载商品分类...") {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        dispose(d);
                    }

                    @Override
                    public void onNext(List<GoodsTypeBean> goodsTypeBeans) {
                        initTabLayout(goodsTypeBeans);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }
                });
    }

    private void initTabLayout(List<GoodsTypeBean> typeBeans) {
        // Ignores a null or empty list and any repeat call once tabs exist, so a second category
        // request cannot add duplicate tabs.
        if (typeBeans != null && !typeBeans.isEmpty() && goodsTypeBeans == null) {
            goodsTypeBeans = typeBeans;

            // Up to four categories share the width in fixed mode; five or more make the bar
            // scroll.
            if (typeBeans.size() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }

            int position = 0;
            int index = 0;

            for (GoodsTypeBean typeBean : typeBeans) {
                // Finds the starting tab by id, as onNewIntent does: ids 3, 5 and 8 with a
                // requested 5 give position 1.
                if (goodsTypeBean != null) {
                    if (goodsTypeBean.getId() == typeBean.getId()) {
                        position = index;
                    }
                    index++;
                }

                // The tab's tag keeps the category name, the fragment class and that category's
                // fragment bundle; onRollTopClicked later reads the fragment back through this
                // tag.
                TabInfo tabInfo = new TabInfo(typeBean.getName(), ProductListFragment.class,
                        ProductListFragment.getFragmentBundle(typeBean));

                tabLayout.addTab(tabLayout.newTab()
                        .setTag(tabInfo)
                        .setCustomView(obtainTabView(typeBean.getName())));
            }

            // select() runs before the listener is attached on the last line, so the listener is
            // called by hand once for the starting tab. Later selections reach it through
            // TabLayout.
            selectedListener = new TabSelected(this, getSupportFragmentManager(), com.syvinex.cdshg.R.id.fl_content);
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            tab.select();
            selectedListener.onTabSelected(tab);
            tabLayout.setOnTabSelectedListener(selectedListener);
        }
    }

    /**
     * An already selected tab is left alone; selecting any other tab notifies the attached
     * listener.
     */
    private void selectedTab(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (!tab.isSelected()) {
            tab.select();
        }
    }

    @OnClick(com.syvinex.cdshg.R.id.rl_shopping_cart)
    public void onShoppingCartClicked(View view) {
        if (!UserManager.INSTANCE.isLogin()) {
            LoginActivity.startActivity(this, LoginActivity.STATE_ORIGINAL_ROAD);
        } else {
            ShopCartActivity.startActivity(this);
        }
    }

    @OnClick(com.syvinex.cdshg.R.id.tv_set_top)
    public void onRollTopClicked(View view) {
        // Does nothing when no tab is selected or the selected tab's TabInfo holds no fragment.
        TabLayout.Tab currentTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (currentTab == null) {
            return;
        }
        TabInfo tabInfo = (TabInfo) currentTab.getTag();
        ProductListFragment fragment = (ProductListFragment) tabInfo.fragment;
        if (fragment != null) {
            fragment.rollTop();
        }
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    private View obtainTabView(String typeName) {
        // Inflated with no parent, each tab gets its own view with the category name in tv_name.
        View view = mInflater.inflate(com.syvinex.cdshg.R.layout.view_tab_product_type, null);
        TextView tvName = view.findViewById(com.syvinex.cdshg.R.id.tv_name);
        tvName.setText(typeName);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(uiAddShopCartHelper);
    }

    /**
     * Without a category, the first tab is selected once categories load.
     */
    public static void startActivity(Context context) {
        Intent starter = new Intent(context, ProductListActivity.class);
        context.startActivity(starter);
    }

    /**
     * The category travels as a Serializable extra; when delivered to a running instance through
     * onNewIntent, it moves the tab selection to this category.
     */
    public static void startActivity(Context context, GoodsTypeBean typeBean) {
        Intent starter = new Intent(context, ProductListActivity.class);
        starter.putExtra(EXTRA_TYPE_ID, typeBean);
        context.startActivity(starter);
    }
}
