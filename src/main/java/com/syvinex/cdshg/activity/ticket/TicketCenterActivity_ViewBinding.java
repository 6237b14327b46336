/*
 * Wires three click targets in TicketCenterActivity's layout (the ticket center image, the left
 * toolbar button and the mask text) to its onTicketCenterClicked, onBackClicked and onMaskClicked
 * methods. No fields are filled. Each view is kept in its own field so that unbind can remove
 * every listener.
 */
package com.syvinex.cdshg.activity.ticket;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public final class TicketCenterActivity_ViewBinding implements Unbinder {
  private TicketCenterActivity target;

  private View view2131230902;

  private View view2131230903;

  private View view2131231182;

  @UiThread
  public TicketCenterActivity_ViewBinding(TicketCenterActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketCenterActivity_ViewBinding(final TicketCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_ticket_center, "method 'onTicketCenterClicked'");
    view2131230902 = view;
    // Debounced, so a burst of taps on the image calls onTicketCenterClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketCenterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mask_clicked, "method 'onMaskClicked'");
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaskClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target on the next line makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
  }
}
