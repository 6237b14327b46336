/*
 * Attaches HmNewMedicalCardActivity's annotated view fields and click handlers to a view
 * hierarchy. The back icon, birthday text and submit text are each both a stored field and a click
 * source. Each of these is fetched once with findRequiredView, cast to its field type and given a
 * debouncing listener that calls the matching activity method. The other ten fields are plain
 * typed lookups. unbind nulls all thirteen activity fields, detaches the three listeners, and may
 * run only once.
 */
package com.syvinex.cdshg.activity.hm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public class HmNewMedicalCardActivity_ViewBinding implements Unbinder {
  private HmNewMedicalCardActivity target;

  private View ivToolsLeftView;

  private View tvBirthdayView;

  private View tvSubmitView;

  @UiThread
  public HmNewMedicalCardActivity_ViewBinding(HmNewMedicalCardActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmNewMedicalCardActivity_ViewBinding(final HmNewMedicalCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.etIdNo = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_id_no, "field 'etIdNo'", EditText.class);
    // Any id absent from the layout, or bound to a view of the wrong class, makes these lookups
    // throw with the field or method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    ivToolsLeftView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click's
    // posted re-enable runs, which keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_address, "field 'etAddress'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.rb_man, "field 'rbMan'", AppCompatRadioButton.class);
    target.etTypeTariff = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_type_tariff, "field 'etTypeTariff'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_name, "field 'etName'", EditText.class);
    target.etMedicalCard = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_medical_card, "field 'etMedicalCard'", TextView.class);
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_birthday, "field 'tvBirthday' and method 'onBirthdayClicked'");
    target.tvBirthday = Utils.castView(view, com.syvinex.cdshg.R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked(p0);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.rb_woman, "field 'rbWoman'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_submit, "field 'tvSubmit' and method 'onSubmitClicked'");
    target.tvSubmit = Utils.castView(view, com.syvinex.cdshg.R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper so that any subclass overriding unbind must still run this clearing; a repeat
   * call throws rather than touching views that were already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    HmNewMedicalCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdNo = null;
    target.ivToolsLeft = null;
    target.etAddress = null;
    target.rbMan = null;
    target.etTypeTariff = null;
    target.etPhone = null;
    target.ivToolsRight = null;
    target.etName = null;
    target.etMedicalCard = null;
    target.tvBirthday = null;
    target.tvTitleCenter = null;
    target.rbWoman = null;
    target.tvSubmit = null;

    // Listeners are removed through the kept views rather than the activity fields, because those
    // fields were just set to null.
    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
