package com.syvinex.cdshg.bean.news

/**
 * 健康资讯接口返回，status为0时成功
 */
data class HeathResponseBean(
        var status: Int,
        var data: List<HeathNewsBean>
)
