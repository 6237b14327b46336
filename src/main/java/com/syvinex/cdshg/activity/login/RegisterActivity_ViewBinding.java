/*
 * Connects three buttons of a RegisterActivity to its handlers: submit to onSubmitClicked,
 * get-code to onGetCodeClicked, and the left toolbar button to onBackClicked. Every listener is a
 * DebouncingOnClickListener that forwards the clicked view. No activity fields are assigned, so
 * unbind only has to detach the three listeners and drop its own references. After the first call,
 * target is null, and a repeat call throws IllegalStateException.
 */
package com.syvinex.cdshg.activity.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvSubmitView;

  private View getCodeView;

  private View ivToolsLeftView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Relies on the decor view already containing the layout, because each findRequiredView throws
    // when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Every id here comes from the app's own R class, unlike bindings that use the base-view R.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onGetCodeClicked'");
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClicked(p0);
      }
    });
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
    // The null check on target guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
  }
}
