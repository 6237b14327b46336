/*
 * Account center for a logged-in health-manager user. It shows the avatar and name, and links to
 * the SOP introduction, registration, password change and logout. Opening it first closes every
 * activity that AppManager tracks. Logout asks for confirmation and clears the user in
 * UserManager. It then rebuilds the stack with MainActivity under LoginActivity and closes this
 * screen.
 */
package com.syvinex.cdshg.activity.hm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.utils.AppManager;
import com.syvinex.cdshg.utils.DialogFactory;

public class HmCenterActivity extends NBaseNetActivity {

    @BindView(R.id.tv_modify_pwd)
    TextView tvModifyPwd;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_immediately_registered)
    TextView tvImmediatelyRegistered;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.ll_sop)
    LinearLayout llSop;
    @BindView(R.id.tv_sop_introduced)
    TextView tvSopIntroduced;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the tracked activities are closed before this one does
        // its own setup.
        AppManager.getAppManager().finishAllActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hm_center;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no logged-in user, the avatar and name keep their layout defaults.
        if (UserManager.INSTANCE.isLogin()) {
            UserInfo userInfo = UserManager.INSTANCE.getUser();
            // The placeholder image shows while the avatar URL loads.
            Glide.with(this)
                    .load(userInfo.getImgUrl())
                    .placeholder(R.mipmap.touxiang)
                    .into(ivHead);
            tvName.setText(userInfo.getUserName());
        }
    }

    @OnClick(R.id.tv_sop_introduced)
    public void onSopIntroducedClicked(View v) {
        HmSopHomeActivity.startActivity(context);
    }

    @OnClick(R.id.tv_immediately_registered)
    public void onImmediatelyRegClicked(View v) {
        HmInputMedicalCardInfoActivity.startActivity(context);
    }

    @OnClick(R.id.tv_modify_pwd)
    public void onModifyPwdClicked(View v) {
        HmModifyPwdActivity.Companion.startActivity(this);
    }

    @OnClick(R.id.tv_bind)
    public void onLogoutClicked(View v) {
        // The positive button performs the logout; the negative button has a null listener and
        // takes no action of its own here.
        DialogFactory.showAlertDialog(context, "是否要退出健管师帐号?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserManager.INSTANCE.logout();
                // MainActivity on PAGE_HOME is placed under LoginActivity, so leaving the login
                // screen returns to it.
                Intent mainIntent = MainActivity.obtainIntent(HmCenterActivity.this, MainActivity.PAGE_HOME);
                Intent loginIntent = new Intent(HmCenterActivity.this, LoginActivity.class);
                HmCenterActivity.this.startActivities(new Intent[]{mainIntent, loginIntent});
                // Finishing keeps this screen out of the new back stack.
                HmCenterActivity.this.finish();
            }
        }, "取消", null);
    }

    public static void startActivity(Context context) {
        Intent i = new Intent(context, HmCenterActivity.class);
        context.startActivity(i);
    }
}
