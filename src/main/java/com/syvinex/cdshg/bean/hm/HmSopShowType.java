/*
 * Lists six display types, each pairing a number from 1 to 6, a Chinese title and the layout
 * resource it shows.
 */
package com.syvinex.cdshg.bean.hm;

import com.syvinex.cdshg.R;

import java.io.Serializable;

public enum HmSopShowType implements  Serializable {
    TYPE_LOBBY(1,"大厅介绍", R.layout.fragment_sop_show_1),
    TYPE_HSS(2,"健康服务站", R.layout.fragment_sop_show_2),
    TYPE_INSPECTION(3,"看诊介绍", R.layout.fragment_sop_show_3),
    TYPE_ONLINE_SHOP(4,"网上商城", R.layout.fragment_sop_show_4),
    TYPE_EXHIBITION_HALL(5,"展示区", R.layout.fragment_sop_show_5),
    TYPE_PAVILION_HALL(6,"馆厅区", R.layout.fragment_sop_show_6);
    private int type;
    private String name;
    private int resId;
    /**
     * The desc argument is kept in name, so getName returns that title, while the built-in name()
     * still gives the constant identifier, such as TYPE_LOBBY.
     */
    HmSopShowType(int type, String desc, int resId){
        this.type = type;
        this.name = desc;
        this.resId = resId;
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
