/*
 * Wraps one private SharedPreferences file opened from the App instance, offering string writes
 * committed asynchronously with apply and reads that fall back to a given default.
 */
package com.syvinex.cdshg.utils

import android.content.Context
import android.content.SharedPreferences
import com.syvinex.cdshg.App

class SPUtils {

    companion object {
        var KEY_USERINFO = "key_userinfo"
            private set
        private val sp: SharedPreferences = App.instance().getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)
        fun putString(key: String, value: String) {
            // apply returns before the value reaches disk, but later reads in this process already
            // see it.
            sp.edit().putString(key, value).apply()
        }

        fun getString(key: String, defaultValue: String): String {
            return sp.getString(key, defaultValue)
        }
    }


}
