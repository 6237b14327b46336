/*
 * Butter Knife binding for ExActivity. It finds fourteen views in the given root and writes them
 * into the activity's fields: the password, mobile and auth-code inputs, tvAuthCodeAction, the
 * submit and both toolbar buttons, title and description text, line1 to line4, and the FrameLayout
 * flAuthCodeSplitLine. No click listeners are set here. unbind nulls each field and throws if it
 * is called twice.
 */
package com.syvinex.cdshg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class ExActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeat call.
     */
    private ExActivity target;

    @UiThread
    public ExActivity_ViewBinding(ExActivity target) {
        // The default root is the window's decor view, so the activity's layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExActivity_ViewBinding(ExActivity target, View source) {
        this.target = target;

        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
        target.tvAuthCodeAction = Utils.findRequiredViewAsType(source, R.id.tv_auth_code_action, "field 'tvAuthCodeAction'", TextView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // line1 to line4 are bound as plain View with findRequiredView, so no type cast is checked
        // for them.
        target.line4 = Utils.findRequiredView(source, R.id.line_4, "field 'line4'");
        target.flAuthCodeSplitLine = Utils.findRequiredViewAsType(source, R.id.fl_auth_code_split_line, "field 'flAuthCodeSplitLine'", FrameLayout.class);
        target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
        target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
        // The title and left-button ids come from the base-view library's R, while the other views
        // use the app's R.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.ivToolsLeft = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field leaves the activity holding no references to these views after
        // unbind.
        target.etPwd = null;
        target.ivToolsRight = null;
        target.tvAuthCodeAction = null;
        target.etMobile = null;
        target.btnSubmit = null;
        target.tvDesc = null;
        target.line4 = null;
        target.flAuthCodeSplitLine = null;
        target.line2 = null;
        target.line3 = null;
        target.line1 = null;
        target.etAuthCode = null;
        target.tvTitleCenter = null;
        target.ivToolsLeft = null;
    }
}
