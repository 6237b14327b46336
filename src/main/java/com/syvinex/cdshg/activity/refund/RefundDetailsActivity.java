/*
 * Shows the state of one refund as a list of steps. The refund id and an optional route flag
 * arrive as extras in findViewById. initView then fetches the refund over the network, and
 * updateUi turns the reply's status into step rows for RefundStepAdapter. The route flag affects
 * only the back action: when the screen was opened right after submitting a refund, back
 * relaunches the main and refund list screens.
 */
package com.syvinex.cdshg.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.InsideListView;
import com.alroto.baseview.R;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.adapter.refund.RefundStepAdapter;
import com.syvinex.cdshg.bean.refund.RefundDetailsBean;
import com.syvinex.cdshg.bean.refund.RefundStepBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>退款详情</p>
 */
public class RefundDetailsActivity extends NBaseNetActivity {
  private static final String EXTRA_RID = "EXTRA_RID";
  private static final String EXTRA_ROUTE = "EXTRA_ROUTE";
  /**
   * R here is the baseview module's R, so app ids are written with the full package name.
   */
  @BindView(com.syvinex.cdshg.R.id.iv_tools_right)
  Button ivToolsRight;
  @BindView(com.syvinex.cdshg.R.id.tv_refund_money_tag)
  TextView tvRefundMoneyTag;
  @BindView(com.syvinex.cdshg.R.id.list_vi)
  InsideListView listVi;
  @BindView(R.id.tv_title_center)
  TextView tvTitleCenter;
  @BindView(com.syvinex.cdshg.R.id.tv_order_no)
  TextView tvOrderNo;
  @BindView(com.syvinex.cdshg.R.id.tv_refund_money)
  TextView tvRefundMoney;
  @BindView(com.syvinex.cdshg.R.id.tv_id_tag)
  TextView tvIdTag;
  @BindView(R.id.iv_tools_left)
  Button ivToolsLeft;

  private String rid;
  private int route;
  /**
   * ApplyRefundActivity passes this route value; any other value, including the default 0, keeps
   * the superclass back behaviour.
   */
  public static final int ROUTE_REFUND_LIST = -102;

  @Override
  public int getLayoutId() {
    return com.syvinex.cdshg.R.layout.activity_refund_details;
  }

  @Override
  public void findViewById(Bundle savedInstanceState) {
    rid = getIntent().getStringExtra(EXTRA_RID);
    route = getIntent().getIntExtra(EXTRA_ROUTE, 0);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    tvTitleCenter.setText("退款详情");
    // The request is tied to the activity: its disposable is added on subscribe and disposed
    // through the activity when the subscription ends.
    NetApiGeneratorFactory.getNetApiCenter()
        .refundDetails(rid)
        .compose(RxHelper.<RefundDetailsBean>transformerData())
        .subscribe(new ShgNetApiObserver<RefundDetailsBean>(this) {
          @Override
          public void onSubscribeEnd(Disposable disposable) {
            RefundDetailsActivity.this.dispose(disposable);
          }

          @Override
          public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
            RefundDetailsActivity.this.addSubscription(disposable);
          }

          @Override
          public void onNext(RefundDetailsBean value) {
            updateUi(value);
          }
        });
  }

  private void updateUi(RefundDetailsBean bean) {
    tvOrderNo.setText(bean.getOrderNo());
    tvRefundMoney.setText(StringUtil.parsePrice(bean.getRefundMoney()));
    // The submitted and review steps are always present, and only the submitted step carries a
    // time, the creation time.
    List<RefundStepBean> stepBeans = new ArrayList<>();
    stepBeans.add(
        new RefundStepBean(
            true,
            "申请已提交",
            "您的退款申请已经提交成功，请耐心等待工作人员审核",
            bean.getCreateTime()));
    stepBeans.add(new RefundStepBean(true, "审核中", "您的订单工作人员正在审核中", ""));
    // Status "1" appends the refunding and success steps with the flag false. "4" sets the flag
    // only on refunding, and "5" sets it on both. "6" and "3" append a single step that carries
    // getCheckContent. Any other status leaves just the two fixed steps. The last step appended in
    // each branch gets an extra true argument.
    if ("1".equals(bean.getStatus())) {
      stepBeans.add(new RefundStepBean(false, "退款中", "您的退款将于1-7个工作日退回您的支付账户", ""));
      stepBeans.add(
          new RefundStepBean(false, "退款成功", "退款金额已成功返回您的支付账户", "", true));
    } else if ("4".equals(bean.getStatus())) {
      stepBeans.add(new RefundStepBean(true, "退款中", "您的退款将于1-7个工作日退回您的支付账户", ""));
      stepBeans.add(
          new RefundStepBean(false, "退款成功", "退款金额已成功返回您的支付账户", "", true));
    } else if ("5".equals(bean.getStatus())) {
      stepBeans.add(new RefundStepBean(true, "退款中", "您的退款将于1-7个工作日退回您的支付账户", ""));
      stepBeans.add(new RefundStepBean(true, "退款成功", "退款金额已成功返回您的支付账户", "", true));
    } else if ("6".equals(bean.getStatus())) {
      stepBeans.add(new RefundStepBean(true, "退款失败", bean.getCheckContent(), "", true));
    } else if ("3".equals(bean.getStatus())) {
      stepBeans.add(new RefundStepBean(true, "审核失败", bean.getCheckContent(), "", true));
    }
    listVi.setAdapter(new RefundStepAdapter(this, stepBeans));
  }

  @OnClick(R.id.iv_tools_left)
  public void onBackClicked(View view) {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // startActivities puts the refund list on top of the main screen, which is opened on
    // PAGE_CENTER, so back from the list leads to the main screen.
    if (ROUTE_REFUND_LIST == route) {
      Intent mainIntent = MainActivity.obtainIntent(context, MainActivity.PAGE_CENTER);
      Intent refundListIntent = RefundListActivity.obtainIntent(context);
      startActivities(new Intent[]{ mainIntent, refundListIntent });
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Route 0 leaves onBackPressed to fall through to the superclass handling.
   */
  public static void startActivity(Context context, String rid) {
    startActivity(context, rid, 0);
  }

  public static void startActivity(Context context, String rid, int route) {
    Intent intent = new Intent(context, RefundDetailsActivity.class);
    intent.putExtra(EXTRA_RID, rid);
    intent.putExtra(EXTRA_ROUTE, route);
    context.startActivity(intent);
  }
}
