/*
 * Shows or masks a password EditText's text according to the selected state of a separate view,
 * which the helper makes itself the click listener of as soon as it is built.
 */
package com.syvinex.cdshg.activity.user;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class SeePwdHelper implements View.OnClickListener {
  private EditText etPwd;
  private View viSee;

  private SeePwdHelper(EditText etPwd, View viSee) {
    this.etPwd = etPwd;
    this.viSee = viSee;
    this.viSee.setOnClickListener(this);
  }

  /**
   * Building the helper is enough to wire the toggle; the caller need not keep it, because the
   * view holds it as its listener.
   */
  public static SeePwdHelper build(EditText pwd,View see){
    return new SeePwdHelper(pwd,see);
  }
  //选中时显示密码，未选中时隐藏密码
  @Override
  public void onClick(View view) {
    // Both branches flip the selected state; the branch only picks which transformation goes with
    // the new state.
    if (!view.isSelected()) {
      view.setSelected(!view.isSelected());
      etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      view.setSelected(!view.isSelected());
      etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    // Moves the cursor back to the end of the text after the transformation change, so typing
    // continues at the end.
    etPwd.setSelection(etPwd.getText().length());
  }
}
