/*
 * Immutable holder for one banner item: desc, imgResId and type, where type is meant to be one of
 * the TYPE_ constants; all three fields are final and set only in the constructor.
 */
package com.syvinex.cdshg.bean.home;

/**
 * Description: banner对应的bean类
 */
public class BannerBean {

    public static final int TYPE_YJ = 1;   //远教
    public static final int TYPE_LL = 2;
    public static final int TYPE_ZHYF = 3;  //智慧养肺
    public static final int TYPE_YCHZ = 4;   //远程会诊
    public static final int TYPE_WLYY = 5;  //互联网+医院


    public final String desc;
    public final int imgResId;
    public final int type;

    public BannerBean(String desc, int imgResId, int type) {
        this.desc = desc;
        this.imgResId = imgResId;
        this.type = type;
    }

}
