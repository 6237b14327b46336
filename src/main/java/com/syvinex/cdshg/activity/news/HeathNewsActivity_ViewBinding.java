/*
 * Binds a HeathNewsActivity by routing debounced clicks on the left toolbar button to
 * onBackClicked. It stores that button so unbind can clear the listener. unbind throws
 * IllegalStateException if it has already run.
 */
package com.syvinex.cdshg.activity.news;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public final class HeathNewsActivity_ViewBinding implements Unbinder {
  private HeathNewsActivity target;

  private View ivToolsLeftView;

  @UiThread
  public HeathNewsActivity_ViewBinding(HeathNewsActivity target) {
    // The decor view is the lookup root, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeathNewsActivity_ViewBinding(final HeathNewsActivity target, View source) {
    this.target = target;

    View view;
    // The back-button id is resolved through the imported base-view R class.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared for the check above.
    target = null;

    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
  }
}
