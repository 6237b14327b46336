/*
 * Binds OrderDetailsActivity's fifteen view fields under a root view and wires only the back
 * button's click, then clears the fields and that one listener in unbind. The title and back
 * button ids come from the baseview library, and the rest use the app's R.
 */
package com.syvinex.cdshg.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.InsideListView;
import com.syvinex.cdshg.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * The only view with a bound click, kept so unbind can remove its listener.
   */
  private View toolsLeftView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view of the activity's window is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Fails with a message naming the field and method if the library's iv_tools_left id is not in
    // the tree.
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    toolsLeftView = view;
    // Debouncing drops a click that comes before the main thread re-enables clicks after the
    // previous one. The flag is shared across such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    // lvGoods must be an InsideListView, which measures to the height of all its rows.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", InsideListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // llAction and linePay are fetched as plain Views, so their ids may sit on any view type.
    target.llAction = Utils.findRequiredView(source, R.id.ll_action, "field 'llAction'");
    target.linePay = Utils.findRequiredView(source, R.id.line_pay, "field 'linePay'");
    target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action_1, "field 'tvAction1'", TextView.class);
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    target.tvApplyRefund = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund, "field 'tvApplyRefund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws.
    this.target = null;

    target.tvTitleCenter = null;
    target.ivToolsLeft = null;
    target.ivToolsRight = null;
    target.tvOrderState = null;
    target.tvLogistics = null;
    target.tvAddress = null;
    target.tvOrderInfo = null;
    target.tvPayInfo = null;
    target.lvGoods = null;
    target.swipeRefreshLayout = null;
    target.llAction = null;
    target.linePay = null;
    target.tvAction1 = null;
    target.tvAction2 = null;
    target.tvApplyRefund = null;

    // Removing the listener drops the reference it holds to the activity.
    toolsLeftView.setOnClickListener(null);
    toolsLeftView = null;
  }
}
