/*
 * Runs the app's home screen: a fixed set of five banners in an auto-sliding pager, recommended
 * and hot goods sections filled from the network, a new-coupon badge, and many shortcut views that
 * open other screens. findViewById builds the banner list, and initView sets up the pager and
 * starts the first refresh. A refresh sends the goods requests, pads or trims each result to its
 * slot count, and binds it into numbered slot views. Each subscription, including the coupon one,
 * is added to the shared disposables. The pull-to-refresh spinner stops in requestEnd only when
 * that collection is empty.
 */
package com.syvinex.cdshg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.DoctorRegisterActivity;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.activity.goods.ProductListActivity;
import com.syvinex.cdshg.activity.goods.ShoppingMallWebActivity;
import com.syvinex.cdshg.activity.home.HospitalWebActivity;
import com.syvinex.cdshg.activity.home.IndoorNavigationActivity;
import com.syvinex.cdshg.activity.news.HeathNewsActivity;
import com.syvinex.cdshg.activity.synopsis.DrugsotreActivity;
import com.syvinex.cdshg.activity.synopsis.HospitalActivity;
import com.syvinex.cdshg.activity.ticket.TicketCenterActivity;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.bean.home.BannerBean;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetFragment;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.view.CircleViewPager;
import com.syvinex.cdshg.view.PagerIndicator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as its own pull-to-refresh listener, so a pull runs the same goods requests as the first
 * load in initView.
 */
