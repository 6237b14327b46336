package com.syvinex.cdshg.activity

import com.syvinex.cdshg.bean.HisDurTimeBean
import io.reactivex.functions.BiFunction

internal object TimeSpanEnabledFunction : BiFunction<Map<String, Boolean>, List<HisDurTimeBean>, List<HisDurTimeBean>?> {
    @Throws(Exception::class)
    override fun apply(m: Map<String, Boolean>, list: List<HisDurTimeBean>): List<HisDurTimeBean> {
        for (bean: HisDurTimeBean in list) {
            bean.isAppointmentEnabled = m[bean.subTimeCode] ?: true
        }
        return list
    }
}
