/*
 * Lets the user enter a name and an ID card number, prefilled from the stored user. After
 * validation it sends them to the server through setMemberInfo. On success it updates the locally
 * stored user, posts UserInfoEvent.UpdateSuccess on the default EventBus and closes. Validation
 * stops at the first failing field with a toast. The request's Disposable is added to the activity
 * on subscribe and disposed when onSubscribeEnd fires.
 */
package com.syvinex.cdshg.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.bean.event.UserInfoEvent;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends NBaseNetActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(com.alroto.baseview.R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    /**
     * Views come from the Butter Knife binding, so nothing is looked up here.
     */
    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("完善个人资料");
        initUi();
    }

    private void initUi() {
        // Stored fields that are null or empty are skipped, leaving those inputs as the layout
        // defines them.
        UserInfo user = UserManager.INSTANCE.getUser();
        String name = user.getUserName();
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            // Puts the cursor after the prefilled name so typing continues at the end.
            etName.setSelection(etName.getText().length());
        }
        String idCard = user.getIdCard();
        if (!TextUtils.isEmpty(idCard)) {
            etIdCard.setText(idCard);
        }
    }

    @OnClick(com.alroto.baseview.R.id.iv_tools_left)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked(View v) {
        // The trimmed values are both validated and saved, so leading or trailing spaces reach
        // neither the server nor local storage.
        final String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入姓名");
            return;
        }
        final String idCard = etIdCard.getText().toString().trim();
        // The name is checked first, so only the first problem is reported in a toast;
        // Utils.isIDCard alone decides whether the ID passes.
        if (!Utils.isIDCard(idCard)) {
            ToastUtil.show(this, "请输入正确的身份证号");
            return;
        }
        ShgNetApiObserver<Boolean> observer = new ShgNetApiObserver<Boolean>(this) {
            @Override
            public void onSubscribeEnd(Disposable d) {
                // Disposes the request subscription once the observer reports its end.
                EditUserInfoActivity.this.dispose(d);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // super.onSubscribe runs first, and then the Disposable is registered with the
                // activity.
                EditUserInfoActivity.this.addSubscription(d);
            }

            @Override
            public void onNext(Boolean value) {
                // The local save and the event happen only in onNext; errors go to
                // ShgNetApiObserver's own handling, since onError is not overridden here.
                ToastUtil.show(EditUserInfoActivity.this.context, "保存成功");
                saveInfoToLocal(name, idCard);
                saveEnd();
            }
        };
        // transformerData is applied to the raw API observable before the observer subscribes.
        NetApiGeneratorFactory.getNetApiCenter()
                .setMemberInfo(name, idCard)
                .compose(RxHelper.transformerData())
                .subscribe(observer);
    }

    /**
     * Changes the user object from UserManager and persists it through saveUserInfo.
     */
    private void saveInfoToLocal(String name, String idCard) {
        UserInfo user = UserManager.INSTANCE.getUser();
        user.setUserName(name);
        user.setIdCard(idCard);
        UserManager.INSTANCE.saveUserInfo(user);
    }

    /**
     * The event is posted before finish, so subscribers hear of the update while this screen
     * closes.
     */
    private void saveEnd() {
        EventBus.getDefault().post(new UserInfoEvent.UpdateSuccess());
        finish();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }
}
