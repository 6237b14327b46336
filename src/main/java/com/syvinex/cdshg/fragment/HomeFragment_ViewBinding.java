/*
 * Wires a HomeFragment's widgets and click handlers to an inflated view tree, then tears that
 * wiring down again. The constructor looks up each view by resource id and stores it in a field of
 * the fragment. It attaches debouncing click listeners that forward to the fragment's
 * onBannerDescClicked or onClicked methods, and keeps its own reference to every clickable view.
 * unbind clears the fragment's fields and detaches those listeners; it may run only once, because
 * a second call finds the target already null and throws. Views fetched through the required
 * helpers must exist in the layout, while the later clickable views are optional and guarded by
 * null checks.
 */
package com.syvinex.cdshg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.view.CircleViewPager;
import com.syvinex.cdshg.view.PagerIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind clears it, so a null here marks
   * bindings that were already cleared.
   */
  private HomeFragment target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the fragment's
   * own fields are nulled.
   */
  private View hotTvView;

  private View tvGoodsView;

  private View tvNewsView;

  /**
   * This field and the ones after it stay null when the layout has no view with the matching id,
   * so unbind checks each one before using it.
   */
  private View tvRegisterView;

  private View topIvView;

  private View tvMydoctorView;

  private View yogaTvView;

  private View tvSubhealthView;

  private View tvRestaurantView;

  private View tvPhyView;

  private View tvDrugstoreView;

  private View tvReportView;

  private View tvNetHospitalView;

  private View tvRomoteView;

  private View productDetailView;

  private View tvCdGoodsView;

  private View tvCouponCenterView;

  /**
   * Must run on the UI thread. source is the root searched for every id, and target receives the
   * views that are found.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error that names the field when the id is missing or the view
    // has the wrong type, so the field is never left silently null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CircleViewPager.class);
    // hotTv is both stored as a typed field and made clickable, so the lookup and the cast are
    // separate steps. This keeps the untyped view for the listener and the tracking field.
    view = Utils.findRequiredView(source, R.id.hotTv, "field 'hotTv' and method 'onBannerDescClicked'");
    target.hotTv = Utils.castView(view, R.id.hotTv, "field 'hotTv'", TextView.class);
    hotTvView = view;
    // DebouncingOnClickListener filters closely repeated clicks before it calls doClick, which
    // hands the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerDescClicked(p0);
      }
    });
    target.llGoodsRecommend = Utils.findRequiredViewAsType(source, R.id.ll_goods_recommend, "field 'llGoodsRecommend'", LinearLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // tvTitleCenter and ivToolsLeft use ids from a separate base-view library's resource class, so
    // the inflated layout must contain views carrying those ids.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvGoodsRecommend = Utils.findRequiredViewAsType(source, R.id.tv_goods_recommend, "field 'tvGoodsRecommend'", TextView.class);
    target.ivToolsLeft = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'indicator'", PagerIndicator.class);
    target.tvGoodsHot = Utils.findRequiredViewAsType(source, R.id.tv_goods_hot, "field 'tvGoodsHot'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    // tvGoods and tvNews, like every optional view below, share the onClicked handler, which
    // receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvNewCoupon = Utils.findRequiredViewAsType(source, R.id.tv_new_coupon, "field 'tvNewCoupon'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
    target.llGoodsHot = Utils.findRequiredViewAsType(source, R.id.ll_goods_hot, "field 'llGoodsHot'", LinearLayout.class);
    // From here on each view is optional. When findViewById returns null for this id, no listener
    // is attached and the tracking field stays null.
    view = source.findViewById(R.id.tv_register);
    if (view != null) {
      tvRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.topIv);
    if (view != null) {
      topIvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_mydoctor);
    if (view != null) {
      tvMydoctorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.yogaTv);
    if (view != null) {
      yogaTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_subhealth);
    if (view != null) {
      tvSubhealthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_restaurant);
    if (view != null) {
      tvRestaurantView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_phy);
    if (view != null) {
      tvPhyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_drugstore);
    if (view != null) {
      tvDrugstoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_report);
    if (view != null) {
      tvReportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_net_hospital);
    if (view != null) {
      tvNetHospitalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_romote);
    if (view != null) {
      tvRomoteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.product_detail);
    if (view != null) {
      productDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_cd_goods);
    if (view != null) {
      tvCdGoodsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_coupon_center);
    if (view != null) {
      tvCouponCenterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so they no longer point into the old
    // hierarchy.
    target.viewPager = null;
    target.hotTv = null;
    target.llGoodsRecommend = null;
    target.ivBanner = null;
    target.tvTitleCenter = null;
    target.tvGoodsRecommend = null;
    target.ivToolsLeft = null;
    target.indicator = null;
    target.tvGoodsHot = null;
    target.ivToolsRight = null;
    target.tvGoods = null;
    target.tvNews = null;
    target.tvNewCoupon = null;
    target.scrollView = null;
    target.sw = null;
    target.llGoodsHot = null;

    // These three came from required lookups, so they are non-null after a successful constructor
    // and need no check. Each listener is removed before its reference is dropped.
    hotTvView.setOnClickListener(null);
    hotTvView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
    // The optional views are checked because the constructor leaves them null when their id is
    // absent from the layout.
    if (tvRegisterView != null) {
      tvRegisterView.setOnClickListener(null);
      tvRegisterView = null;
    }
    if (topIvView != null) {
      topIvView.setOnClickListener(null);
      topIvView = null;
    }
    if (tvMydoctorView != null) {
      tvMydoctorView.setOnClickListener(null);
      tvMydoctorView = null;
    }
    if (yogaTvView != null) {
      yogaTvView.setOnClickListener(null);
      yogaTvView = null;
    }
    if (tvSubhealthView != null) {
      tvSubhealthView.setOnClickListener(null);
      tvSubhealthView = null;
    }
    if (tvRestaurantView != null) {
      tvRestaurantView.setOnClickListener(null);
      tvRestaurantView = null;
    }
    if (tvPhyView != null) {
      tvPhyView.setOnClickListener(null);
      tvPhyView = null;
    }
    if (tvDrugstoreView != null) {
      tvDrugstoreView.setOnClickListener(null);
      tvDrugstoreView = null;
    }
    if (tvReportView != null) {
      tvReportView.setOnClickListener(null);
      tvReportView = null;
    }
    if (tvNetHospitalView != null) {
      tvNetHospitalView.setOnClickListener(null);
      tvNetHospitalView = null;
    }
    if (tvRomoteView != null) {
      tvRomoteView.setOnClickListener(null);
      tvRomoteView = null;
    }
    if (productDetailView != null) {
      productDetailView.setOnClickListener(null);
      productDetailView = null;
    }
    if (tvCdGoodsView != null) {
      tvCdGoodsView.setOnClickListener(null);
      tvCdGoodsView = null;
    }
    if (tvCouponCenterView != null) {
      tvCouponCenterView.setOnClickListener(null);
      tvCouponCenterView = null;
    }
  }
}
