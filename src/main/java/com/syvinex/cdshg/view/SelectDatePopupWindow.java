/*
 * A popup that lists the time slots of one doctor schedule in a grid. The constructor does all
 * setup: it inflates alert_dialog and fills the header with the formatted date, weekday, remaining
 * count, doctor name plus postion, and department. Tapping a slot checks the current user. With
 * both name and ID card set, it starts RegisterActivity with money, the combined date and slot
 * text, and the serialized slot and schedule. Otherwise it shows a dialog that can open
 * EditUserInfoActivity. The caller only has to show the window.
 */
package com.syvinex.cdshg.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.RegisterActivity;
import com.syvinex.cdshg.activity.user.EditUserInfoActivity;
import com.syvinex.cdshg.adapter.DialogGridViewAdapter;
import com.syvinex.cdshg.bean.BaseSchduleBean;
import com.syvinex.cdshg.bean.HisDurTimeBean;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectDatePopupWindow extends PopupWindow {

    private View mMenuView;
    private final GridView mGridView;
    private List<HisDurTimeBean> timeList;
    private final TextView mTvTime;
    private String fullTime;
    private final TextView mTvName;
    private final TextView mTvDepname;
    private BaseSchduleBean item;
    /**
     * postion is appended to the doctor name in the header, and money is passed on unchanged as
     * the "money" extra.
     */
    private String postion, money;
    private final DialogGridViewAdapter mAdapter;
    private ImageView btn_cancel;

    public SelectDatePopupWindow(final Activity context, BaseSchduleBean item, final List<HisDurTimeBean> timeList, String postion, String money) {
        super(context);

        this.item = item;
        this.timeList = timeList;
        this.postion = postion;
        this.money = money;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog, null);
        mGridView = mMenuView.findViewById(R.id.dialog_gridView);
        mTvTime = mMenuView.findViewById(R.id.dialog_tv_time);
        mTvName = mMenuView.findViewById(R.id.dialog_tv_name);
        mTvDepname = mMenuView.findViewById(R.id.dialog_tv_depname);

        // The date is expected as yyyyMMdd and is shown again as yyyy-MM-dd. If parsing fails, the
        // trace is printed, the time header stays unset and fullTime stays null.
        String time = item.getDate();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        DateFormat foramt2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(time);
            String weekDay = Utils.week(Utils.dateToCalendar(date));
            // fullTime ends with a space so that the slot value appended on click is kept apart
            // from the weekday.
            fullTime = foramt2.format(date) + " " + weekDay + " ";
            mTvTime.setText(foramt2.format(date) + " " + weekDay + "   剩余号源:" + item.getSchdule().getEffectiveCount());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvName.setText(item.getSchdule().getDocName() + " " + postion);
        mTvDepname.setText(item.getSchdule().getDeptName());


        // The grid and its click handler share the same timeList, so the clicked position indexes
        // straight into it.
        mAdapter = new DialogGridViewAdapter(context, timeList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HisDurTimeBean bean = timeList.get(position);

                // The user is read at click time, so a profile completed after the popup opened
                // counts on the next tap.
                UserInfo user = UserManager.INSTANCE.getUser();
                String name = user.getUserName();
                String idCard = user.getIdCard();
                // Both the name and the ID card must be non-empty to go on. Either one missing
                // leads to the profile prompt instead.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
                    String time = fullTime + bean.getSubTimeValue();

                    Intent intent = new Intent(context, RegisterActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("time", time);
                    // Two bundles are merged into the intent under the keys "dutytime" and
                    // "doctorInfo". Both the slot bean and the schedule item go through
                    // putSerializable.
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("dutytime", bean);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("doctorInfo", item);
                    intent.putExtras(bundle);
                    intent.putExtras(bundle2);
                    // The popup is not dismissed here, so it stays open beneath the started
                    // activity.
                    context.startActivity(intent);
                } else {
                    // The dialog uses the content view's context. Its second button passes a null
                    // listener, so it only closes the dialog.
                    DialogFactory.showAlertDialog(getContentView().getContext(), "请完善个人资料",
                            "去完善", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    EditUserInfoActivity.startActivity(context);
                                }
                            }, "以后再说", null);
                }

            }
        });
        btn_cancel = mMenuView.findViewById(R.id.iv_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The cancel image is the popup's own way to close, since outside taps are turned
                // off below.
                dismiss();
            }
        });


        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的软键盘模式和宽
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set just above, so adjust-resize is the mode that takes
        // effect.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Full screen width, with height taken from the content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);

        // Taps outside the window do not dismiss it.
        this.setOutsideTouchable(false);
    }

}
