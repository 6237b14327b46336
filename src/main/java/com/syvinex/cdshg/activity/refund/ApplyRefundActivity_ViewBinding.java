/*
 * Wires ApplyRefundActivity's annotated fields and click handlers to views in its layout, then
 * releases them again. The constructor looks up each view by id, stores it in the activity field,
 * and attaches debounced listeners to the submit and back views. It must run after the layout is
 * set, because a missing view makes the lookup throw with the quoted field description. unbind
 * reverses this exactly once, clearing every field and listener so the views no longer point back
 * at the activity.
 */
package com.syvinex.cdshg.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  private View view2131231258;
  private View view2131230903;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // With only the activity given, the ids are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    target.tvRefundMoneyTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_tag,
        "field 'tvRefundMoneyTag'", TextView.class);
    target.tvRefundMobileTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_mobile_tag,
        "field 'tvRefundMobileTag'", TextView.class);
    // The title and back ids come from the baseview module's R; the other ids come from the app's
    // R.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source,
        com.alroto.baseview.R.id.tv_title_center,
        "field 'tvTitleCenter'", TextView.class);
    target.tvRefundContactTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_contact_tag,
        "field 'tvRefundContactTag'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right,
        "field 'ivToolsRight'", Button.class);
    target.tvRefundReasonTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason_tag,
        "field 'tvRefundReasonTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method "
        + "'onSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    view2131231258 = view;
    // The debouncing listener drops a second click that arrives before its re-enable callback runs
    // on the main thread, so a fast double tap calls onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left,
        "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, com.alroto.baseview.R.id.iv_tools_left,
        "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.etRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason,
        "field 'etRefundReason'", EditText.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money,
        "field 'tvRefundMoney'", TextView.class);
    target.tvRefundContact = Utils.findRequiredViewAsType(source, R.id.tv_refund_contact,
        "field 'tvRefundContact'", TextView.class);
    target.tvRefundMobile = Utils.findRequiredViewAsType(source, R.id.tv_refund_mobile,
        "field 'tvRefundMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvRefundMoneyTag = null;
    target.tvRefundMobileTag = null;
    target.tvTitleCenter = null;
    target.tvRefundContactTag = null;
    target.ivToolsRight = null;
    target.tvRefundReasonTag = null;
    target.tvSubmit = null;
    target.ivToolsLeft = null;
    target.etRefundReason = null;
    target.tvRefundMoney = null;
    target.tvRefundContact = null;
    target.tvRefundMobile = null;

    // Removing the listeners means the views no longer reference the anonymous listeners, which
    // hold the activity.
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
