/*
 * Binds OrderListActivity's view fields to views found under a root view and sends taps on the
 * left toolbar button to onBackClicked; unbind undoes both. Every lookup is required and checked
 * against the expected type. The target field doubles as the bound flag, so unbind may run only
 * once.
 */
package com.syvinex.cdshg.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View toolsLeftView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    // Looked up once and used for both the field and the listener, which is why the text names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    toolsLeftView = view;
    // Debounced, so rapid repeated taps do not call onBackClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // Clearing target next makes a second unbind throw here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsRight = null;
    target.ivToolsLeft = null;
    target.tvTitleCenter = null;
    target.tabLayout = null;
    target.flContent = null;

    toolsLeftView.setOnClickListener(null);
    toolsLeftView = null;
  }
}
