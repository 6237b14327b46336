/*
 * Connects ShopCartActivity's annotated fields and click handlers to views found under a root
 * view, and undoes those links in unbind. Each required lookup names the field or method in its
 * message, so a missing or wrongly typed view fails with that description. The five clickable
 * views are also kept in fields so unbind can remove their listeners, and each handler is wrapped
 * in a DebouncingOnClickListener that filters out rapid repeat clicks.
 */
package com.syvinex.cdshg.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the bindings as already released.
   */
  private ShopCartActivity target;

  /**
   * Each of these fields holds one view that got a click listener, so unbind can detach it.
   */
  private View view2131230904;

  private View view2131231119;

  private View view2131230903;

  private View view2131231241;

  private View view2131231153;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_right, "field 'ivToolsRight' and method 'onEditClicked'");
    target.ivToolsRight = Utils.castView(view, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onAccountClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // rlActionBar is declared as a plain View, so it is assigned without a type cast.
    target.rlActionBar = Utils.findRequiredView(source, R.id.rl_action_bar, "field 'rlActionBar'");
    target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onDelClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields and detaches every listener so the views stop referring to
   * the activity. A second call throws IllegalStateException because target was already set to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProduct = null;
    target.ivToolsRight = null;
    target.tvAccount = null;
    target.ivToolsLeft = null;
    target.tvTitleCenter = null;
    target.tvSelectAll = null;
    target.swipeRefreshLayout = null;
    target.rlActionBar = null;
    target.tvTotalAccount = null;
    target.tvDel = null;

    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
  }
}
