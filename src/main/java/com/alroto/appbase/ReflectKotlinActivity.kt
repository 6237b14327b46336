/*
 * Opens an Activity given only its fully qualified class name, resolving the class by reflection.
 * Both overloads swallow any exception, so an unknown class name or a failed start simply does
 * nothing.
 */
package com.alroto.appbase

import android.content.Context
import android.content.Intent

/**
 * 跳转Activity每次都需要写try-catch和Class.forName
 * 做一个反射跳转实例
 */
object ReflectKotlinActivity {


    /**
     * 反射跳转Activity
     */
    fun jumpActivity(context: Context, activityFullPath: String) {
        try {
            val intent = Intent()
            intent.setClass(context, Class.forName(activityFullPath).kotlin.java)
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }

    /**
     * 带参数的反射跳转Activity
     */
    fun jumpActivity(context: Context,intent: Intent, activityFullPath: String) {
        try {
            // The caller's intent is reused as is, so its extras and flags travel with it.
            intent.setClass(context, Class.forName(activityFullPath).kotlin.java)
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }
}
