/*
 * Fills MyTicketActivity's title, list, tab and refresh fields from its layout and sends taps on
 * the left toolbar button to onBackClicked. unbind clears those fields and removes that listener.
 * The one-argument constructor searches the activity window's decor view, so the content view must
 * already be set.
 */
package com.syvinex.cdshg.activity.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  /**
   * Only the back button's click is bound here, not a field. The view is kept so that unbind can
   * detach the listener.
   */
  private View view2131230903;

  @UiThread
  public MyTicketActivity_ViewBinding(MyTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
    // Debounced, so quick repeated taps on the back button do not call onBackClicked several
    // times.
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
    MyTicketActivity target = this.target;
    // The target is nulled below, so a repeated unbind fails here instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.swipeRefresh = null;

    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
