/*
 * Wires the password-change screen's views to HmModifyPwdActivity. The constructor looks up the
 * title and the three password inputs and stores them in the activity's fields. It then hooks the
 * back icon and the submit button to the activity's click handlers, and unbind reverses all of it
 * once. Title and back-icon ids come from the base view library's R imported here, while the
 * inputs and the button use the app's own R.
 */
package com.syvinex.cdshg.activity.hm;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public final class HmModifyPwdActivity_ViewBinding implements Unbinder {
  private HmModifyPwdActivity target;

  private View ivToolsLeftView;

  private View btnSubmitView;

  @UiThread
  public HmModifyPwdActivity_ViewBinding(HmModifyPwdActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmModifyPwdActivity_ViewBinding(final HmModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The back icon has no field in the activity, so the view is kept only here, where unbind can
    // later detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    ivToolsLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.btn_submit, "method 'onSubmitClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HmModifyPwdActivity target = this.target;
    // A second unbind fails fast instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.etRePwd = null;
    target.etNewPwd = null;
    target.etPwd = null;

    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
