/*
 * Binds ExpendHistoryActivity's list, title and swipe-refresh views into its fields with
 * ButterKnife's lookup helpers, and sends taps on the back icon to its onBackClicked. The
 * constructor does every lookup at once and throws if a required view is missing. unbind then
 * nulls the fields and detaches the listener, and it may run only once.
 */
package com.syvinex.cdshg.activity.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public final class ExpendHistoryActivity_ViewBinding implements Unbinder {
  private ExpendHistoryActivity target;

  private View view2131230903;

  @UiThread
  public ExpendHistoryActivity_ViewBinding(ExpendHistoryActivity target) {
    // With no source view given, the views are looked up under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpendHistoryActivity_ViewBinding(final ExpendHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
    // The debouncing listener ignores further clicks until the main loop has had a pass, so a
    // quick double tap calls onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpendHistoryActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitleCenter = null;
    target.swipeRefresh = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that captures the activity.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
