/*
 * Binds HmRegistrationHomeActivity. The constructor looks up each required view under the source
 * view, stores it in the activity's package-visible fields, and attaches debounced click listeners
 * that forward to the activity's handler methods. It also keeps the three clickable views so that
 * unbind can detach their listeners. Unbind then clears the activity fields and its own
 * references. Both steps run on the UI thread, and unbind may be called only once.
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

import com.alroto.baseview.R;

public class HmRegistrationHomeActivity_ViewBinding implements Unbinder {
  private HmRegistrationHomeActivity target;

  /**
   * These views are kept here so unbind can still remove their listeners after the activity fields
   * have been nulled.
   */
  private View ivToolsLeftView;
  private View tvInputMedicalCardInfoView;
  private View tvNewMedicalCardView;

  @UiThread
  public HmRegistrationHomeActivity_ViewBinding(HmRegistrationHomeActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmRegistrationHomeActivity_ViewBinding(HmRegistrationHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    // The cast is checked against Button, so a layout that puts another view type under this id
    // fails here.
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    ivToolsLeftView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_input_medical_card_info, "field 'tvInputMedicalCardInfo' and method 'onInputMedicalCardInfo'");
    target.tvInputMedicalCardInfo = Utils.castView(view, com.syvinex.cdshg.R.id.tv_input_medical_card_info, "field 'tvInputMedicalCardInfo'", TextView.class);
    tvInputMedicalCardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputMedicalCardInfo(p0);
      }
    });
    // The title and right button have no click handler, so they are found and cast in one step and
    // not kept by the binder.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_new_medical_card, "field 'tvNewMedicalCard' and method 'onNewMedicalCard'");
    target.tvNewMedicalCard = Utils.castView(view, com.syvinex.cdshg.R.id.tv_new_medical_card, "field 'tvNewMedicalCard'", TextView.class);
    tvNewMedicalCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewMedicalCard(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HmRegistrationHomeActivity target = this.target;
    // target is nulled right after this check, so a second call to unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsLeft = null;
    target.tvInputMedicalCardInfo = null;
    target.tvTitleCenter = null;
    target.ivToolsRight = null;
    target.tvNewMedicalCard = null;

    // The listeners are removed so these views stop referencing the activity through the anonymous
    // listener classes.
    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
    tvInputMedicalCardInfoView.setOnClickListener(null);
    tvInputMedicalCardInfoView = null;
    tvNewMedicalCardView.setOnClickListener(null);
    tvNewMedicalCardView = null;
  }
}
