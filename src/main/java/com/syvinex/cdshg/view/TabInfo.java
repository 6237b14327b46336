/*
 * Holds one tab's name, fragment class and arguments; the name also serves as the tag, and neither
 * constructor sets the fragment field, so it stays null.
 */
package com.syvinex.cdshg.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * TabLayout中一个tab对应的fragment信息，fragment在第一次选中时由TabSelected创建
 */
public class TabInfo {
    public String name;
    public String tag;
    public Class<?> clss;
    public Bundle args;
    public Fragment fragment;

    public TabInfo(String name, Class<?> clss, Bundle args) {
        this.name = name;
        this.tag = name;
        this.clss = clss;
        this.args = args;
    }

    /**
     * 只取传入fragment的参数，fragment仍由TabSelected在选中时创建并添加
     */
    public TabInfo(String name, Class<?> clss, Fragment fragment) {
        // A fragment without arguments leaves args null, and a null fragment throws
        // NullPointerException here.
        this(name, clss, fragment.getArguments());
    }
}
