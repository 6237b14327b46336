/*
 * Binds MyQrActivity's title text into its tv_title_center field and sends taps on the back icon
 * to onBackClicked. Both ids come from the baseview R. unbind clears the field and the listener,
 * and may run only once.
 */
package com.syvinex.cdshg.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public final class MyQrActivity_ViewBinding implements Unbinder {
  private MyQrActivity target;

  private View view2131230903;

  @UiThread
  public MyQrActivity_ViewBinding(MyQrActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrActivity_ViewBinding(final MyQrActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_center = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tv_title_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
    // Debounced, so quick repeated taps call onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyQrActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_center = null;

    // Removing the listener stops the back icon from holding the activity.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
