/*
 * Butter Knife binding for AModifyUserInfoActivity. It finds the title, both toolbar buttons, the
 * input and the confirm button in the given root, writes them into the activity's fields, and
 * unbind nulls them again. It binds no click handlers, since the activity attaches its own in
 * initView. Ids come from two resource classes: the imported base-view library R for the title and
 * left button, and the app's R, written out in full, for the rest.
 */
package com.syvinex.cdshg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public class AModifyUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private AModifyUserInfoActivity target;

    @UiThread
    public AModifyUserInfoActivity_ViewBinding(AModifyUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AModifyUserInfoActivity_ViewBinding(AModifyUserInfoActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.ivToolsLeft = Utils.findRequiredViewAsType(source, R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
        // The app's R is fully qualified here because the short name R in this file refers to the
        // base-view library's class.
        target.ivToolsRight = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
        target.etInput = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.et_input, "field 'etInput'", EditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, com.syvinex.cdshg.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AModifyUserInfoActivity target = this.target;
        // A second unbind throws instead of nulling fields on an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivToolsLeft = null;
        target.ivToolsRight = null;
        target.etInput = null;
        target.btnConfirm = null;
    }
}
