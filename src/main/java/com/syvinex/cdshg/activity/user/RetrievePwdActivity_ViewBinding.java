/*
 * Binds the views of RetrievePwdActivity's password recovery form into its fields: mobile, auth
 * code, two password fields, description, title, submit button and the auth-code action text. It
 * wires three click targets: the auth-code action, submit and the back icon. Every lookup runs in
 * the constructor and throws if a view is missing. unbind nulls every field and detaches all three
 * listeners, and it may run only once.
 */
package com.syvinex.cdshg.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public final class RetrievePwdActivity_ViewBinding implements Unbinder {
  private RetrievePwdActivity target;

  private View view2131231130;

  private View view2131230766;

  private View view2131230903;

  @UiThread
  public RetrievePwdActivity_ViewBinding(RetrievePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePwdActivity_ViewBinding(final RetrievePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // also kept for unbinding; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_auth_code_action, "field 'tvAuthCodeAction' and method 'onAuthCodeClicked'");
    target.tvAuthCodeAction = Utils.castView(view, R.id.tv_auth_code_action, "field 'tvAuthCodeAction'", TextView.class);
    view2131231130 = view;
    // Debounced, so a fast double tap calls onAuthCodeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthCodeClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    // Same pattern: the submit view is kept as a Button field and as a click target, and castView
    // throws if it is not a Button.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
    // The title and back icon ids come from baseview's R; the other ids come from the app's R.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePwdActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.tvAuthCodeAction = null;
    target.tvDesc = null;
    target.btnSubmit = null;
    target.tvTitleCenter = null;
    target.etAuthCode = null;
    target.etRePwd = null;
    target.etMobile = null;

    // Each of the three click targets has its listener removed, so none of them keeps a reference
    // to the activity.
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
