/*
 * Checkout screen for an existing order: it reads an order id and a total price from the launching
 * intent, shows the price and a list of payment methods, and starts payment for the method the
 * user ticks. initView relies on findViewById having already read the extras and built the
 * adapter, so findViewById must run first. Row taps in TypeAdapter call back into changePayType,
 * which keeps one PayTypeBean flagged as selected. The throttled pay button picks an IPay strategy
 * for the selected type. The Alipay and Wxpay strategies fetch a signed payload from the server
 * and hand it to the matching SDK helper; the Alipay result comes back to its own observer, while
 * the Wxpay outcome arrives later as EventBus events handled by onWxPaySuccess and onWxPayErr.
 */
package com.syvinex.cdshg.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.alroto.alipay.AliPayUtils;
import com.alroto.alipay.PayResult;
import com.alroto.wechat.WxPayUtil;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.goods.pay.PaySuccessActivity;
import com.syvinex.cdshg.activity.order.OrderListActivity;
import com.syvinex.cdshg.bean.event.PayEvent;
import com.syvinex.cdshg.bean.order.AlipayBean;
import com.syvinex.cdshg.bean.order.WxpayBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class AccountActivity extends NBaseNetActivity {
    /**
     * Intent extra keys, written by startActivity and read back in findViewById, so both sides
     * must use these same constants.
     */
    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    private static final String EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE";
    /**
     * These fields are package-private because the generated AccountActivity_ViewBinding assigns
     * them directly and nulls them again in unbind.
     */
    @BindView(com.alroto.baseview.R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_contacts_desc)
    TextView tvContactsDesc;
    @BindView(R.id.tv_contacts_mobile_desc)
    TextView tvContactsMobileDesc;
    @BindView(R.id.tv_contacts_mobile)
    TextView tvContactsMobile;
    @BindView(R.id.lv_pay_type)
    ListView lvPayType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(com.alroto.baseview.R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Fixed-size list from Arrays.asList. Once findViewById completes, selectedPayType points at
     * one of its elements, and that element's selected flag is the one set to true.
     */
    private List<PayTypeBean> payTypes;
    private PayTypeBean selectedPayType;
    private TypeAdapter typeAdapter;
    /**
     * Both values come from the intent and are non-empty whenever the activity stays open past
     * findViewById.
     */
    private String orderId;
    private String totalPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // Registration happens before the extras check, so even when the activity finishes at
        // once, the unregister in onDestroy has a matching registration.
        EventBus.getDefault().register(this);
        Intent nowIntent = getIntent();
        orderId = nowIntent.getStringExtra(EXTRA_ORDER_ID);
        totalPrice = nowIntent.getStringExtra(EXTRA_TOTAL_PRICE);
        // Both extras are required; startActivity already refuses empty values, and this check
        // also covers intents built elsewhere.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(totalPrice)) {
            finish();
            return;
        }
        //当前版本只支持支付宝、微信支付
        payTypes = Arrays.asList(new PayTypeBean("支付宝", PayTypeBean.TYPE_ALIPAY),
                new PayTypeBean("微信", PayTypeBean.TYPE_WXPAY)
        );
        // The first entry is the default, and its flag is set so the adapter draws it ticked on
        // first display.
        selectedPayType = payTypes.get(0);
        selectedPayType.selected = true;//默认选择
        typeAdapter = new TypeAdapter(this, payTypes);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("结算");
        // The price string is shown exactly as passed, with no number formatting; for example
        // "12.50" is displayed as "¥12.50".
        tvTotalPrice.setText(String.format("%s%s", "¥", totalPrice));
        lvPayType.setAdapter(typeAdapter);
        // throttleFirst passes the first click and drops any others for 3 seconds. For example,
        // taps at 0 s, 1 s and 3.5 s trigger onAccountClicked for the first and third only, which
        // keeps repeated taps from sending duplicate payment requests.
        RxView.clicks(tvAccount)
                .throttleFirst(3, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onAccountClicked(tvAccount);
                    }
                }).subscribe();
    }

    @OnClick(com.alroto.baseview.R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The toolbar back button and the system back key both end up here. Only the confirm button
     * finishes the activity; the cancel button has no listener.
     */
    @Override
    public void onBackPressed() {
        DialogFactory.showAlertDialog(this, "是否放弃支付？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, "取消", null);
    }

    /**
     * A new strategy object is created on every click. Any type value outside the three
     * PayTypeBean constants, or a null selection, throws IllegalArgumentException.
     */
    public void onAccountClicked(View view) {
        PayTypeBean payType = getSelectedPayType();
        if (payType == null) {
            throw new IllegalArgumentException("参数错误");
        }
        IPay iPay;
        switch (payType.type) {
            case PayTypeBean.TYPE_ALIPAY:
                iPay = new Alipay();
                break;
            case PayTypeBean.TYPE_CHECKOUTCOUNTER:
                iPay = new CheckoutCounterPay();
                break;
            case PayTypeBean.TYPE_WXPAY:
                iPay = new Wxpay();
                break;
            default:
                throw new IllegalArgumentException("参数错误");
        }
        iPay.pay(this, orderId);
    }

    /**
     * Wxpay results arrive as EventBus events delivered on the main thread. Success dismisses the
     * loading dialog that Wxpay.pay showed and opens the success screen; unlike the Alipay path,
     * this activity is not finished here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(PayEvent.WxPaySuccess event) {
        dismissLoadDialog();
        PaySuccessActivity.startActivity(this);
    }

    /**
     * An error only dismisses the loading dialog, so the user stays on checkout and can try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayErr(PayEvent.WxPayErr event) {
        dismissLoadDialog();
    }

    /**
     * Tapping the row that is already selected returns early. Otherwise the old flag is cleared
     * before the new one is set, so only one bean stays flagged. notifyDataSetChanged then reruns
     * getView so the tick marks follow the change.
     */
    private void changePayType(PayTypeBean payType) {
        if (payType == selectedPayType) {
            return;
        }
        selectedPayType.selected = false;
        payType.selected = true;
        selectedPayType = payType;
        typeAdapter.notifyDataSetChanged();
    }

    private PayTypeBean getSelectedPayType() {
        return selectedPayType;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in findViewById.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Payment strategy. The implementations are static nested classes that receive the activity as
     * an argument instead of holding an implicit outer reference.
     */
    private interface IPay {
        void pay(AccountActivity acty, String orderId);
    }

    private static class Wxpay implements IPay {
        @Override
        public void pay(final AccountActivity acty, String orderId) {
            // The signing request for the order goes through ResponseFun and then
            // ResponseFilterFun to produce a WxpayBean. The result is switched to the main thread
            // before onNext calls the two-argument pay below.
            NetApiGeneratorFactory.getNetApiCenter()
                    .getwxpaysign(orderId)
                    .map(new ResponseFun<>())
                    .map(new ResponseFilterFun<WxpayBean>())
                    .compose(RxHelper.<WxpayBean>switchMainThread())
                    .subscribe(new ShgNetApiObserver<WxpayBean>(acty) {

                        @Override
                        public void onSubscribeEnd(Disposable d) {

                        }

                        @Override
                        public void onNext(WxpayBean value) {
                            pay(acty, value);
                        }
                    });
        }

        /**
         * Passes the seven fields of the signed payload to WxPayUtil. Only when that call returns
         * true is a loading dialog shown, and it stays up until one of the EventBus handlers
         * dismisses it. When it returns false, nothing is shown.
         */
        private void pay(AccountActivity context, WxpayBean value) {
            boolean pay = WxPayUtil.pay(context,
                    value.getAppid(),
                    value.getPartnerid(),
                    value.getPrepayid(),
                    value.getNoncestr(),
                    value.getTimestamp(),
                    value.getPackageX(),
                    value.getSign());
            if (pay) {
                context.showLoadDialog("微信支付...");
                // Making the dialog cancelable lets the user close it with back or an outside tap
                // if no result event arrives.
                context.mLoadingDialog.setCancelable(true);
                context.mLoadingDialog.setCanceledOnTouchOutside(true);
            }
        }
    }

    private static class CheckoutCounterPay implements IPay {
        @Override
        public void pay(final AccountActivity acty, String orderId) {
            // No network call is made on this path. The dialog tells the user to pay in store, and
            // its confirm button opens MainActivity on PAGE_CENTER with OrderListActivity stacked
            // on top, so pressing back from the order list lands on the main screen.
            DialogFactory.showAlertDialog(acty,
                    String.format("请及时到店支付，联系方式：%s", "02800000000"),
                    "查看订单",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent mainIntent = MainActivity.obtainIntent(acty, MainActivity.PAGE_CENTER);
                            Intent orderIntent = OrderListActivity.getIntent(acty);
                            acty.startActivities(new Intent[]{mainIntent, orderIntent});
                        }
                    }, "取消", null);
        }
    }

    private static class Alipay implements IPay {
        @Override
        public void pay(final AccountActivity acty, String orderId) {
            // Same unwrapping chain as Wxpay, with an extra map that reduces the AlipayBean to its
            // sign string. Each subscription is added to the activity's subscriptions on subscribe
            // and disposed through the activity when onSubscribeEnd fires.
            NetApiGeneratorFactory.getNetApiCenter()
                    .getAlipaySign(orderId)
                    .map(new ResponseFun<>())
                    .map(new ResponseFilterFun<AlipayBean>())
                    .map(new Function<AlipayBean, String>() {
                        @Override
                        public String apply(AlipayBean o) throws Exception {
                            return o.getSign();
                        }
                    })
                    .compose(RxHelper.<String>switchMainThread())
                    .subscribe(new ShgNetApiObserver<String>(acty) {
                        @Override
                        public void onSubscribeEnd(Disposable d) {
                            acty.dispose(d);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            acty.addSubscription(d);
                        }

                        @Override
                        public void onNext(String value) {
                            excAlipay(acty, value);
                        }
                    });
        }

        /**
         * The Alipay SDK result is switched to the main thread because onNext either shows a toast
         * or starts an activity. On failure the status message is shown and the user stays on
         * checkout.
         */
        private void excAlipay(final AccountActivity acty, String sign) {
            AliPayUtils.pay(acty, sign)
                    .compose(RxHelper.<PayResult>switchMainThread())
                    .subscribe(new ShgNetApiObserver<PayResult>(acty) {
                        @Override
                        public void onSubscribeEnd(Disposable d) {
                            acty.dispose(d);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            acty.addSubscription(d);
                        }

                        @Override
                        public void onNext(PayResult value) {
                            if (value.isPaySuccess()) {
                                goToOrderList(acty);
                            } else {
                                ToastUtil.show(acty, value.getResultStatusMsg());
                            }
                        }
                    });
        }

        /**
         * Opens PaySuccessActivity and finishes checkout, so back navigation does not return to an
         * order that has already been paid.
         */
        private void goToOrderList(AccountActivity acty) {
            PaySuccessActivity.startActivity(acty);
            acty.finish();
        }
    }

    /**
     * The adapter is also the row click listener. Each row view carries its PayTypeBean as a tag,
     * which onClick reads to tell the activity which method was tapped.
     */
    private static class TypeAdapter extends BaseAdapter implements View.OnClickListener {
        private List<PayTypeBean> data;
        private LayoutInflater mInflater;
        private AccountActivity acty;

        public TypeAdapter(AccountActivity acty, List<PayTypeBean> list) {
            this.acty = acty;
            this.data = list;
            mInflater = LayoutInflater.from(acty);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public PayTypeBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, so the tag, listener, tick state and name are reassigned
            // on every call; a reused view may have shown a different bean before.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_pay_type, null);
            }
            TextView tvSelected = convertView.findViewById(R.id.tv_selected);
            TextView tvName = convertView.findViewById(R.id.tv_type_name);
            PayTypeBean typeBean = data.get(position);
            convertView.setTag(typeBean);
            convertView.setOnClickListener(this);
            tvSelected.setSelected(typeBean.selected);
            tvName.setText(typeBean.name);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            PayTypeBean tag = (PayTypeBean) v.getTag();
            acty.changePayType(tag);
        }
    }

    /**
     * type holds one of the three constants below. selected is mutable UI state that changePayType
     * writes and getView reads.
     */
    private static class PayTypeBean {
        private static final int TYPE_CHECKOUTCOUNTER = 1;
        private static final int TYPE_ALIPAY = 2;
        private static final int TYPE_WXPAY = 3;
        int type;
        String name;
        boolean selected;

        public PayTypeBean(String name, int payType) {
            this.name = name;
            this.type = payType;
        }
    }

    public static void startActivity(Context context, @NotNull String orderId, @NotNull String totalPrice) {
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(totalPrice)) {
            return;
        }
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TOTAL_PRICE, totalPrice);
        context.startActivity(intent);
    }

}
