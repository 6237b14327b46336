/*
 * Binds HmShowDetalActivity. The constructor finds the title text and the custom pager under the
 * source view and assigns them to the activity's fields. It also attaches a debounced click
 * listener on the left tool button that calls onBackClicked. Unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.syvinex.cdshg.activity.hm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;
import com.syvinex.cdshg.view.HmViewPager;

public class HmShowDetalActivity_ViewBinding implements Unbinder {
  private HmShowDetalActivity target;

  /**
   * The back button has no field in the activity, so this is the only reference to it, kept so
   * unbind can remove its listener.
   */
  private View ivToolsLeftView;

  @UiThread
  public HmShowDetalActivity_ViewBinding(HmShowDetalActivity target) {
    // The decor view is used as root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmShowDetalActivity_ViewBinding(HmShowDetalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The cast is checked against HmViewPager, so the layout must use that class for view_pager.
    target.viewPager = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.view_pager, "field 'viewPager'", HmViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    ivToolsLeftView = view;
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
    HmShowDetalActivity target = this.target;
    // Clearing target right after this check makes a repeated unbind throw instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.viewPager = null;

    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
  }
}
