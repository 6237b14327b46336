/*
 * Butter Knife binding for EditUserInfoActivity. It assigns the name, ID card and title views into
 * the activity. It also attaches debounced click listeners to the submit button and the toolbar's
 * left button, which forward to onSubmitClicked and onBackClicked. Those two clickable views are
 * held only by this binding, not by activity fields, so unbind can detach their listeners. unbind
 * clears everything and throws if it is called a second time.
 */
package com.syvinex.cdshg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    private EditUserInfoActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View submitView;
    private View backView;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;

        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The error text names only the method, because no activity field is bound to this view.
        View submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
        this.submitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClicked(v);
            }
        });
        // The back button's id comes from the base-view library's R rather than the app's.
        View backView = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "method 'onBackClicked'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserInfoActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etIdCard = null;
        target.etName = null;
        target.tvTitleCenter = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // handlers.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
