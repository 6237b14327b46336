/*
 * Binds three child views of a GoodsEvaluateLayout into its fields by id, and clears them again on
 * unbind. The one-argument constructor looks the ids up in the target view itself. unbind nulls
 * the fields so the binding no longer holds the views.
 */
package com.syvinex.cdshg.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class GoodsEvaluateLayout_ViewBinding implements Unbinder {
  private GoodsEvaluateLayout target;

  @UiThread
  public GoodsEvaluateLayout_ViewBinding(GoodsEvaluateLayout target) {
    this(target, target);
  }

  @UiThread
  public GoodsEvaluateLayout_ViewBinding(GoodsEvaluateLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvEvaluateDesc = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_desc, "field 'tvEvaluateDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateLayout target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ratingBar = null;
    target.tvEvaluateDesc = null;
  }
}
