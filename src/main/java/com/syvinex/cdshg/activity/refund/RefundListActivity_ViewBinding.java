/*
 * Connects RefundListActivity's annotated fields to the views in its layout and routes taps on the
 * left toolbar button to onBackClicked. unbind undoes both. The one-argument constructor searches
 * under the activity window's decor view, so the content view must already be set when it runs.
 */
package com.syvinex.cdshg.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class RefundListActivity_ViewBinding implements Unbinder {
  private RefundListActivity target;

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View view2131230903;

  @UiThread
  public RefundListActivity_ViewBinding(RefundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundListActivity_ViewBinding(final RefundListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type. The quoted text names the field in that error.
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    // The left button is looked up once and serves both as the field value and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    // Debounced, so rapid repeated taps do not call onBackClicked several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundListActivity target = this.target;
    // A second unbind is refused. The target is nulled on the next line, so any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsRight = null;
    target.ivToolsLeft = null;
    target.rv = null;
    target.tvTitleCenter = null;
    target.sw = null;

    // Dropping the listener releases the anonymous class, which holds a reference to the activity.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
