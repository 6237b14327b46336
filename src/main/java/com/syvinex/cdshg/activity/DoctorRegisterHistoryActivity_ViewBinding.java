/*
 * Wires the back button of a DoctorRegisterHistoryActivity and later unwires it. The constructor
 * finds the iv_tools_left view under the given root, or under the window's decor view by default,
 * keeps it, and forwards its debounced clicks to onBackClicked. unbind clears the target and that
 * listener, and it may run only once.
 */
package com.syvinex.cdshg.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public final class DoctorRegisterHistoryActivity_ViewBinding implements Unbinder {
  private DoctorRegisterHistoryActivity target;

  private View ivToolsLeftView;

  @UiThread
  public DoctorRegisterHistoryActivity_ViewBinding(DoctorRegisterHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorRegisterHistoryActivity_ViewBinding(DoctorRegisterHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    ivToolsLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorRegisterHistoryActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
  }
}
