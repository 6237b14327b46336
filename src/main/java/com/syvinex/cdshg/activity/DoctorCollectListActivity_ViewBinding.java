/*
 * Generated ButterKnife binder for DoctorCollectListActivity. It fills the three view fields from
 * the root view, defaulting to the decor view, and connects the back button to onBackClicked
 * through a debounced listener. unbind nulls the fields and detaches that listener, and a second
 * call throws IllegalStateException.
 */
package com.syvinex.cdshg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class DoctorCollectListActivity_ViewBinding implements Unbinder {
  private DoctorCollectListActivity target;

  private View view2131230903;

  @UiThread
  public DoctorCollectListActivity_ViewBinding(DoctorCollectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorCollectListActivity_ViewBinding(final DoctorCollectListActivity target,
      View source) {
    this.target = target;

    View view;
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The back button is looked up only for its click method; no field in the activity holds it.
    view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "method 'onBackClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorCollectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw = null;
    target.tvTitleCenter = null;
    target.rv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
