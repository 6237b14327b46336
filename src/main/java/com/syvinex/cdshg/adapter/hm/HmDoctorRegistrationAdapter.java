/*
 * Binds each HisDoctorBean to one doctor row. It loads the avatar through Glide with a placeholder
 * and a rounded transform, and builds a single styled line from the name, position and department.
 * It also shows the description and a per-visit price, and a tap opens the doctor's detail screen.
 * BaseQuickAdapter inflates the fixed row layout and calls convert for each position it shows.
 */
package com.syvinex.cdshg.adapter.hm;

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
import com.syvinex.cdshg.activity.hm.HmDoctorDetailActivity;
import com.syvinex.cdshg.bean.HisDoctorBean;
import com.syvinex.cdshg.utils.GlideRoundTransform;
import com.syvinex.cdshg.utils.StringUtil;

public class HmDoctorRegistrationAdapter extends BaseQuickAdapter<HisDoctorBean, BaseViewHolder> {

    public HmDoctorRegistrationAdapter() {
        super(R.layout.item_sop_doctor_registration);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HisDoctorBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView bt_mack = helper.getView(R.id.bt_mack);
        TextView item_tv_desc = helper.getView(R.id.item_tv_desc);
        TextView item_tv_money = helper.getView(R.id.item_tv_money);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The placeholder stays in the ImageView until the icon loads.
        Glide.with(mContext).load(item.getIcon())
                .placeholder(R.mipmap.touxiang)
                .transform(new GlideRoundTransform(mContext)).into(ivIcon);
        // The name comes first, so its length marks where the styling changes. With a name "Li",
        // indices 0 to 2 get 20dp and the title color, and index 2 to the end gets 16dp and the
        // hint color. The true flag in AbsoluteSizeSpan makes the sizes dip units.
        Spannable sp = new SpannableString(item.getName() + " " + item.getPosition() + " " + item.getDeptname());
        sp.setSpan(new AbsoluteSizeSpan(20, true), 0, item.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textTitleColor)), 0, item.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(16, true), item.getName().length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textHintColor)), item.getName().length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_name.setText(sp);
        item_tv_desc.setText(item.getDocDesc());
        // This renders as "¥", then the parsePrice result for limitNum, then "元/次".
        item_tv_money.setText(String.format("%s%s元/次", "¥", StringUtil.parsePrice(item.getLimitNum())));
        // The listener is set again on every bind, so a recycled row opens the bean it shows now.
        // That is also why item is final and captured here.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HmDoctorDetailActivity.startActivity(v.getContext(), item);
            }
        });
    }
}
