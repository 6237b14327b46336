/*
 * Binds PaySuccessActivity's title-bar views to its fields and its submit view to
 * onSeeOrderListClicked, and undoes this in unbind. The toolbar ids come from two different R
 * classes. Only the submit view gets a listener, so it is the only view held here.
 */
package com.syvinex.cdshg.activity.goods.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private PaySuccessActivity target;

  private View viewTvSubmit;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.ivToolsLeft = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // tv_submit is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSeeOrderListClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeOrderListClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsRight = null;
    target.ivToolsLeft = null;
    target.tvTitleCenter = null;

    // The listener is detached through the view held here, because the activity has no reference
    // to it.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
