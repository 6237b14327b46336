/*
 * Binds HmInputMedicalCardInfoActivity's toolbar views, three EditText fields and submit view
 * under a root view. It wires the back and submit clicks, and undoes all of it in unbind.
 */
package com.syvinex.cdshg.activity.hm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class HmInputMedicalCardInfoActivity_ViewBinding implements Unbinder {
  private HmInputMedicalCardInfoActivity target;

  /**
   * Views with listeners are kept here so unbind can detach them after the target's fields are
   * nulled.
   */
  private View ivToolsLeftView;
  private View tvSubmitView;

  @UiThread
  public HmInputMedicalCardInfoActivity_ViewBinding(HmInputMedicalCardInfoActivity target) {
    // The window's decor view is the lookup root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmInputMedicalCardInfoActivity_ViewBinding(final HmInputMedicalCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if iv_tools_left is not under source.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    ivToolsLeftView = view;
    // The debouncing listener skips taps that come before the main thread re-enables clicks after
    // the last one. The flag is shared with other such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmitClicked'");
    // tv_submit is checked as a TextView, so a Button or any other TextView subclass at that id
    // passes castView.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    HmInputMedicalCardInfoActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsLeft = null;
    target.tvTitleCenter = null;
    target.ivToolsRight = null;
    target.etName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.tvSubmit = null;

    // Removing the listeners drops the activity reference held by the anonymous listeners.
    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
