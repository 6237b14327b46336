/*
 * Checks whether an active network is connected and converts a Date to whole Unix seconds.
 */
package com.syvinex.cdshg.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Date;

/**
 * 网络工具类
 */
public class NetUtils
{
    /**
     * 网络是否可用
     */
    public static boolean isNetAvailable(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.isConnected();
    }

    /**
     * @return 距1970-01-01的秒数
     */
    public static long getSeconds(Date date)
    {
        // Integer division drops milliseconds; 1500 ms gives 1.
        return date.getTime() / 1000;
    }
}
