/*
 * Binds HmCenterActivity's views to its fields and its four clickable text views to click
 * handlers, then undoes this in unbind. The constructor looks up each id under the source view.
 * The modify-password, register, SOP-introduction and bind views are stored both on the activity
 * and in this object. Their debounced listeners forward to onModifyPwdClicked,
 * onImmediatelyRegClicked, onSopIntroducedClicked and onLogoutClicked. unbind may run once; it
 * clears the activity's eight fields and the four listeners.
 */
package com.syvinex.cdshg.activity.hm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class HmCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private HmCenterActivity target;

  /**
   * These four views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewTvModifyPwd;

  private View viewTvImmediatelyRegistered;

  private View viewTvSopIntroduced;

  private View viewTvBind;

  @UiThread
  public HmCenterActivity_ViewBinding(HmCenterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmCenterActivity_ViewBinding(final HmCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_modify_pwd is missing from the layout; the message names the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "field 'tvModifyPwd' and method 'onModifyPwdClicked'");
    target.tvModifyPwd = Utils.castView(view, R.id.tv_modify_pwd, "field 'tvModifyPwd'", TextView.class);
    viewTvModifyPwd = view;
    // Debouncing ignores repeat clicks until the first has been processed, so a fast double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPwdClicked(p0);
      }
    });
    // Views without handlers are found and cast in one step and are not held here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_registered, "field 'tvImmediatelyRegistered' and method 'onImmediatelyRegClicked'");
    target.tvImmediatelyRegistered = Utils.castView(view, R.id.tv_immediately_registered, "field 'tvImmediatelyRegistered'", TextView.class);
    viewTvImmediatelyRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImmediatelyRegClicked(p0);
      }
    });
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.llSop = Utils.findRequiredViewAsType(source, R.id.ll_sop, "field 'llSop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sop_introduced, "field 'tvSopIntroduced' and method 'onSopIntroducedClicked'");
    target.tvSopIntroduced = Utils.castView(view, R.id.tv_sop_introduced, "field 'tvSopIntroduced'", TextView.class);
    viewTvSopIntroduced = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSopIntroducedClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onLogoutClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewTvBind = view;
    // tv_bind is wired to onLogoutClicked, not to any bind action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HmCenterActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModifyPwd = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvImmediatelyRegistered = null;
    target.tvJobTitle = null;
    target.llSop = null;
    target.tvSopIntroduced = null;
    target.tvBind = null;

    // Listeners are cleared through the views held here, because the activity's references are
    // already null.
    viewTvModifyPwd.setOnClickListener(null);
    viewTvModifyPwd = null;
    viewTvImmediatelyRegistered.setOnClickListener(null);
    viewTvImmediatelyRegistered = null;
    viewTvSopIntroduced.setOnClickListener(null);
    viewTvSopIntroduced = null;
    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
  }
}
