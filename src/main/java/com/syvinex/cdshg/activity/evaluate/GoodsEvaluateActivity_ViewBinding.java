/*
 * Connects GoodsEvaluateActivity's eight annotated fields to views found in a source view. It
 * sends clicks on the back button and the submit button to onBackClicked and onSubmitClicked. The
 * one-argument constructor uses the activity window's decor view as the source. Every required
 * lookup throws if its id is missing or the view has another type. unbind clears the fields and
 * both click listeners, and can succeed only once.
 */
package com.syvinex.cdshg.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.view.GoodsEvaluateLayout;

public class GoodsEvaluateActivity_ViewBinding implements Unbinder {
  private GoodsEvaluateActivity target;

  private View view2131230903;

  private View view2131230766;

  @UiThread
  public GoodsEvaluateActivity_ViewBinding(GoodsEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEvaluateActivity_ViewBinding(final GoodsEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    // The title id comes from the baseview library's resource class, and the other field ids come
    // from the app's.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.geEvaluate = Utils.findRequiredViewAsType(source, R.id.ge_evaluate, "field 'geEvaluate'", GoodsEvaluateLayout.class);
    target.cbAnonymity = Utils.findRequiredViewAsType(source, R.id.cb_anonymity, "field 'cbAnonymity'", CheckBox.class);
    // The back button has no field, so its view is held only here, so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The submit button also has no field. Its debouncing listener drops a second tap that arrives
    // before clicks are re-enabled.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvProductDesc = null;
    target.tvTitleCenter = null;
    target.tvProductPrice = null;
    target.ivGoodsPic = null;
    target.etComment = null;
    target.geEvaluate = null;
    target.cbAnonymity = null;

    // Removing the listeners means the views no longer reference the activity through the click
    // handlers.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
