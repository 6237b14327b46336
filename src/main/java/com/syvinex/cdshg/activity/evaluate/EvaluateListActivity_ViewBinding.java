/*
 * Connects EvaluateListActivity's annotated fields to views found in a source view and sends the
 * back button's clicks to onBackClicked; unbind undoes this. The one-argument constructor uses the
 * activity window's decor view as the source. Each required lookup throws if the id is missing or
 * the view has the wrong type.
 */
package com.syvinex.cdshg.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class EvaluateListActivity_ViewBinding implements Unbinder {
  private EvaluateListActivity target;

  private View view2131230903;

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateListActivity_ViewBinding(final EvaluateListActivity target, View source) {
    this.target = target;

    View view;
    // tab_layout and iv_tools_right come from the app's R, while tv_title_center and iv_tools_left
    // come from the baseview library's R.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // One lookup serves both the ivToolsLeft field and the click handler. The view is kept so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled after the
    // previous one.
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
    EvaluateListActivity target = this.target;
    // Clearing target first makes a second call to unbind throw instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivToolsRight = null;
    target.tvTitleCenter = null;
    target.ivToolsLeft = null;

    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
