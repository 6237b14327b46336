/*
 * Connects HmDoctorDetailActivity's annotated fields and click handlers to the views in its
 * layout. The constructor finds each view by id under a root view, casts it to the field's type
 * and stores it on the activity. It then attaches click listeners that forward to onBackClicked
 * and onRegisterClicked. unbind reverses all of this: it nulls every field, removes both listeners
 * and clears target, so it may run only once per binding.
 */
package com.syvinex.cdshg.activity.hm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.InsideGridView;
import com.alroto.baseview.R;
import com.syvinex.cdshg.view.CollapsibleTextView;

public class HmDoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a second call.
   */
  private HmDoctorDetailActivity target;

  /**
   * Kept only so that unbind can remove the back button's click listener.
   */
  private View view2131230903;

  /**
   * The register button has no field on the activity, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View view2131231233;

  @UiThread
  public HmDoctorDetailActivity_ViewBinding(HmDoctorDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id only has to exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmDoctorDetailActivity_ViewBinding(final HmDoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, with a message naming the field, if the id is
    // missing or the view has a different type. The layout and the field types must therefore
    // match.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvDoctorDocDesc = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_doctor_doc_desc, "field 'tvDoctorDocDesc'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.collTvDesc = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.coll_tv_desc, "field 'collTvDesc'", CollapsibleTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTv = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.ll_tv, "field 'llTv'", LinearLayout.class);
    target.userProfile = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.user_profile, "field 'userProfile'", RelativeLayout.class);
    target.tvPostion = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_postion, "field 'tvPostion'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.rlHeadIv = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.rl_head_iv, "field 'rlHeadIv'", RelativeLayout.class);
    target.tvDoctorDesc = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
    target.gridVew = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.gridVew, "field 'gridVew'", InsideGridView.class);
    target.mainView = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.main_view, "field 'mainView'", LinearLayout.class);
    // The back button needs both a field and a listener, so it is looked up once, cast into the
    // field, and the same view then receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_register, "method 'onRegisterClicked'");
    view2131231233 = view;
    // The same debouncing keeps a double tap from starting two schedule requests through
    // onRegisterClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HmDoctorDetailActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvDoctorDocDesc = null;
    target.tvCollect = null;
    target.collTvDesc = null;
    target.tvName = null;
    target.llTv = null;
    target.userProfile = null;
    target.tvPostion = null;
    target.ivIcon = null;
    target.tvMoney = null;
    target.ivToolsRight = null;
    target.rlHeadIv = null;
    target.tvDoctorDesc = null;
    target.gridVew = null;
    target.mainView = null;
    target.ivToolsLeft = null;

    // Each anonymous listener holds the final target, so removing the listeners stops the views
    // from keeping the activity reachable.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
  }
}
