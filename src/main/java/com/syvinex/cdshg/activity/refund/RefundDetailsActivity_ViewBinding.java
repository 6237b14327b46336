/*
 * Binds RefundDetailsActivity's annotated views by id, connects the back button, and clears them
 * again on unbind. Only the back view gets a debounced click listener, so it is the one view kept
 * in a field for later cleanup; ivToolsRight and the rest are only looked up. A missing id makes
 * the lookup throw with the quoted field description.
 */
package com.syvinex.cdshg.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.InsideListView;
import com.syvinex.cdshg.R;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  private RefundDetailsActivity target;

  private View view2131230903;

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right,
        "field 'ivToolsRight'", Button.class);
    target.tvRefundMoneyTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_tag,
        "field 'tvRefundMoneyTag'", TextView.class);
    target.listVi = Utils.findRequiredViewAsType(source, R.id.list_vi, "field 'listVi'",
        InsideListView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source,
        com.alroto.baseview.R.id.tv_title_center,
        "field 'tvTitleCenter'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'",
        TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money,
        "field 'tvRefundMoney'", TextView.class);
    target.tvIdTag = Utils.findRequiredViewAsType(source, R.id.tv_id_tag, "field 'tvIdTag'",
        TextView.class);
    // The back id comes from the baseview module, which matches the activity, where R refers to
    // that module.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivToolsRight = null;
    target.tvRefundMoneyTag = null;
    target.listVi = null;
    target.tvTitleCenter = null;
    target.tvOrderNo = null;
    target.tvRefundMoney = null;
    target.tvIdTag = null;
    target.ivToolsLeft = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
