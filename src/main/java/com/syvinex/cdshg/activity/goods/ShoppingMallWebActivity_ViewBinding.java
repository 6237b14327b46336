/*
 * Wires ShoppingMallWebActivity's views to its fields and click handlers, and undoes that wiring
 * later. The constructor looks up each view by id under a source view and stores it on the
 * activity. It attaches debounced listeners that forward the back and finish buttons to
 * onBackClicked and onFinishClicked. unbind may run once after construction; it nulls the
 * activity's fields and detaches both listeners.
 */
package com.syvinex.cdshg.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public class ShoppingMallWebActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ShoppingMallWebActivity target;

  private View viewIvToolsLeft;

  private View viewIvFinish;

  @UiThread
  public ShoppingMallWebActivity_ViewBinding(ShoppingMallWebActivity target) {
    // Searches from the window's decor view, so the layout must already be in the window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingMallWebActivity_ViewBinding(final ShoppingMallWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_tools_left is missing; the message names the field and the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    viewIvToolsLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.web_view, "field 'webView'", WebView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The finish view only gets a click listener and has no field on the activity, so it is held
    // here for unbind.
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.iv_finish, "method 'onFinishClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallWebActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsLeft = null;
    target.webView = null;
    target.ivToolsRight = null;
    target.tvTitleCenter = null;

    viewIvToolsLeft.setOnClickListener(null);
    viewIvToolsLeft = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
