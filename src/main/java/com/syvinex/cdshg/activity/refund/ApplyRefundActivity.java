/*
 * Collects a refund request for one order. The launching screen passes the order number and amount
 * as extras, the contact name and phone come from the current user, and the user types a reason.
 * findViewById reads this data before initView renders it, so the views are filled from fields
 * that are already set. Submitting checks the data and asks for confirmation in a dialog. It then
 * sends the request over the network and, on a reply, opens the refund details screen with a route
 * flag that changes where that screen's back action leads.
 */
package com.syvinex.cdshg.activity.refund;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.bean.refund.RefundDetailsBean;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

/**
 * <p>申请退款</p>
 */
public class ApplyRefundActivity extends NBaseNetActivity {
  /**
   * The extra keys are private, so callers must go through startActivity to pass the order number
   * and amount.
   */
  private static final String EXTRA_ORDER_NO = "EXTRA_ORDER_NO";
  private static final String EXTRA_ORDER_MONEY = "EXTRA_ORDER_MONEY";
  @BindView(R.id.tv_refund_money_tag)
  TextView tvRefundMoneyTag;
  @BindView(R.id.tv_refund_mobile_tag)
  TextView tvRefundMobileTag;
  @BindView(com.alroto.baseview.R.id.tv_title_center)
  TextView tvTitleCenter;
  @BindView(R.id.tv_refund_contact_tag)
  TextView tvRefundContactTag;
  @BindView(R.id.iv_tools_right)
  Button ivToolsRight;
  @BindView(R.id.tv_refund_reason_tag)
  TextView tvRefundReasonTag;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(com.alroto.baseview.R.id.iv_tools_left)
  Button ivToolsLeft;
  @BindView(R.id.et_refund_reason)
  EditText etRefundReason;
  @BindView(R.id.tv_refund_money)
  TextView tvRefundMoney;
  @BindView(R.id.tv_refund_contact)
  TextView tvRefundContact;
  @BindView(R.id.tv_refund_mobile)
  TextView tvRefundMobile;

  private String orderNo;
  private String orderMoney;
  private String contact;
  private String contactMobile;

  @Override
  public int getLayoutId() {
    return R.layout.activity_apply_refund;
  }

  @Override
  public void findViewById(Bundle savedInstanceState) {
    Intent intent = getIntent();
    orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
    orderMoney = intent.getStringExtra(EXTRA_ORDER_MONEY);
    // Contact data is read only here, when the screen opens, and every later step uses these
    // copied fields.
    UserInfo user = UserManager.INSTANCE.getUser();
    contact = user.getUserName();
    contactMobile = user.getMobilePhone();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    tvTitleCenter.setText("申请退款");
    updateUi();
  }

  private void updateUi() {
    // The amount is shown as the yen sign followed by StringUtil.parsePrice of the raw extra
    // string, and the phone goes through Utils.encryptionMobile before display.
    tvRefundMoney.setText(String.format("%s%s", "¥", StringUtil.parsePrice(orderMoney)));
    tvRefundMobile.setText(Utils.encryptionMobile(contactMobile));
    tvRefundContact.setText(contact);
  }

  @OnClick(com.alroto.baseview.R.id.iv_tools_left)
  public void onBackClicked(View view) {
    onBackPressed();
  }

  @OnClick(R.id.tv_submit)
  public void onSubmitClicked(View view) {
    // Fields are copied into final locals so the dialog listener sends exactly the values that
    // passed the checks below.
    final String orderNumber = orderNo;
    final String contact = this.contact;
    final String contactMobile = this.contactMobile;
    // Any empty value, including a missing extra that reads as null, stops here with a toast and
    // sends no request.
    if (TextUtils.isEmpty(orderNumber)
        || TextUtils.isEmpty(contact)
        || TextUtils.isEmpty(contactMobile)) {
      ToastUtil.show(this, "数据异常");
    } else {
      final String reason = etRefundReason.getText().toString();
      // length counts UTF-16 chars, so a 7-character reason is rejected and an 8-character one
      // passes; spaces count too.
      if (reason.length() < 8) {
        ToastUtil.show(this, "退款原因至少输入8个字");
      } else {
        // Only the confirm button triggers the request; the second button has no listener and just
        // closes the dialog.
        DialogFactory.showAlertDialog(
                this, "亲，您确定要退款吗?", "确定",
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                    requestRefund(orderNumber, contact, contactMobile, reason);
                  }
                },
                "再想想", null);
      }
    }
  }

  private void requestRefund(String orderNumber, String contact, String contactMobile, String
          reason) {
    // The activity observes the call: onSubscribe registers the disposable with the activity, and
    // onSubscribeEnd disposes it through the activity.
    NetApiGeneratorFactory.getNetApiCenter()
            .refundSubmit(orderNumber, contact, contactMobile, reason)
            .compose(RxHelper.<RefundDetailsBean>transformerData())
            .subscribe(new ShgNetApiObserver<RefundDetailsBean>(this) {

              @Override
              public void onSubscribeEnd(Disposable disposable) {
                ApplyRefundActivity.this.dispose(disposable);
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                ApplyRefundActivity.this.addSubscription(disposable);
              }

              @Override
              public void onNext(RefundDetailsBean value) {
                // The new refund's id comes from the reply; ROUTE_REFUND_LIST makes the details
                // screen's back action open the main and refund list screens instead of returning
                // here.
                RefundDetailsActivity.startActivity(
                        ApplyRefundActivity.this, value.getId(),
                        RefundDetailsActivity.ROUTE_REFUND_LIST);
              }
            });
  }

  public static void startActivity(Context context, String number, String money) {
    Intent intent = new Intent(context, ApplyRefundActivity.class);
    intent.putExtra(EXTRA_ORDER_NO, number);
    intent.putExtra(EXTRA_ORDER_MONEY, money);
    context.startActivity(intent);
  }
}
