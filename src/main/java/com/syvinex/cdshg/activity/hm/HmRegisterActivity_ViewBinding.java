/*
 * Connects HmRegisterActivity's nine view fields and its back and submit handlers to a view
 * hierarchy, and unbind undoes that once. The back icon is both a field and a click source, so it
 * is looked up once, cast to Button and given a listener. The submit view only gets a listener
 * because the activity keeps no field for it. Here unqualified R is the app's own, and the title
 * and back-icon ids come from the base view library.
 */
package com.syvinex.cdshg.activity.hm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class HmRegisterActivity_ViewBinding implements Unbinder {
  private HmRegisterActivity target;

  private View ivToolsLeftView;

  private View tvSubmitView;

  @UiThread
  public HmRegisterActivity_ViewBinding(HmRegisterActivity target) {
    // Binding through the decor view requires the layout to be set on the window first; otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmRegisterActivity_ViewBinding(final HmRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvDoctorClinicTime = Utils.findRequiredViewAsType(source, R.id.tv_doctor_clinic_time, "field 'tvDoctorClinicTime'", TextView.class);
    target.tvDoctorDept = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dept, "field 'tvDoctorDept'", TextView.class);
    target.tvRegistrationFree = Utils.findRequiredViewAsType(source, R.id.tv_registration_free, "field 'tvRegistrationFree'", TextView.class);
    target.tvMedicalPerson = Utils.findRequiredViewAsType(source, R.id.tv_medical_person, "field 'tvMedicalPerson'", TextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvMemberCard = Utils.findRequiredViewAsType(source, R.id.tv_member_card, "field 'tvMemberCard'", TextView.class);
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    ivToolsLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    // Only a listener is attached, and the view is remembered in tvSubmitView purely so unbind can
    // remove it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClicked'");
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
    HmRegisterActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorClinicTime = null;
    target.tvDoctorDept = null;
    target.tvRegistrationFree = null;
    target.tvMedicalPerson = null;
    target.tvTitleCenter = null;
    target.tvMemberCard = null;
    target.ivToolsLeft = null;
    target.tvDoctorName = null;
    target.ivToolsRight = null;

    // Detaching the listeners drops their references to the activity, so the views no longer reach
    // the cleared target.
    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
