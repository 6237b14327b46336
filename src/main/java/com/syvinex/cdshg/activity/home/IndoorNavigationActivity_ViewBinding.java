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

public class IndoorNavigationActivity_ViewBinding implements Unbinder {
  private IndoorNavigationActivity target;

  private View ivToolsLeftView;

  @UiThread
  public IndoorNavigationActivity_ViewBinding(IndoorNavigationActivity target) {
    // Searches from the decor view, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndoorNavigationActivity_ViewBinding(final IndoorNavigationActivity target, View source) {
    this.target = target;

    // The web view id comes from the app's R, and the title and back-button ids come from the
    // imported base-view R.
    target.mWebView = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.wv_content, "field 'mWebView'", WebView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view;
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
    IndoorNavigationActivity target = this.target;
    // Throwing here is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvTitleCenter = null;

    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
  }
}
