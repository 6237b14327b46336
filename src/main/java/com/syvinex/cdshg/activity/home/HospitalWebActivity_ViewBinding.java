/*
 * Binds a HospitalWebActivity to its layout. The constructor looks up the title text view and the
 * web view and stores them in the activity's fields. It then attaches debounced click listeners to
 * the finish and back buttons, which forward to onFinishClicked and onBackClicked. The two clicked
 * views are kept so that unbind can detach their listeners. unbind nulls the activity's view
 * fields, and calling it twice throws.
 */
package com.syvinex.cdshg.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public class HospitalWebActivity_ViewBinding implements Unbinder {
  private HospitalWebActivity target;

  private View ivFinishView;

  private View ivToolsLeftView;

  @UiThread
  public HospitalWebActivity_ViewBinding(HospitalWebActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalWebActivity_ViewBinding(final HospitalWebActivity target, View source) {
    this.target = target;

    // The title and back-button ids resolve through the imported base-view R class, while the web
    // view and finish ids come from the app's own R.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.wv_content, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.iv_finish, "method 'onFinishClicked'");
    ivFinishView = view;
    // Debouncing drops a second tap that arrives before the first click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked(p0);
      }
    });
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
    HospitalWebActivity target = this.target;
    // The target is nulled before cleanup, so a second unbind fails fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.webView = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
  }
}
