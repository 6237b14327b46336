package com.syvinex.cdshg.shop;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import server.ApiServer;

/**
 * For tests only: the Alipay cashier where the member pays. Like the provider, it marks the order paid on the
 * server (the app itself never tells the server), then answers success (resultStatus 9000).
 */
@Implements(PayTask.class)
public class PaidAlipay {

    @Implementation
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) throws Exception {
        for (JsonElement e : ApiServer.start().data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (orderInfo.contains("\"out_trade_no\":\"" + o.get("OrderNo").getAsString() + "\"")) {
                o.addProperty("OrderPayStatus", "1");
                o.addProperty("OrderPayMethod", "2");
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        return result;
    }
}
