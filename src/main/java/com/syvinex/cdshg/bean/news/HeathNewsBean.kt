package com.syvinex.cdshg.bean.news

/**
 * 健康资讯
 */
data class HeathNewsBean(
        var title: String?,
        var summary: String?,
        var time: String?
)
