/*
 * Turns reservation-count beans into a map from subTimeCode to whether booking is enabled, so time
 * spans can be looked up later.
 */
package com.syvinex.cdshg.activity

import com.syvinex.cdshg.bean.reservation.ReservationNumBean
import io.reactivex.functions.Function
import java.util.HashMap

internal object ReservationNumsToMapFunction : Function<List<ReservationNumBean>, HashMap<String, Boolean>> {
    @Throws(Exception::class)
    override fun apply(reservationNumBeans: List<ReservationNumBean>): HashMap<String, Boolean> {
        val hashMap = HashMap<String, Boolean>()
        for (reservationNumBean in reservationNumBeans) {
            // If two beans share a subTimeCode, the later one wins; an empty list gives an empty
            // map.
            hashMap.put(reservationNumBean.subTimeCode, reservationNumBean.isAppointmentEnabled)
        }
        return hashMap
    }
}
