/*
 * Butter Knife binding for UpdateAppActivity. The constructor finds the six bound views in the
 * given root (the window's decor view by default) and assigns them into the activity's fields. It
 * also attaches debounced click listeners to retry and update, which forward to onRetryClicked and
 * onDownClicked. unbind reverses all of this: it nulls the fields and removes both listeners, and
 * it may run only once.
 */
package com.syvinex.cdshg.activity.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvinex.cdshg.R;

public class UpdateAppActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the activity's fields; it is set to null there, which is how a
     * second unbind is detected.
     */
    private UpdateAppActivity target;

    /**
     * The two clickable views are retained only so that unbind can remove their listeners.
     */
    private View retryView;
    private View updateView;

    @UiThread
    public UpdateAppActivity_ViewBinding(UpdateAppActivity target) {
        // Binds against the whole window, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateAppActivity_ViewBinding(final UpdateAppActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted string names the field in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NumberProgressBar.class);
        target.llVersionInfo = Utils.findRequiredViewAsType(source, R.id.ll_version_info, "field 'llVersionInfo'", LinearLayout.class);
        // Each button is looked up once, and that one view serves both as the field value and as
        // the listener host.
        View retryView = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onRetryClicked'");
        target.btnRetry = Utils.castView(retryView, R.id.btn_retry, "field 'btnRetry'", Button.class);
        this.retryView = retryView;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not start
        // two downloads at once.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClicked(v);
            }
        });
        target.llVersionErr = Utils.findRequiredViewAsType(source, R.id.ll_version_err, "field 'llVersionErr'", LinearLayout.class);
        View updateView = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onDownClicked'");
        target.btnUpdate = Utils.castView(updateView, R.id.btn_update, "field 'btnUpdate'", Button.class);
        this.updateView = updateView;
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownClicked(v);
            }
        });
        target.llVersionDown = Utils.findRequiredViewAsType(source, R.id.ll_version_down, "field 'llVersionDown'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateAppActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.llVersionInfo = null;
        target.btnRetry = null;
        target.llVersionErr = null;
        target.btnUpdate = null;
        target.llVersionDown = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        retryView.setOnClickListener(null);
        retryView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}
