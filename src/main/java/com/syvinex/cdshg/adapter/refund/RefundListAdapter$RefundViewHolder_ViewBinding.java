/*
 * Performs ButterKnife's view lookups for RefundViewHolder. The constructor finds each required
 * view in source by id, casts it to the field's type and assigns it to the target.
 * ButterKnife.bind(this, view) in the holder's constructor leads here. A missing id or a
 * mismatched view type makes the lookup fail, with the quoted field description in the error.
 * unbind later clears every assigned field.
 */
package com.syvinex.cdshg.adapter.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class RefundListAdapter$RefundViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder is kept until unbind and is null afterwards.
   */
  private RefundListAdapter.RefundViewHolder target;

  @UiThread
  public RefundListAdapter$RefundViewHolder_ViewBinding(RefundListAdapter.RefundViewHolder target,
      View source) {
    this.target = target;

    target.tvTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_time_tag, "field 'tvTimeTag'", TextView.class);
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tvRefundState'", TextView.class);
    target.tvIdTag = Utils.findRequiredViewAsType(source, R.id.tv_id_tag, "field 'tvIdTag'", TextView.class);
    target.rlOrderDetails = Utils.findRequiredViewAsType(source, R.id.rl_order_details, "field 'rlOrderDetails'", RelativeLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundMoneyTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_tag, "field 'tvRefundMoneyTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundListAdapter.RefundViewHolder target = this.target;
    // unbind works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views. Any click on
    // tvRefundState or rlOrderDetails after this would find a null field.
    target.tvTimeTag = null;
    target.tvRefundState = null;
    target.tvIdTag = null;
    target.rlOrderDetails = null;
    target.tvCreateTime = null;
    target.tvOrderNo = null;
    target.tvRefundMoney = null;
    target.tvRefundMoneyTag = null;
  }
}
