/*
 * Binds ProductListActivity's view fields and click handlers to views found under a given root.
 * Five fields are assigned, and three views get debounced click listeners that forward to
 * onBackClicked, onRollTopClicked and onShoppingCartClicked. The clickable views are kept in
 * fields so unbind can remove their listeners. A second unbind call throws.
 */
package com.syvinex.cdshg.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvinex.cdshg.R;

public class ProductListActivity_ViewBinding implements Unbinder {
    private ProductListActivity target;

    private View view2131230903;
    private View view2131231245;
    private View view2131231042;

    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up in the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
        this.target = target;

        target.ivToolsRight = Utils.findRequiredViewAsType(source, R.id.iv_tools_right, "field 'ivToolsRight'", Button.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        // One lookup serves both the ivToolsLeft field (cast to Button) and the back handler; the
        // description string is what the lookup reports if the view is missing.
        View view = Utils.findRequiredView(source, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft' and method 'onBackClicked'");
        target.ivToolsLeft = Utils.castView(view, com.alroto.baseview.R.id.iv_tools_left, "field 'ivToolsLeft'", Button.class);
        view2131230903 = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick
        // double tap calls onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked(p0);
            }
        });
        target.tvShoppingCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_num, "field 'tvShoppingCartNum'", TextView.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, com.alroto.baseview.R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);

        // tv_set_top has no field in the activity, only a click handler, so only the view
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.tv_set_top, "method 'onRollTopClicked'");
        view2131231245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRollTopClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_shopping_cart, "method 'onShoppingCartClicked'");
        view2131231042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShoppingCartClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListActivity target = this.target;
        // Clearing target first makes any later unbind call throw instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivToolsRight = null;
        target.tabLayout = null;
        target.ivToolsLeft = null;
        target.tvShoppingCartNum = null;
        target.tvTitleCenter = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        view2131230903.setOnClickListener(null);
        view2131230903 = null;

        view2131231245.setOnClickListener(null);
        view2131231245 = null;

        view2131231042.setOnClickListener(null);
        view2131231042 = null;
    }
}
