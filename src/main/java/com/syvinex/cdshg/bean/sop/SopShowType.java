/*
 * Lists six display pages, each pairing a numeric type, a display name and the layout resource id
 * for that page.
 */
package com.syvinex.cdshg.bean.sop;

import com.syvinex.cdshg.R;

import java.io.Serializable;

/**
 * 各展示页的类型、名称及布局
 */
public enum SopShowType implements Serializable {
    TYPE_LOBBY(1, "大厅", R.layout.fragment_sop_show_1),
    TYPE_HSS(2, "健康服务站", R.layout.fragment_sop_show_2),
    TYPE_INSPECTION(3, "看诊", R.layout.fragment_sop_show_3),
    TYPE_ONLINE_SHOP(4, "网上商店", R.layout.fragment_sop_show_4),
    TYPE_EXHIBITION_HALL(5, "展示厅", R.layout.fragment_sop_show_5),
    TYPE_PAVILION_HALL(6, "馆厅", R.layout.fragment_sop_show_6);
    private int type;
    private String name;
    private int resId;

    /**
     * Each type equals the ordinal plus one, for example TYPE_HSS has ordinal 1 and type 2, so
     * look pages up by getType rather than by ordinal.
     */
    SopShowType(int type, String name, int layoutId) {
        this.type = type;
        this.name = name;
        this.resId = layoutId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
