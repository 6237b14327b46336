/*
 * Assigns each annotated view field of GoodsEvaluateDetailsActivity from the view with the
 * matching id under a root view, and attaches click listeners that call onGoodsClicked and
 * onBackClicked. unbind later undoes all of it. Each lookup fails if the id is missing or the view
 * has the wrong type, and the quoted field name goes into the message. The two clickable views are
 * also kept in fields of this class so their listeners can be removed.
 */
package com.syvinex.cdshg.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class GoodsEvaluateDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private GoodsEvaluateDetailsActivity target;

  /**
   * The product image view, kept so unbind can detach its click listener.
   */
  private View view2131230885;

  /**
   * The left toolbar button, kept for the same reason.
   */
  private View view2131230903;

  @UiThread
  public GoodsEvaluateDetailsActivity_ViewBinding(GoodsEvaluateDetailsActivity target) {
    // With no root given, the activity window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEvaluateDetailsActivity_ViewBinding(final GoodsEvaluateDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic' and method 'onGoodsClicked'");
    target.ivGoodsPic = Utils.castView(view, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    view2131230885 = view;
    // A debouncing listener drops a second tap that arrives before clicks are re-enabled, so a
    // quick double tap opens the details page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClicked(p0);
      }
    });
    target.tvRatingDesc = Utils.findRequiredViewAsType(source, R.id.tv_rating_desc, "field 'tvRatingDesc'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    // Same debounced wiring for the back button, which routes to onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateDetailsActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity no longer holds references to its views.
    target.tvCommentContent = null;
    target.ivToolsRight = null;
    target.tvTitleCenter = null;
    target.tvUserName = null;
    target.ivGoodsPic = null;
    target.tvRatingDesc = null;
    target.tvUserLevel = null;
    target.tvProductPrice = null;
    target.ivUserHead = null;
    target.ratingBar = null;
    target.tvDate = null;
    target.ivToolsLeft = null;
    target.tvProductDesc = null;
    target.tvProductName = null;

    // Removes the listeners, which capture target, before dropping the view references.
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
