/*
 * Screen for setting the user's mobile number, filling the AModifyUserInfoActivity hooks. On
 * submit it checks the number's format and then asks for confirmation in a dialog. The number is
 * sent to the server only when the user confirms. A true reply updates and saves the cached user,
 * posts UserInfoEvent.UpdateSuccess and closes the screen.
 */
package com.syvinex.cdshg.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.bean.event.UserInfoEvent;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ModifyUserPhoneActivity extends AModifyUserInfoActivity {

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, ModifyUserPhoneActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void initEditStyle(EditText etInput) {
    // Caps the text at 11 characters and opens the phone keypad; the phone input type still allows
    // symbols such as + or -, so Utils.isMobile does the real check.
    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    etInput.setInputType(InputType.TYPE_CLASS_PHONE);
    etInput.setHint("请输入手机号");
  }

  @Override
  protected void initTitle(TextView tvTitle) {
    tvTitle.setText("填写手机号");
  }

  @Override
  protected void onSubmitClicked(View view, String etContent) {
    boolean isMobile = Utils.isMobile(etContent);
    // A malformed number stops here with a toast, before any dialog or request.
    if (!isMobile) {
      ToastUtil.show(this, "请输入正确的手机号");
      return;
    }
    // The dialog warns that members may be sent gifts and asks the user to make sure the number is
    // real.
    String msg = "我们可能会为会员赠送礼品，请确保手机号的真实性！";
    final String phone = etContent;
    DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        requestModifyUserPhone(phone);
      }
    };
    // No action is attached to the re-enter button, so choosing it sends nothing and leaves the
    // typed number in the field.
    DialogInterface.OnClickListener cancelListener = null;
    DialogFactory.showAlertDialog(this, msg, "确定", confirmListener, "重新输入", cancelListener);
  }

  /**
   * Called only from the dialog's confirm button; phone is final so the observer can write it into
   * the cached user.
   */
  private void requestModifyUserPhone(final String phone) {
    NetApiGeneratorFactory.getNetApiCenter()
      .modifyMobileNo(phone)
      .compose(RxHelper.<Boolean>transformerData())
      .subscribe(new ShgNetApiObserver<Boolean>(this) {
        @Override
        public void onSubscribeEnd(Disposable disposable) {
          // Gives the finished request's disposable back to the activity to release.
          ModifyUserPhoneActivity.this.dispose(disposable);
        }

        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          // super runs first; the activity then keeps the disposable with its other requests.
          ModifyUserPhoneActivity.this.addSubscription(d);
        }

        @Override
        public void onNext(Boolean value) {
          // On false the cached user stays as it was and the screen stays open.
          if (value) {
            UserInfo user = UserManager.INSTANCE.getUser();
            user.setMobilePhone(phone);
            // Saved before the event is posted, so listeners that read UserManager again get the
            // new number.
            UserManager.INSTANCE.saveUserInfo(user);

            ToastUtil.show(ModifyUserPhoneActivity.this, "更新成功");
            EventBus.getDefault().post(new UserInfoEvent.UpdateSuccess());
            ModifyUserPhoneActivity.this.finish();
          } else {
            ToastUtil.show(ModifyUserPhoneActivity.this, "修改失败");
          }
        }
      });
  }
}
