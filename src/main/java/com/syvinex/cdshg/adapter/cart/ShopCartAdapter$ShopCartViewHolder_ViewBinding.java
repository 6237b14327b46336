/*
 * Binds the cart row holder's fields to views in the item layout and wires two click handlers,
 * then releases them again on unbind. The constructor looks up each required view by id and casts
 * it to the field's type. The product picture and the selection toggle also get debounced click
 * listeners that forward to the holder's onPicClicked and onGoodsSelectClicked. Those two views
 * are kept in fields so unbind can detach their listeners. unbind works only once, because it
 * clears the target before anything else.
 */
package com.syvinex.cdshg.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.view.ProductCountersView;

public class ShopCartAdapter$ShopCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is nulled in unbind and doubles as the "already
   * unbound" flag.
   */
  private ShopCartAdapter.ShopCartViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on the picture view.
   */
  private View shopPicView;
  private View goodsCkView;

  @UiThread
  public ShopCartAdapter$ShopCartViewHolder_ViewBinding(final ShopCartAdapter.ShopCartViewHolder target,
                                                        View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout; the quoted text names
    // the field in that error.
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viTypeSplit = Utils.findRequiredView(source, R.id.vi_type_split, "field 'viTypeSplit'");
    target.pcAdd = Utils.findRequiredViewAsType(source, R.id.pc_add, "field 'pcAdd'", ProductCountersView.class);
    View view;
    // The view is looked up once and reused for both the field and the click listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_shop_pic, "field 'ivShopPic' and method 'onPicClicked'");
    target.ivShopPic = Utils.castView(view, R.id.iv_shop_pic, "field 'ivShopPic'", ImageView.class);
    shopPicView = view;
    // A debouncing listener ignores clicks that arrive right after an accepted one, so a double
    // tap starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicClicked(p0);
      }
    });
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_ck, "field 'tvGoodsCk' and method 'onGoodsSelectClicked'");
    target.tvGoodsCk = Utils.castView(view, R.id.tv_goods_ck, "field 'tvGoodsCk'", TextView.class);
    goodsCkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsSelectClicked(p0);
      }
    });
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvTypeCk = Utils.findRequiredViewAsType(source, R.id.tv_type_ck, "field 'tvTypeCk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.ShopCartViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSoldOut = null;
    target.tvName = null;
    target.viTypeSplit = null;
    target.pcAdd = null;
    target.ivShopPic = null;
    target.rlType = null;
    target.tvMoney = null;
    target.tvGoodsCk = null;
    target.tvTypeName = null;
    target.tvDel = null;
    target.tvProductDesc = null;
    target.tvTypeCk = null;

    // The listeners are detached so the views no longer hold a reference to the old holder through
    // the anonymous classes.
    shopPicView.setOnClickListener(null);
    shopPicView = null;
    goodsCkView.setOnClickListener(null);
    goodsCkView = null;
  }
}
