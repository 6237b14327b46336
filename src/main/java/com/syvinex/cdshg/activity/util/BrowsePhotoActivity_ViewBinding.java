/*
 * Butter Knife view binding for BrowsePhotoActivity. The constructor finds the three required
 * views by id, assigns them to the activity's bound fields, and routes clicks on the left title
 * icon to onBackClicked through a debouncing listener. unbind reverses this, clearing the fields
 * and the click listener, and may be called only once.
 */
package com.syvinex.cdshg.activity.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.syvinex.cdshg.R;

public class BrowsePhotoActivity_ViewBinding implements Unbinder {
  private BrowsePhotoActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view2131230903;

  @UiThread
  public BrowsePhotoActivity_ViewBinding(BrowsePhotoActivity target) {
    // Binding against the decor view lets ids from anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowsePhotoActivity_ViewBinding(final BrowsePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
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
    BrowsePhotoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as spent even though the clean-up below still uses the
    // local copy.
    this.target = null;

    target.progressBar = null;
    target.photoView = null;
    target.tvTitleCenter = null;

    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
