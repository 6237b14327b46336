/*
 * Assigns the five annotated view fields of OrderEvaluateGoodsListActivity from the views with
 * matching ids, and wires the left toolbar button to onBackClicked. unbind reverses both steps. A
 * lookup fails if an id is missing or the view has the wrong type.
 */
package com.syvinex.cdshg.activity.evaluate;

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

public class OrderEvaluateGoodsListActivity_ViewBinding implements Unbinder {
  private OrderEvaluateGoodsListActivity target;

  /**
   * The left toolbar button, kept so unbind can remove its listener.
   */
  private View view2131230903;

  @UiThread
  public OrderEvaluateGoodsListActivity_ViewBinding(OrderEvaluateGoodsListActivity target) {
    // The activity window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateGoodsListActivity_ViewBinding(final OrderEvaluateGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    // The debounced listener drops repeat taps that come in before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateGoodsListActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.ivToolsRight = null;
    target.tvTitleCenter = null;
    target.recyclerView = null;
    target.ivToolsLeft = null;

    // Removes the listener, which captures target, before dropping the view.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
