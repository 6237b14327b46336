/*
 * Observer for a time-span request started from DoctorDetailActivity. It registers its
 * subscription with the activity so it is cancelled together with it. On a non-null result it
 * opens the date popup for the schedule it was given.
 */
package com.syvinex.cdshg.activity

import android.content.Context
import com.syvinex.cdshg.bean.BaseSchduleBean
import com.syvinex.cdshg.bean.HisDurTimeBean
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import io.reactivex.disposables.Disposable

class DictTimeSpanObserver(private val activity: DoctorDetailActivity, private val baseSchduleBean: BaseSchduleBean, context: Context) : ShgNetApiObserver<List<HisDurTimeBean>>(context) {

    override fun onSubscribeEnd(d: Disposable?) {
        activity.dispose(d)
    }

    override fun onSubscribe(d: Disposable?) {
        super.onSubscribe(d)
        activity.addSubscription(d)
    }

    override fun onNext(value: List<HisDurTimeBean>?) {
        if (value != null) {
            // Position and limitNum are read from the activity's bean when the result arrives, not
            // when the observer was created.
            activity.openSelectDatePopup(baseSchduleBean, value, activity.bean.position, activity.bean.limitNum)
        }
    }
}