public class HomeFragment extends NBaseNetFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.banner_indicator)
    PagerIndicator indicator;
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.view_pager)
    CircleViewPager viewPager;

    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.hotTv)
    TextView hotTv;
    @BindView(R.id.tv_new_coupon)
    TextView tvNewCoupon;
    @BindView(R.id.tv_goods_recommend)
    TextView tvGoodsRecommend;
    @BindView(R.id.ll_goods_recommend)
    LinearLayout llGoodsRecommend;
    @BindView(R.id.tv_goods_hot)
    TextView tvGoodsHot;
    @BindView(R.id.ll_goods_hot)
    LinearLayout llGoodsHot;

    /**
     * Set to true in findViewById and not reset anywhere in this class; getLoad exposes it.
     */
    boolean load = false;
    /**
     * True between onResume and onPause; paired with getUserVisibleHint so the coupon count is
     * requested only when the fragment is both resumed and visible.
     */
    boolean isResume = false;

    /**
     * Filled once in findViewById; the pager count, page selection and label all index into it, so
     * it must be filled before initViewPager runs.
     */
    private List<BannerBean> bannerBeans;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        load = true;
        bannerBeans = new ArrayList<>();
        // Each banner pairs a description, an image resource and a type; the type picks the
        // destination in onBannerClicked, and list order is page order.
        bannerBeans.add(new BannerBean("瑜“悦”之美", R.mipmap.banner, BannerBean.TYPE_YJ));
        bannerBeans.add(new BannerBean("中医理疗", R.mipmap.banner_ll, BannerBean.TYPE_LL));
        bannerBeans.add(new BannerBean("互联网与物联网技术打造的全新服务模式",
                R.mipmap.banner_zhyf, BannerBean.TYPE_ZHYF));
        bannerBeans.add(new BannerBean("远程在线看诊服务", R.mipmap.banner_ychz, BannerBean.TYPE_YCHZ));
        bannerBeans.add(new BannerBean("高端跨境医疗服务生态圈", R.mipmap.banner_wlyy, BannerBean.TYPE_WLYY));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivToolsLeft.setVisibility(View.INVISIBLE);
        tvTitleCenter.setText("青禾生活馆");

        initViewPager();

        sw.setOnRefreshListener(this);
        // Calling onRefresh directly does not show the spinner, so it is switched on here;
        // requestEnd switches it off once the requests have ended.
        sw.setRefreshing(true);

        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Resume and the visibility hint can arrive in either order; each path checks the other
        // condition, so the request fires when the later of the two arrives.
        if (getUserVisibleHint()) {
            requestCouponCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResume) {
            requestCouponCount();
        }
    }

    /**
     * A logged-out user gets the badge hidden with no network call; otherwise the badge shows for
     * a count above zero and hides for zero or less.
     */
    private void requestCouponCount() {
        if (!UserManager.INSTANCE.isLogin()) {
            tvNewCoupon.setVisibility(View.GONE);
        } else {

            NetApiGeneratorFactory.getNetApiCenter()
                    .couponReceCount()
                    .compose(RxHelper.transformerData())
                    .subscribe(new ShgNetApiObserver<Integer>() {
                        @Override
                        public void onSubscribeEnd(Disposable disposable) {
                            // Runs before requestEnd, whose check for empty disposables decides
                            // whether the refresh spinner stops; this request therefore counts
                            // toward the spinner as well.
                            dispose(disposable);
                            requestEnd();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Registers the subscription in the fragment's shared disposables,
                            // which requestEnd inspects.
                            addSubscription(d);
                        }

                        @Override
                        public void onNext(Integer value) {

                            if (value > 0) {
                                tvNewCoupon.setVisibility(View.VISIBLE);
                            } else {
                                tvNewCoupon.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    private void initViewPager() {
        // One listener is shared by every banner image; it reads the BannerBean tag that
        // instantiateItem puts on the view.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerDescClicked(v);
            }
        };
        PagerAdapter adapter = new PagerAdapter() {

            // recycled banner image views, reused in instantiateItem
            Queue<SoftReference<ImageView>> toCache = new LinkedList<>();

            @Override
            public int getCount() {
                // One page per banner, five with the list built in findViewById.
                return bannerBeans.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so identity comparison matches a view
                // to its page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SoftReference<ImageView> poll = toCache.poll();
                ImageView imageView;
                // A soft reference may be cleared by the garbage collector under memory pressure;
                // an empty queue or a cleared referent both fall back to a new view.
                if (poll == null || poll.get() == null) {
                    imageView = obtainImageView();
                } else {
                    imageView = poll.get();
                }
                BannerBean bannerBean = bannerBeans.get(position);
                imageView.setImageResource(bannerBean.imgResId);
                // The tag carries the bean to onBannerDescClicked through the shared click
                // listener.
                imageView.setTag(bannerBean);
                imageView.setOnClickListener(clickListener);
                container.addView(imageView);

                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                ImageView view = (ImageView) object;
                // The listener is cleared before caching, and the view is removed from the
                // container so it has no parent when addView reuses it, which addView requires.
                view.setOnClickListener(null);
                toCache.add(new SoftReference<>(view));
                container.removeView(view);
            }
        };

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates both the label text and its tag, so tapping hotTv opens the same
                // destination as tapping the current image.
                BannerBean bannerBean = bannerBeans.get(position);
                hotTv.setText(bannerBean.desc);
                hotTv.setTag(bannerBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        viewPager.setAdapter(adapter);
        viewPager.setPagerIndicator(indicator);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Invoked by hand so the label and its tag hold the first banner before any page change
        // happens.
        pageChangeListener.onPageSelected(0);
        // Starts automatic sliding; onDestroyView stops it.
        viewPager.runImageSlide();
    }

    private ImageView obtainImageView() {
        // FIT_XY stretches the banner image to fill the page, ignoring its aspect ratio.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void onRefresh() {
        initRequest();
    }

    public boolean getLoad() {
        return load;
    }

    /**
     * Only position 0 is handled, which scrolls to the banner image's top; any other value does
     * nothing.
     */
    public void scrollTo(int position) {
        if (position == 0) {
            scrollView.smoothScrollTo(0, (int) ivBanner.getY());
        }
    }

    @Override
    public void onDestroyView() {
        // The slide is stopped before the base class tears the view down, since it drives
        // viewPager.
        viewPager.stopImageSlide();
        super.onDestroyView();
    }

    /**
     * Handles taps on hotTv and, through the pager's shared listener, on banner images; both views
     * carry a BannerBean tag.
     */
    @OnClick(R.id.hotTv)
    public void onBannerDescClicked(View v) {
        BannerBean bannerBean = (BannerBean) v.getTag();
        onBannerClicked(bannerBean);
    }

    private void onBannerClicked(@NotNull BannerBean bannerBean) {
        // The yoga, physiotherapy, remote and net-hospital banners open HospitalActivity with the
        // same extras as the matching shortcuts in onClicked; TYPE_ZHYF opens DrugsotreActivity
        // with no extra, and an unmatched type does nothing.
        switch (bannerBean.type) {
            case BannerBean.TYPE_YJ: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getYOGA_SYNOPSIS());
                startActivity(intent);
                break;
            }
            case BannerBean.TYPE_LL: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getPHYSIOTHERAPY_SYNOPSIS());
                startActivity(intent);
                break;
            }
            case BannerBean.TYPE_ZHYF:
                startActivity(new Intent(getActivity(), DrugsotreActivity.class));
                break;
            case BannerBean.TYPE_YCHZ: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getREMOTE_CONSULTATION());
                startActivity(intent);
                break;
            }
            case BannerBean.TYPE_WLYY: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getNET_HOSPITAL());
                startActivity(intent);
                break;
            }
        }
    }

    @OnClick({R.id.product_detail, R.id.topIv, R.id.tv_register, R.id.tv_phy, R.id.tv_news,
            R.id.tv_mydoctor, R.id.tv_cd_goods, R.id.tv_goods, R.id.tv_romote,
            R.id.tv_report, R.id.tv_net_hospital, R.id.tv_drugstore,
            R.id.tv_subhealth, R.id.tv_restaurant, R.id.tv_coupon_center,
            R.id.yogaTv})
    @Optional
    public void onClicked(View v) {
        // Only TextView taps log an analytics event, named by the view's visible text; other views
        // go straight to the switch.
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            TCAgent.onEvent(getActivity(), tv.getText().toString());
        }

        switch (v.getId()) {
            case R.id.topIv: {
                scrollTo(0);
                break;
            }
            case R.id.tv_register: {
                startActivity(new Intent(getActivity(), DoctorRegisterActivity.class));
                break;
            }
            case R.id.tv_phy: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getPHYSIOTHERAPY_SYNOPSIS());
                startActivity(intent);
                break;
            }
            case R.id.tv_news: {
                HeathNewsActivity.startActivity(getActivity());
                break;
            }
            case R.id.tv_mydoctor: {
                IndoorNavigationActivity.startActivity(getActivity());
                break;
            }
            case R.id.tv_cd_goods: {
                ProductListActivity.startActivity(getActivity());
                break;
            }
            case R.id.tv_goods: {

                // Logged-out users are sent to LoginActivity with STATE_ORIGINAL_ROAD instead of
                // the shop; the coupon-center case below uses the same gate.
                if (!UserManager.INSTANCE.isLogin()) {
                    LoginActivity.startActivity(getActivity(), LoginActivity.STATE_ORIGINAL_ROAD);
                } else {
                    ShoppingMallWebActivity.startActivity(getActivity());
                }

                break;
            }
            case R.id.tv_romote: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getREMOTE_CONSULTATION());
                startActivity(intent);
                break;
            }
            case R.id.tv_report: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getINSPECTION_REPORT());
                startActivity(intent);
                break;
            }
            case R.id.tv_net_hospital: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getNET_HOSPITAL());
                startActivity(intent);
                break;
            }
            case R.id.tv_drugstore: {
                startActivity(new Intent(getActivity(), DrugsotreActivity.class));
                break;
            }
            case R.id.tv_coupon_center: {
                if (!UserManager.INSTANCE.isLogin()) {
                    LoginActivity.startActivity(context, LoginActivity.STATE_ORIGINAL_ROAD);
                } else {
                    TicketCenterActivity.startActivity(getActivity());
                }
                break;
            }
            case R.id.tv_subhealth: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getSUBHEALTHY_SYNOPSIS());
                startActivity(intent);
                break;
            }
            case R.id.tv_restaurant: {
                HospitalWebActivity.startActivity(getActivity());
                break;
            }
            case R.id.yogaTv: {
                Intent intent = new Intent(getActivity(), HospitalActivity.class);
                intent.putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(),
                        HospitalActivity.Companion.getYOGA_SYNOPSIS());
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Both requests run at once; each clears the spinner through requestEnd only if no
     * subscription remains.
     */
    private void initRequest() {
        requestRecommentList();
        requestHotList();
    }

    private void requestRecommentList() {
        // Used both as the requested count and as the exact length the result is padded or trimmed
        // to.
        int size = 5;
        NetApiGeneratorFactory.getNetApiCenter()
                .goodsRecommendList(size)
                .map(new ResponseFun<>())
                .map(new Function<BaseResponseBean<List<GoodsBean>>, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> apply(BaseResponseBean<List<GoodsBean>> listBaseResponseBean) throws Exception {
                        // A null data payload becomes an empty list, so the later steps never see
                        // null.
                        return listBaseResponseBean.data != null ? listBaseResponseBean.data : new ArrayList<GoodsBean>();
                    }
                })
                .map(new Function<List<GoodsBean>, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> apply(List<GoodsBean> beans) throws Exception {
                        // pad with the last item or trim so the list has exactly "size" entries
                        List<GoodsBean> mapBeans = new ArrayList<>();
                        // For example, with size 5, [A, B] becomes [A, B, B, B, B] and seven items
                        // become the first five; an empty list stays empty, and bindRecommentList
                        // then binds nothing.
                        if (beans.size() < size) {
                            mapBeans.addAll(beans);
                            if (!beans.isEmpty()) {
                                for (int i = beans.size(); i < size; i++) {
                                    mapBeans.add(beans.get(beans.size() - 1));
                                }
                            }
                        } else {
                            mapBeans.addAll(beans.subList(0, size));
                        }
                        return mapBeans;
                    }
                })
                .compose(RxHelper.switchMainThread())
                .subscribe(new ShgNetApiObserver<List<GoodsBean>>() {
                    @Override
                    public void onSubscribeEnd(Disposable disposable) {
                        dispose(disposable);
                        requestEnd();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(List<GoodsBean> value) {
                        bindRecommentList(value);
                    }
                });
    }

    private void requestHotList() {
        // Same pipeline as requestRecommentList with three slots: [A] becomes [A, A, A], and five
        // items become the first three.
        int size = 3;
        NetApiGeneratorFactory.getNetApiCenter()
                .goodsHotList(size)
                .map(new ResponseFun<>())
                .map(new Function<BaseResponseBean<List<GoodsBean>>, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> apply(BaseResponseBean<List<GoodsBean>> listBaseResponseBean) throws Exception {
                        return listBaseResponseBean.data != null ? listBaseResponseBean.data : new ArrayList<GoodsBean>();
                    }
                })
                .map(new Function<List<GoodsBean>, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> apply(List<GoodsBean> beans) throws Exception {
                        List<GoodsBean> mapBeans = new ArrayList<>();
                        if (beans.size() < size) {
                            mapBeans.addAll(beans);
                            if(!beans.isEmpty()) {
                                for (int i = beans.size(); i < size; i++) {
                                    mapBeans.add(beans.get(beans.size() - 1));
                                }
                            }
                        } else {
                            mapBeans.addAll(beans.subList(0, size));
                        }
                        return mapBeans;
                    }
                })
                .compose(RxHelper.switchMainThread())
                .subscribe(new ShgNetApiObserver<List<GoodsBean>>() {
                    @Override
                    public void onSubscribeEnd(Disposable disposable) {
                        dispose(disposable);
                        requestEnd();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(List<GoodsBean> value) {
                        bindHotList(value);
                    }
                });
    }

    private void requestEnd() {
        // Stops the spinner only when disposables is empty, so whichever of the goods and coupon
        // requests ends last decides it.
        if (disposables.size() == 0) {
            sw.setRefreshing(false);
        }
    }

    /**
     * An empty list leaves the header and row visibility unchanged; otherwise five slots are bound
     * with id numbers starting at 1, so 1 to 5.
     */
    public void bindRecommentList(List<GoodsBean> beans) {
        if (!beans.isEmpty()) {
            tvGoodsRecommend.setVisibility(View.VISIBLE);
            llGoodsRecommend.setVisibility(View.VISIBLE);
            bindGoodsBean(llGoodsRecommend, 5, 1, beans);
        }
    }

    /**
     * Binds three slots with id numbers starting at 6, so 6 to 8, and does not overlap the
     * recommend slots.
     */
    public void bindHotList(List<GoodsBean> beans) {
        if (!beans.isEmpty()) {
            tvGoodsHot.setVisibility(View.VISIBLE);
            llGoodsHot.setVisibility(View.VISIBLE);
            bindGoodsBean(llGoodsHot, 3, 6, beans);
        }
    }

    // item views are looked up by numbered id names, starting at "index"
    private void bindGoodsBean(View root, int size, int index, List<GoodsBean> beans) {
        // A list shorter than size binds nothing at all; the padding in the request pipelines
        // makes every non-empty list exactly size long.
        if (beans.size() < size) {
            return;
        }
        for (int i = 0; i < size; i++) {
            // Ids are resolved by name, for example index 6 and i = 2 give iv_goods_pic_8,
            // nameTv8, descTv8 and priceTv8.
            ImageView ivPic = root.findViewById(getResources().getIdentifier("iv_goods_pic_" + (index + i), "id", getContext().getPackageName()));
            TextView tvProName = root.findViewById(getResources().getIdentifier("nameTv" + (index + i), "id", getContext().getPackageName()));
            TextView tvProDesc = root.findViewById(getResources().getIdentifier("descTv" + (index + i), "id", getContext().getPackageName()));
            TextView tvProPrice = root.findViewById(getResources().getIdentifier("priceTv" + (index + i), "id", getContext().getPackageName()));
            tvProName.setSingleLine();
            tvProName.setEllipsize(TextUtils.TruncateAt.END);
            tvProDesc.setSingleLine();
            tvProDesc.setEllipsize(TextUtils.TruncateAt.END);
            tvProPrice.setSingleLine();
            tvProPrice.setEllipsize(TextUtils.TruncateAt.END);
            // The picture's parent is the tappable slot; its tag carries the bean to
            // ProductDetailsActivity on click.
            ViewGroup viewGroup = ((ViewGroup) ivPic.getParent());
            GoodsBean goodsBean = beans.get(i);
            viewGroup.setTag(goodsBean);
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean bean = (GoodsBean) v.getTag();
                    ProductDetailsActivity.startActivity(v.getContext(), bean);
                }
            });

            Glide.with(getContext())
                    .load(goodsBean.getGoodsPic())
                    .placeholder(R.mipmap.loading_product_item)
                    .into(ivPic);
            tvProName.setText(goodsBean.getGoodsName());
            tvProDesc.setText(goodsBean.getGoodsSummary());
            // Prefixes the ¥ sign to the price text that StringUtil.parsePrice returns.
            tvProPrice.setText(String.format("%s%s", "\u00a5", StringUtil.parsePrice(goodsBean.getGoodsPrice())));
        }
    }
}
