/*
 * Binds HmSopHomeActivity's title field and wires a back handler plus six click targets that all
 * call onViewClicked, then removes them in unbind. Only the title is a field on the activity. The
 * seven clickable views are held here so unbind can detach their listeners.
 */
package com.syvinex.cdshg.activity.hm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroto.baseview.R;

public class HmSopHomeActivity_ViewBinding implements Unbinder {
  private HmSopHomeActivity target;

  private View ivToolsLeftView;
  private View tvShow1View;
  private View tvShow2View;
  private View tvShow3View;
  private View tvShow4View;
  private View tvShow5View;
  private View tvShow6View;

  @UiThread
  public HmSopHomeActivity_ViewBinding(HmSopHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmSopHomeActivity_ViewBinding(final HmSopHomeActivity target, View source) {
    this.target = target;

    View view;
    // Unqualified R in this file is the baseview library's R because of the import, so
    // tv_title_center and iv_tools_left are library ids. The tv_show ids are written with the
    // app's full R.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Bound for its click only, so the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.iv_tools_left, "method 'onBackClicked'");
    ivToolsLeftView = view;
    // A click arriving before the main thread re-enables clicks after the previous one is dropped.
    // The flag is shared with every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // All six tv_show views share onViewClicked, which receives the tapped view as its argument.
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_show_1, "method 'onViewClicked'");
    tvShow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_show_2, "method 'onViewClicked'");
    tvShow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_show_3, "method 'onViewClicked'");
    tvShow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_show_4, "method 'onViewClicked'");
    tvShow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_show_5, "method 'onViewClicked'");
    tvShow5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvinex.cdshg.R.id.tv_show_6, "method 'onViewClicked'");
    tvShow6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HmSopHomeActivity target = this.target;
    // Taking the local copy and nulling target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    // Each kept view has its listener removed, so none still points at the activity.
    ivToolsLeftView.setOnClickListener(null);
    ivToolsLeftView = null;
    tvShow1View.setOnClickListener(null);
    tvShow1View = null;
    tvShow2View.setOnClickListener(null);
    tvShow2View = null;
    tvShow3View.setOnClickListener(null);
    tvShow3View = null;
    tvShow4View.setOnClickListener(null);
    tvShow4View = null;
    tvShow5View.setOnClickListener(null);
    tvShow5View = null;
    tvShow6View.setOnClickListener(null);
    tvShow6View = null;
  }
}
