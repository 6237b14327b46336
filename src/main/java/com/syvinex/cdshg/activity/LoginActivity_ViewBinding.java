/*
 * Connects LoginActivity's view fields and click handlers to views under a root view, and undoes
 * that in unbind. The one-argument constructor uses the activity window's decor view as the root.
 * The two-argument constructor finds each required id, casts it to the field's type and assigns it
 * on the target. For clickable ids it also keeps the view and installs a debounced listener that
 * forwards to the matching handler. unbind may run once: it nulls the target's view fields, then
 * removes and drops each listener it installed.
 */
package com.syvinex.cdshg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views that got a click listener are held in these fields so that unbind can detach the
   * listener later.
   */
  private View tvRetrievePwdView;

  private View tvUserView;

  private View tvPhoneView;

  private View backIvView;

  private View tvGetCodeView;

  private View clearIvView;

  /**
   * tv_register has no field on the activity; this reference exists only so unbind can remove its
   * listener.
   */
  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the search root to the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the inflated layout; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_retrieve_pwd, "field 'tvRetrievePwd' and method 'onForgetPwdClicked'");
    // castView checks the found view against TextView and reports the field name if the type does
    // not match.
    target.tvRetrievePwd = Utils.castView(view, R.id.tv_retrieve_pwd, "field 'tvRetrievePwd'", TextView.class);
    tvRetrievePwdView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdClicked(p0);
      }
    });
    // tv_user and tv_phone both forward to onLoginType, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onLoginType'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginType(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onLoginType'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginType(p0);
      }
    });
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    // The layout's backIv must be a Button here, matching the field type in LoginActivity.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onBackClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", Button.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.seeIv = Utils.findRequiredViewAsType(source, R.id.seeIv, "field 'seeIv'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.passwordView = Utils.findRequiredView(source, R.id.password_view, "field 'passwordView'");
    target.codeView = Utils.findRequiredView(source, R.id.code_view, "field 'codeView'");
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onGetCodeClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClicked(p0);
      }
    });
    // tv_bind gets no listener here; LoginActivity subscribes to its clicks through RxView in
    // initView.
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.userEt = Utils.findRequiredViewAsType(source, R.id.userEt, "field 'userEt'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.lineUser = Utils.findRequiredView(source, R.id.line_user, "field 'lineUser'");
    view = Utils.findRequiredView(source, R.id.clearIv, "field 'clearIv' and method 'onClearPhone'");
    target.clearIv = Utils.castView(view, R.id.clearIv, "field 'clearIv'", ImageView.class);
    clearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPhone(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // Needed only for its click handler, so nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClicked'");
    tvRegisterView = view;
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
    LoginActivity target = this.target;
    // A second call fails here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any use of them after unbind fails.
    target.tvRetrievePwd = null;
    target.tvUser = null;
    target.ivPassword = null;
    target.tvPhone = null;
    target.linePhone = null;
    target.ivUser = null;
    target.pwdEt = null;
    target.backIv = null;
    target.seeIv = null;
    target.tvOther = null;
    target.passwordView = null;
    target.codeView = null;
    target.tvGetCode = null;
    target.tvBind = null;
    target.userEt = null;
    target.ivCode = null;
    target.rlCode = null;
    target.rlPassword = null;
    target.lineUser = null;
    target.clearIv = null;
    target.codeEt = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    tvRetrievePwdView.setOnClickListener(null);
    tvRetrievePwdView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    clearIvView.setOnClickListener(null);
    clearIvView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
