/*
 * Binds each registration record to a list row: a two-style doctor and department title, a Glide
 * avatar, start time, reformatted registration date, fee, and a status button whose label and
 * enabled/selected states follow the numeric status. Only status 1 makes the button cancel the
 * booking. A click opens a confirm dialog, and confirming sends the cancel request with the
 * record's order ID. On success the adapter shows a toast and posts Event.RefreshDoctorList over
 * EventBus. getFullTime returns the same reformatted date for a record, followed by a weekday
 * label.
 */
package com.syvinex.cdshg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.Event;
import com.syvinex.cdshg.bean.HisRegisterHistoryBean;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.GlideRoundTransform;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegistrationHistoryAdapter extends BaseQuickAdapter<HisRegisterHistoryBean.RegisterHistoryBean, BaseViewHolder> {
    List<HisRegisterHistoryBean.RegisterHistoryBean> data;
    private Context context;
    /**
     * Reassigned on every convert call, so it holds the button of the most recently bound row.
     */
    private TextView mBt_mack;

    public RegistrationHistoryAdapter(int layoutResId, @Nullable List<HisRegisterHistoryBean.RegisterHistoryBean> data, boolean isHistory, Context context) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, HisRegisterHistoryBean.RegisterHistoryBean item) {
        helper.addOnClickListener(R.id.ll_root_view);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_wait = helper.getView(R.id.tv_wait);
        TextView tv_money = helper.getView(R.id.item_tv_money);
        TextView tv_time = helper.getView(R.id.item_tv_time);
        TextView tv_durtime = helper.getView(R.id.item_durtime);
        mBt_mack = helper.getView(R.id.bt_mack);

        // The title is the name, a space, then the department. For example, a 3-character name and
        // a 4-character department give 8 characters: 0–3 get 20dp in the title color and 3–8
        // (space plus department) get 16dp in the hint color; the true argument makes the sizes
        // dp.
        Spannable sp = new SpannableString(item.getDoctorname() + " " + item.getDeptname());
        sp.setSpan(new AbsoluteSizeSpan(20, true), 0, item.getDoctorname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textTitleColor)), 0, item.getDoctorname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sp.setSpan(new AbsoluteSizeSpan(16, true), item.getDoctorname().length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textHintColor)), item.getDoctorname().length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_name.setText(sp);



        Glide.with(mContext).load(item.getFilePath()).placeholder(R.mipmap.touxiang).transform(new GlideRoundTransform(mContext)).into((ImageView) helper.getView(R.id.iv_icon));
        tv_durtime.setText(item.getStarttime());

        String time = item.getRegtime();
        // Input looks like "yyyy/M/d H:mm:ss" and output like "yyyy-MM-dd", so a one-digit month
        // or day comes out zero-padded and the time is dropped. On a parse failure the trace is
        // printed and tv_time keeps its previous text.
        DateFormat format = new SimpleDateFormat("yyyy/M/d H:mm:ss");
        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            time = format2.format(format.parse(time));
            tv_time.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tv_money.setText(String.format("%s%s元/次", "¥", StringUtil.parsePrice(String.valueOf(item.getRegmoney()))));

        // The status string must be an integer, or parseInt throws. The listener is cleared and
        // then clickability turned off, in that order, since setting a listener makes a view
        // clickable again. Only status 1 reinstalls one, and any value outside 1–5 keeps the
        // button's earlier text.
        int status = Integer.parseInt(item.getRegStatus());
        tv_wait.setVisibility(View.GONE);
        mBt_mack.setOnClickListener(null);
        mBt_mack.setClickable(false);
        switch (status) {
            // An active booking: the enabled, unselected button opens the confirmation with this
            // record's order ID.
            case 1:
                mBt_mack.setText("取消预约");
                mBt_mack.setEnabled(true);
                mBt_mack.setSelected(false);
                mBt_mack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(item.getOrderID().toString());
                    }
                });
                break;
            // Statuses 2–5 (cancelled, number taken, visited, no-show) mark the button selected
            // and attach no listener; of these, only status 3 stays enabled.
            case 2:
                mBt_mack.setText("已取消");
                mBt_mack.setEnabled(false);
                mBt_mack.setSelected(true);

                break;
            case 3:
                mBt_mack.setText("已取号");
                mBt_mack.setEnabled(true);
                mBt_mack.setSelected(true);

                break;
            case 4:
                mBt_mack.setText("已就诊");
                mBt_mack.setEnabled(false);
                mBt_mack.setSelected(true);

                break;
            case 5:
                mBt_mack.setText("已爽约");
                mBt_mack.setEnabled(false);
                mBt_mack.setSelected(true);

                break;

        }

    }

    /**
     * Only the confirm button starts cancellation; the negative button's listener is empty.
     */
    private void showDialog(final String Regid) {
        DialogFactory.showAlertDialog(mContext, "您确认取消预约？", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancel(Regid, mBt_mack);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Sends the current user's code and token from UserManager with the order ID. The result
     * passes through ResponseFun and the RxHelper.switchMainThread transformer before the observer
     * shows a toast and posts the refresh event.
     */
    private void cancel(String Regid, final TextView btMack) {
        NetApiGeneratorFactory.getNetApiCenter()
                .cancelRegiterion(UserManager.INSTANCE.getUser().getUserCode(), UserManager.INSTANCE.getUser().getToken(), Regid)
                .map(new ResponseFun())
                .compose(RxHelper.switchMainThread())
                .subscribe(new ShgNetApiObserver() {
                    @Override
                    public void onSubscribeEnd(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        ToastUtil.show(context, "取消成功", Toast.LENGTH_SHORT);
                        EventBus.getDefault().post(new Event.RefreshDoctorList());
                    }
                });
    }

    //就诊日期，格式"yyyy-MM-dd 周X "，取所点的那一行
    public String getFullTime(HisRegisterHistoryBean.RegisterHistoryBean item) {
        // On a parse failure this returns an empty string, not null; on success the result ends
        // with a space after the weekday.
        try {
            Date date = new SimpleDateFormat("yyyy/M/d H:mm:ss").parse(item.getRegtime());
            return new SimpleDateFormat("yyyy-MM-dd").format(date) + " " + Utils.week(Utils.dateToCalendar(date)) + " ";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
