/*
 * Fills each item_heath_news row with a news item's title, summary and time through
 * BaseQuickAdapter's chained setters; a null field shows as empty text.
 */
package com.syvinex.cdshg.adapter.news

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvinex.cdshg.R
import com.syvinex.cdshg.bean.news.HeathNewsBean

/**
 * 健康资讯列表：标题、摘要、时间
 */
class HeathNewsAdapter : BaseQuickAdapter<HeathNewsBean, BaseViewHolder>(R.layout.item_heath_news) {
    override fun convert(helper: BaseViewHolder, item: HeathNewsBean) {
        helper.setText(R.id.tv_news_title, item.title)
                .setText(R.id.tv_news_summary, item.summary)
                .setText(R.id.tv_news_time, item.time)
    }
}
