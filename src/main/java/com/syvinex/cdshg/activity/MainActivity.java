/*
 * Hosts the app's main screen: one frame holds a home fragment and a center fragment, and a row of
 * three tabs switches between them. findViewById adds both fragments once and keeps them, so every
 * later switch only shows one and hides the other. The page to show comes from an intent extra. It
 * is read at start, when initView passes its own intent to onNewIntent, and again whenever the
 * activity receives a new intent. The middle tab never switches pages; it opens login or the shop
 * cart.
 */
package com.syvinex.cdshg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.goods.ShopCartActivity;
import com.syvinex.cdshg.fragment.CenterFragment;
import com.syvinex.cdshg.fragment.HomeFragment;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.utils.ToastUtil;

public class MainActivity extends NBaseNetActivity {
    /**
     * Page values double as indexes into tabs, so PAGE_HOME picks tab1 and PAGE_CENTER picks tab3,
     * while index 1 (tab5) has no page.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_CENTER = 2;

    private static final String EXTRA_PAGE = "EXTRA_PAGE";

    @BindView(R.id.frameL)
    FrameLayout frameL;
    /**
     * The array order is tab1, tab5, tab3 and must stay aligned with the PAGE constants that
     * replace uses as indexes.
     */
    @BindViews({R.id.tab1, R.id.tab5, R.id.tab3})
    View[] tabs;

    private HomeFragment homeFragment;
    private CenterFragment centerFragment;
    FragmentManager mFm;

    public static void startActivity(Context context) {
        startActivity(context, PAGE_HOME);
    }

    public static void startActivity(Context context, int page) {
        context.startActivity(obtainIntent(context, page));
    }

    public static Intent obtainIntent(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // Both fragments and mFm are set here, so initView and replace depend on this method
        // having run first. A recreated activity takes back the pair its fragment manager restored.
        homeFragment = new HomeFragment();
        centerFragment = new CenterFragment();
        mFm = getSupportFragmentManager();
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) mFm.findFragmentByTag(HomeFragment.class.getSimpleName());
            centerFragment = (CenterFragment) mFm.findFragmentByTag(CenterFragment.class.getSimpleName());
            return;
        }

        mFm.beginTransaction()
            .add(R.id.frameL, homeFragment, HomeFragment.class.getSimpleName())
            .add(R.id.frameL, centerFragment, CenterFragment.class.getSimpleName())
            .show(homeFragment)
            .hide(centerFragment)
            .commit();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives home, and any value other than the two known pages also falls back
        // to home, so replace never indexes tab5 or goes out of range.
        int page = intent.getIntExtra(EXTRA_PAGE, PAGE_HOME);
        if (page != PAGE_HOME && page != PAGE_CENTER) {
            page = PAGE_HOME;
        }
        replace(page);
    }

    @OnClick({R.id.tab1, R.id.tab5, R.id.tab3})
    public void onTabChange(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                replace(PAGE_HOME);
                break;
            case R.id.tab5:
                // tab5 leaves the tab selection and the visible fragment unchanged; without a
                // login it opens LoginActivity with STATE_ORIGINAL_ROAD.
                if (!UserManager.INSTANCE.isLogin()) {
                    LoginActivity.startActivity(this, LoginActivity.STATE_ORIGINAL_ROAD);
                } else {
                    ShopCartActivity.startActivity(this);
                }
                break;
            case R.id.tab3:
                replace(PAGE_CENTER);
                break;
        }
    }

    public void replace(final int index) {
        final View tab = tabs[index];
        // Re-selecting the current tab does nothing, and on the first call no tab is selected yet,
        // so it always runs.
        if (tab.isSelected()) {
            return;
        }
        for (View view : tabs) {
            if (tab == view) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }

        switch (index) {
            case PAGE_HOME:
                homeFragment.setUserVisibleHint(true);
                mFm.beginTransaction().show(homeFragment).hide(centerFragment).commit();

                // If home has not loaded yet, the scroll is retried once after 300 ms through the
                // tab's message queue and is not repeated after that.
                if (homeFragment.getLoad()) {
                    homeFragment.scrollTo(index);
                } else {
                    tab.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            homeFragment.scrollTo(index);
                        }
                    }, 300);
                }

                break;

            case PAGE_CENTER:
                homeFragment.setUserVisibleHint(false);
                mFm.beginTransaction().show(centerFragment).hide(homeFragment).commit();
                break;
        }
    }

    long lastTime = 0;

    @Override
    public void onBackPressed() {
        long currTime = System.currentTimeMillis();
        // Exit needs two presses less than 2000 ms apart. A first press at 10000 shows the toast
        // and stores 10000; a press at 11500 (a gap of 1500) exits, while one at 12500 shows the
        // toast again and restarts the window. Because lastTime starts at 0, the very first press
        // only shows the toast.
        if (currTime - lastTime < 2000) {
            super.onBackPressed();
        } else {
            lastTime = currTime;
            ToastUtil.show(this, "再点一次退出app");
        }
    }
}
