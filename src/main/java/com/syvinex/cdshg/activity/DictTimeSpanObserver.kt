package com.syvinex.cdshg.activity

import android.content.Context
import com.syvinex.cdshg.bean.BaseSchduleBean
import com.syvinex.cdshg.bean.HisDurTimeBean
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import io.reactivex.disposables.Disposable

class DictTimeSpanObserver(private val outer: DoctorDetailActivity, private val baseSchduleBean: BaseSchduleBean, context: Context) : ShgNetApiObserver<List<HisDurTimeBean>>(context) {

    override fun onSubscribeEnd(d: Disposable?) {
        outer.dispose(d)
    }

    override fun onSubscribe(d: Disposable?) {
        super.onSubscribe(d)
        outer.addSubscription(d)
    }

    override fun onNext(value: List<HisDurTimeBean>?) {
        if (value != null) {
            outer.openPictureDialog(baseSchduleBean, value, outer.bean.position, outer.bean.limitNum)
        }
    }
}
