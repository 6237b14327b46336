/*
 * Generated ButterKnife binder for AccountActivity. The constructor looks up each bound id under
 * the given root view, casts it to the declared field type, writes it into the activity, and
 * attaches a debounced click listener to the back button that calls onBackClicked. unbind reverses
 * this by nulling every field and detaching the listener, and a second call throws.
 */
package com.syvinex.cdshg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener.
   */
  private View view2131230903;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches from the window's decor view, so the layout must already be set. findRequiredView
    // throws IllegalStateException when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
    target.ivToolsLeft = Utils.castView(view, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    view2131230903 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a double tap within one frame calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvContactsDesc = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_contacts_desc, "field 'tvContactsDesc'", TextView.class);
    target.tvContactsMobileDesc = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_contacts_mobile_desc, "field 'tvContactsMobileDesc'", TextView.class);
    target.tvContactsMobile = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_contacts_mobile, "field 'tvContactsMobile'", TextView.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.lv_pay_type, "field 'lvPayType'", ListView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ivToolsRight = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.tv_account, "field 'tvAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // Guards against a second unbind; target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolsLeft = null;
    target.tvContactsDesc = null;
    target.tvContactsMobileDesc = null;
    target.tvContactsMobile = null;
    target.lvPayType = null;
    target.tvTotalPrice = null;
    target.ivToolsRight = null;
    target.tvAddressDesc = null;
    target.tvAddressInfo = null;
    target.tvTitleCenter = null;
    target.tvContacts = null;
    target.tvAccount = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
