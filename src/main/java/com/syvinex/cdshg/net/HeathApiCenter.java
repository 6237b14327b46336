/*
 * Declares a paged GET of "News", sending the page index and size as CurrentPage and PageSize.
 */
package com.syvinex.cdshg.net;

import com.syvinex.cdshg.bean.news.HeathResponseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HeathApiCenter
{
    @GET("News")
    Observable<HeathResponseBean> getNews(@Query("CurrentPage") int pageIndex, @Query("PageSize") int pageSize);
}
