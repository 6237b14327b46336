/*
 * Combines the enabled map with a list of time spans and sets each span's flag in place. A span
 * whose code is missing from the map counts as enabled, and the same list is returned.
 */
package com.syvinex.cdshg.activity

import com.syvinex.cdshg.bean.HisDurTimeBean
import io.reactivex.functions.BiFunction

internal object TimeSpanEnabledFunction : BiFunction<Map<String, Boolean>, List<HisDurTimeBean>, List<HisDurTimeBean>?> {
    @Throws(Exception::class)
    override fun apply(enabledBySubTimeCode: Map<String, Boolean>, list: List<HisDurTimeBean>): List<HisDurTimeBean> {
        for (bean: HisDurTimeBean in list) {
            bean.isAppointmentEnabled = enabledBySubTimeCode[bean.subTimeCode] ?: true
        }
        return list
    }
}
