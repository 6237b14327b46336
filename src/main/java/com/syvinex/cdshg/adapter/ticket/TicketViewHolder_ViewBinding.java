/*
 * Wires TicketViewHolder's fields and its claim click for ButterKnife. Each required view is found
 * by id, cast and assigned. tv_ticket_get also gets a DebouncingOnClickListener that forwards to
 * onGetTicketClicked, so rapid repeat taps are dropped. unbind clears the fields and detaches that
 * listener.
 */
package com.syvinex.cdshg.adapter.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class TicketViewHolder_ViewBinding implements Unbinder {
  private TicketViewHolder target;

  /**
   * This keeps the clickable view itself, so unbind can still remove its listener after the
   * holder's field is nulled.
   */
  private View view2131231266;

  @UiThread
  public TicketViewHolder_ViewBinding(final TicketViewHolder target, View source) {
    this.target = target;

    View view;
    // Finding the view and casting it happen as separate steps here. That keeps the raw view for
    // the click listener while the typed reference goes to the field.
    target.tvTicketGet = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_ticket_get, "field 'tvTicketGet' and method 'onGetTicketClicked'"), R.id.tv_ticket_get, "field 'tvTicketGet'", TextView.class);
    view2131231266 = view;
    // target is final and captured by the listener, so clicks reach the holder the binding was
    // built for.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetTicketClicked(p0);
      }
    });
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
    target.llTicketNo = Utils.findRequiredViewAsType(source, R.id.ll_ticket_no, "field 'llTicketNo'", LinearLayout.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.tvUseDesc = Utils.findRequiredViewAsType(source, R.id.tv_use_desc, "field 'tvUseDesc'", TextView.class);
    target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_no, "field 'tvTicketNo'", TextView.class);
    target.flTicket = Utils.findRequiredViewAsType(source, R.id.fl_ticket, "field 'flTicket'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketViewHolder target = this.target;
    // unbind works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTicketGet = null;
    target.tvTicketType = null;
    target.tvTicketName = null;
    target.llTicketNo = null;
    target.tvBg = null;
    target.tvUseDesc = null;
    target.tvTicketNo = null;
    target.flTicket = null;

    // Removing the listener stops the view from keeping the holder reachable through the click
    // callback.
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
  }
}
