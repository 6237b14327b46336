/*
 * Binds ProductDetailsActivity's view fields and click handlers under a root view, and undoes both
 * in unbind. The five views that get listeners are also kept in fields of their own, because
 * unbind must still reach them after the target's fields are cleared. Some ids come from the
 * baseview library's R and the rest from the app's R.
 */
package com.syvinex.cdshg.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.view.RateLayout;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  /**
   * Kept so unbind can remove the listeners, which hold the target through their anonymous
   * classes.
   */
  private View toolsLeftView;
  private View picView;
  private View shoppingCartView;
  private View addShopcartView;
  private View buyView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // When only the activity is given, the window's decor view is the lookup root, so every id
    // must be somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    // iv_tools_left comes from the baseview library's R class. findRequiredView throws, naming the
    // field and method in its message, if the id is not in the tree.
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    // castView checks the type: a view at this id that is not a Button throws instead of binding.
    target.ivToolsLeft = Utils.castView(view, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    toolsLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable it posts after the previous click. Its flag is shared by all such listeners, so
    // one tap briefly blocks every bound button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The title and the right button are bound as fields only and get no listener here.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvShoppingCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_num, "field 'tvShoppingCartNum'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onBrowsePic'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowsePic(p0);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvProductExpress = Utils.findRequiredViewAsType(source, R.id.tv_product_express, "field 'tvProductExpress'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvProductDetailShow = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_show, "field 'tvProductDetailShow'", TextView.class);
    // banner is bound as the app's RateLayout type, so the view at R.id.banner must be one.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RateLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_shopping_cart, "field 'rlShoppingCart' and method 'onShoppingCart'");
    target.rlShoppingCart = Utils.castView(view, R.id.rl_shopping_cart, "field 'rlShoppingCart'", RelativeLayout.class);
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoppingCart(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shopcart, "field 'tvAddShopcart' and method 'onAddShoppingCart'");
    target.tvAddShopcart = Utils.castView(view, R.id.tv_add_shopcart, "field 'tvAddShopcart'", TextView.class);
    addShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddShoppingCart(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onBuyClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked(p0);
      }
    });
    target.tvBottomMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_money, "field 'tvBottomMoney'", TextView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_action, "field 'llBottomAction'", LinearLayout.class);
    // Each lookup throws rather than returning null, so once this constructor returns, all
    // eighteen fields are set.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // The local copy is taken before this.target is nulled, so a second unbind throws here while
    // the first still clears every field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsLeft = null;
    target.tvTitleCenter = null;
    target.tvShoppingCartNum = null;
    target.ivToolsRight = null;
    target.ivPic = null;
    target.tvProductName = null;
    target.tvProductDesc = null;
    target.tvProductExpress = null;
    target.tvMoney = null;
    target.tvSales = null;
    target.tvProductDetailShow = null;
    target.banner = null;
    target.rlShoppingCart = null;
    target.tvAddShopcart = null;
    target.tvBuy = null;
    target.tvBottomMoney = null;
    target.llBottomAction = null;
    target.webView = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    toolsLeftView.setOnClickListener(null);
    toolsLeftView = null;
    picView.setOnClickListener(null);
    picView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    addShopcartView.setOnClickListener(null);
    addShopcartView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
