/*
 * Feeds a ViewPager from a list of fragments, page i being the i-th fragment.
 */
package com.syvinex.cdshg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的fragment页面适配器
 */
public class DrugstoreFmPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public DrugstoreFmPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Positions index this list directly, so its order is the page order.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
