/*
 * Tests the profile screen and its editors for a logged-in member. They cover how phone and ID
 * card are masked, editing name, ID card and phone, the member QR screen, and the
 * consumption-record list. Each edit is made on a screen started over the profile, and the profile
 * activity started earlier is read again afterward. So each change must reach both the member
 * record m returned by keep and the profile that is already open. The record list is polled by
 * idling the main looper until its rows are laid out.
 */
package com.syvinex.cdshg.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.UserInfoActivity;
import com.syvinex.cdshg.activity.user.EditUserInfoActivity;
import com.syvinex.cdshg.activity.user.ExpendHistoryActivity;
import com.syvinex.cdshg.activity.user.ModifyCardNoActivity;
import com.syvinex.cdshg.activity.user.ModifyUserPhoneActivity;
import com.syvinex.cdshg.activity.user.MyQrActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile, completing it, the QR code and the consumption records. */
public class ProfileTest extends AccountTestCase {

    @Test
    public void profileShowsMaskedPhoneAndIdCard() {
        loginAs("100001");
        Activity profile = start(UserInfoActivity.class);
        assertEquals("个人资料", text(profile, R.id.tv_title_center));
        // Masking keeps the first three and last four phone digits around four stars; the ID card
        // keeps its first four and last four around ten stars, 18 characters in all.
        assertEquals("138****8001", text(profile, R.id.tvPhone));
        assertEquals("1101**********1234", text(profile, R.id.tv_idcard));
        assertEquals("张明", text(profile, R.id.tvName));
        // name_info holds the member number, not the name.
        assertEquals("100001", text(profile, R.id.name_info));
    }

    @Test
    public void memberCompletesNameIdCardAndPhone() {
        JsonObject m = keep("100002");
        loginAs("100002");
        Activity profile = start(UserInfoActivity.class);
        click(profile, R.id.rl_name);
        Activity edit = follow(profile);
        assertTrue(edit instanceof EditUserInfoActivity);
        type(edit, R.id.et_name, "王丽");
        // This ID ends in X, so the form must accept a letter as the last character.
        type(edit, R.id.et_id_card, "11010119920202124X");
        click(edit, R.id.btn_submit);
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        assertEquals("王丽", str(m, "UserName"));
        assertEquals("11010119920202124X", str(m, "IdCard"));
        // The profile started before the edit shows the new name without being restarted.
        assertEquals("王丽", text(profile, R.id.tvName));

        Activity card = start(ModifyCardNoActivity.class);
        assertEquals("绑定身份证号", text(card, R.id.tv_title_center));
        type(card, R.id.et_input, "110101199303031231");
        click(card, R.id.btn_confirm);
        waitForToast("绑定成功");
        assertEquals("110101199303031231", str(m, "IdCard"));
        // Binding replaces the ID card saved just before, and the profile's masked line follows
        // it, now ending 1231.
        assertEquals("1101**********1231", text(profile, R.id.tv_idcard));

        Activity phone = start(ModifyUserPhoneActivity.class);
        assertEquals("填写手机号", text(phone, R.id.tv_title_center));
        type(phone, R.id.et_input, "13700001111");
        click(phone, R.id.btn_confirm);
        // The phone change needs a confirmation dialog first; afterward the server record, the
        // masked profile line and the stored user all carry the new number.
        press(dialog("我们可能会为会员赠送礼品，请确保手机号的真实性！"), DialogInterface.BUTTON_POSITIVE);
        waitForToast("更新成功");
        assertEquals("13700001111", str(m, "MobilePhone"));
        assertEquals("137****1111", text(profile, R.id.tvPhone));
        assertEquals("13700001111", storedUser().getMobilePhone());
    }

    @Test
    public void myQrCodeShowsMemberNoAndServerImage() {
        loginAs("100001");
        Activity profile = start(UserInfoActivity.class);
        click(profile, R.id.rv_my_qr);
        Activity qr = follow(profile);
        assertTrue(qr instanceof MyQrActivity);
        assertEquals("我的二维码", text(qr, R.id.tv_title_center));
        assertEquals("会员号：100001", text(qr, R.id.tv_card_no));
        ImageView image = qr.findViewById(R.id.iv_er_code);
        // The image arrives from the server, so each poll idles 50 ms until a drawable has been
        // set.
        waitFor("QR image", () -> {
            idleFor(50);
            return image.getDrawable() != null;
        });
    }

    @Test
    public void consumptionRecordsExpandToDetails() {
        loginAs("100001");
        Activity history = start(ExpendHistoryActivity.class);
        assertEquals("我的套餐记录", text(history, R.id.tv_title_center));
        RecyclerView rv = history.findViewById(R.id.rv);
        waitFor("records", () -> {
            idleFor(100);
            // Member 100001 has two records; the wait ends only when both rows are laid out.
            return rv.getChildCount() == 2;
        });
        View first = rv.getChildAt(0);
        assertEquals("中医理疗套餐", ((TextView) first.findViewById(R.id.tv_name_value)).getText().toString());
        assertEquals("10", ((TextView) first.findViewById(R.id.tv_expend_num_value)).getText().toString());
        // The second record has no end date and shows a fixed no-expiry text instead.
        assertEquals("无有效期", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_end_time_value)).getText().toString());
        ListView details = first.findViewById(R.id.lv_details);
        // Details start hidden; clicking ll_details shows the list with two entries, one naming a
        // practitioner.
        assertEquals(View.GONE, details.getVisibility());
        first.findViewById(R.id.ll_details).performClick();
        idleFor(100);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(2, details.getAdapter().getCount());
        assertTrue(shows(first, "王芳"));

        // Member 100002 has no records, so the list falls back to its empty-view text.
        loginAs("100002");
        Activity none = start(ExpendHistoryActivity.class);
        waitFor("empty view", () -> {
            idleFor(100);
            return shows(none, "暂无套餐记录");
        });
    }
}
