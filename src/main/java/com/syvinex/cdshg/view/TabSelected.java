/*
 * A TabLayout listener that switches fragments inside one container by showing and hiding them
 * rather than replacing them. Each tab's tag must be a TabInfo. The first selection creates the
 * fragment from its class name and args, adds it under its tag and keeps it in the TabInfo, and
 * later selections just show it. Unselection hides it, so each fragment keeps its state while
 * other tabs are in front.
 */
package com.syvinex.cdshg.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alroto.appbase.LogUtils;

final public class TabSelected implements TabLayout.OnTabSelectedListener {
    Context context;
    FragmentManager mFm;
    int containerId;

    public TabSelected(Context context, FragmentManager fm, int containerId) {
        this.context = context;
        mFm = fm;
        this.containerId = containerId;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("SHG", "add or show fragment");
        FragmentTransaction ft = mFm.beginTransaction();
        TabInfo tabInfo = (TabInfo) tab.getTag();
        // A null fragment marks a tab that has never been selected. After the add, the cached
        // instance is reused on later selections.
        if (tabInfo.fragment == null) {
            tabInfo.fragment = Fragment.instantiate(context, tabInfo.clss.getName(), tabInfo.args);
            ft.add(containerId, tabInfo.fragment, tabInfo.tag);
        } else {
            ft.show(tabInfo.fragment);
        }
        ft.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LogUtils.d("SHG", "hide fragment");
        FragmentTransaction ft = mFm.beginTransaction();
        TabInfo tabInfo = (TabInfo) tab.getTag();
        // Assumes the tab was selected earlier, so that tabInfo.fragment has already been created
        // and added.
        ft.hide(tabInfo.fragment);
        ft.commit();
    }

    /**
     * Reselecting the current tab does nothing, since its fragment is already showing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
