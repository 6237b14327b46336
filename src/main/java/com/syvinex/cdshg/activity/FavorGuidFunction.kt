/*
 * Maps a favorite response to its FavorGuid string. When the field is absent, the stream fails
 * with a ResponseException, so subscribers see a missing GUID as an error.
 */
package com.syvinex.cdshg.activity

import com.google.gson.JsonObject
import com.syvinex.cdshg.net.exception.ResponseException
import io.reactivex.functions.Function

internal object FavorGuidFunction : Function<JsonObject, String> {
    @Throws(Exception::class)
    override fun apply(jsonObject: JsonObject): String {
        var favorGuid: String? = null
        if (jsonObject.has("FavorGuid")) {
            favorGuid = jsonObject.get("FavorGuid").getAsString()
        }
        //关注成功时返回关注标识，否则以关注失败结束
        return favorGuid ?: throw ResponseException("收藏失败")
    }
}
