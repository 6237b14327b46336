/*
 * Screen for binding an ID card number to the signed-in user, filling in the input, title and
 * submit hooks of AModifyUserInfoActivity. On submit it checks the text locally and then sends it
 * to the server. On a true reply it writes the number into the cached user from UserManager, saves
 * it, posts UserInfoEvent.UpdateSuccess on EventBus so other screens can refresh, and closes.
 */
package com.syvinex.cdshg.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.bean.event.UserInfoEvent;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改身份证
 */
public class ModifyCardNoActivity extends AModifyUserInfoActivity {

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, ModifyCardNoActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void initEditStyle(EditText etInput) {
    // Only digits and X or x can be typed, and the text is capped at 18 characters; Utils.isIDCard
    // still decides on submit whether the number is valid.
    etInput.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    etInput.setHint("请输入身份证号");
  }

  @Override
  protected void initTitle(TextView tvTitle) {
    tvTitle.setText("绑定身份证号");
  }

  @Override
  protected void onSubmitClicked(View view, String etContent) {
    boolean isID = Utils.isIDCard(etContent);
    // Invalid input stops here with a toast, and no request is sent.
    if (!isID) {
      ToastUtil.show(this, "身份证号有误");
      return;
    }
    // Copied into a final local so the anonymous observer can read it in onNext.
    final String cardNo = etContent;
    NetApiGeneratorFactory.getNetApiCenter()
      .modifyCardNo(cardNo)
      .compose(RxHelper.<Boolean>transformerData())
      .subscribe(new ShgNetApiObserver<Boolean>(this) {
        @Override
        public void onSubscribeEnd(Disposable disposable) {
          // Gives the finished request's disposable back to the activity to release.
          ModifyCardNoActivity.this.dispose(disposable);
        }

        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          // super handles the observer's own setup first; the activity then keeps the disposable
          // with its other requests.
          ModifyCardNoActivity.this.addSubscription(d);
        }

        @Override
        public void onNext(Boolean value) {
          // A false reply leaves the cached user unchanged and keeps the screen open for another
          // try.
          if (value) {
            ToastUtil.show(ModifyCardNoActivity.this, "绑定成功");

            UserInfo user = UserManager.INSTANCE.getUser();
            // The cached user is updated and saved before the event is posted, so listeners that
            // read UserManager see the new number.
            user.setIdCard(cardNo);
            UserManager.INSTANCE.saveUserInfo(user);
            EventBus.getDefault().post(new UserInfoEvent.UpdateSuccess());
            ModifyCardNoActivity.this.finish();
          } else {
            ToastUtil.show(ModifyCardNoActivity.this, "绑定失败");
          }
        }
      });
  }
}
