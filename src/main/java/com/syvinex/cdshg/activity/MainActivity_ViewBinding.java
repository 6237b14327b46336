/*
 * Wires MainActivity's views and clicks. The constructor looks up frameL, attaches debounced click
 * listeners to tab1, tab3 and tab5 that all forward to onTabChange, and fills tabs; unbind undoes
 * all of this. Every lookup is required, so a missing id fails during construction rather than
 * later.
 */
package com.syvinex.cdshg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These keep the clicked views so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131231090;
  private View view2131231093;
  private View view2131231094;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frameL = Utils.findRequiredViewAsType(source, R.id.frameL, "field 'frameL'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onTabChange'");
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onTabChange'");
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab5, "method 'onTabChange'");
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
    // The order tab1, tab5, tab3 sets the indexes that MainActivity.replace relies on.
    target.tabs = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.tab1, "field 'tabs'"), 
        Utils.findRequiredView(source, R.id.tab5, "field 'tabs'"), 
        Utils.findRequiredView(source, R.id.tab3, "field 'tabs'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameL = null;
    target.tabs = null;

    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
  }
}
