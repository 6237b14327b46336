/*
 * Binds HmDoctorRegistrationListActivity's five view fields and its back-button click to the
 * layout, and undoes both in unbind. Views are found by id under the given root and cast to each
 * field's type. Only the back button also gets a listener, which forwards to onBackClicked.
 */
package com.syvinex.cdshg.activity.hm;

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

import com.alroto.baseview.R;

public class HmDoctorRegistrationListActivity_ViewBinding implements Unbinder {
  private HmDoctorRegistrationListActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View view2131230903;

  @UiThread
  public HmDoctorRegistrationListActivity_ViewBinding(HmDoctorRegistrationListActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmDoctorRegistrationListActivity_ViewBinding(final HmDoctorRegistrationListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception that names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onBackClicked only once.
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
    HmDoctorRegistrationListActivity target = this.target;
    // Calling unbind a second time fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitleCenter = null;
    target.swipeRefresh = null;
    target.ivToolsRight = null;
    target.ivToolsLeft = null;

    // Removing the listener releases the anonymous listener's hold on target.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
