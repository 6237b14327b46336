/*
 * Binds ModifyPwdActivity's current, new and repeated password fields and its title into its
 * fields. It also sends taps on the back icon and the submit button to onBackClicked and
 * onSubmitClicked. The title and back icon ids come from the imported baseview R, and the form ids
 * come from the app's own R, written out in full. All lookups run in the constructor, and unbind
 * undoes them once.
 */
package com.syvinex.cdshg.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public final class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View view2131230766;

  private View view2131230903;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Looks views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view is of another type.
    target.etPwd = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.btn_submit, "method 'onSubmitClicked'");
    view2131230766 = view;
    // Debounced, so a quick double tap on submit calls onSubmitClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.tvTitleCenter = null;
    target.etRePwd = null;
    target.etNewPwd = null;

    // Both listeners are detached, so neither view keeps the activity through its anonymous class.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
