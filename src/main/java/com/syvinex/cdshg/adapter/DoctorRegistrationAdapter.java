/*
 * Adapter for the doctor list, turning each HisDoctorBean into a row. The row has a rounded
 * avatar, a name line styled in two parts, a description, a price and a booking button. Tapping
 * the button opens DoctorDetailActivity with the bean as the serializable extra "HisDoctorInfo"
 * and flag 1. The button is disabled and relabelled whenever the doctor's isScheduled value is
 * exactly "0".
 */
package com.syvinex.cdshg.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.DoctorDetailActivity;
import com.syvinex.cdshg.bean.HisDoctorBean;
import com.syvinex.cdshg.utils.GlideRoundTransform;

import java.util.List;

/**
 * @class 医生列表
 */

public class DoctorRegistrationAdapter extends BaseQuickAdapter<HisDoctorBean, BaseViewHolder> {

    public DoctorRegistrationAdapter(int layoutResId, @Nullable List<HisDoctorBean> data, boolean isHistory) {
        super(layoutResId, data);
    }

    /**
     * Uses the item_doctor_registration layout and starts with no data, so rows appear only once
     * data is supplied later through the base adapter.
     */
    public DoctorRegistrationAdapter() {
        this(R.layout.item_doctor_registration, null, false);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, final HisDoctorBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView bt_mack = helper.getView(R.id.bt_mack);
        TextView item_tv_desc = helper.getView(R.id.item_tv_desc);
        TextView item_tv_money = helper.getView(R.id.item_tv_money);
        // The placeholder shows until the icon load completes; GlideRoundTransform is applied to
        // the loaded image.
        Glide.with(mContext)
                .load(item.getIcon())
                .placeholder(R.mipmap.touxiang)
                .transform(new GlideRoundTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_icon));
        // Name, position and department are joined with single spaces. For example, a 3-character
        // name, a 2-character position and a 4-character department give a 11-character string.
        // Indices 0–3 are styled as the name and 3–11 as the rest.
        Spannable sp = new SpannableString(item.getName() + " " + item.getPosition() + " " + item.getDeptname());
        // The true flag makes the size 20 dip rather than pixels; the rest of the line uses 16 dip
        // in the hint colour.
        sp.setSpan(new AbsoluteSizeSpan(20, true), 0, item.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textTitleColor)), 0, item.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(16, true), item.getName().length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textHintColor)), item.getName().length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_name.setText(sp);
        // Appending "" turns the value into a String, so a null description shows as the text
        // "null".
        item_tv_desc.setText(item.getDocDesc() + "");
        // The limitNum value is shown as a whole-yuan price per visit, e.g. 30 becomes
        // "￥30.00元/次".
        item_tv_money.setText("￥" + item.getLimitNum() + ".00元/次");
        // The listener is set on every row, but a disabled button does not deliver clicks, so
        // unscheduled doctors cannot be opened from here.
        bt_mack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("HisDoctorInfo", item);
                intent.putExtra("flag", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Only the exact string "0" means unscheduled; null or any other value enables booking.
        // Both branches set text and enabled state because row views are recycled.
        if ("0".equals(item.getIsScheduled())) {
            bt_mack.setText("未排班");
            bt_mack.setEnabled(false);
        } else {
            bt_mack.setText("预约");
            bt_mack.setEnabled(true);
        }
    }

}
