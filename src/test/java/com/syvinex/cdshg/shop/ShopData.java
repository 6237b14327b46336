/*
 * Reads and edits the test server's JSON data in place. Goods, carts and orders are found by id in
 * their arrays and returned as the live objects, so a change a test makes to one is what the
 * server answers next. It also builds orders through the app's own API and checks that calls are
 * refused with a given message.
 */
package com.syvinex.cdshg.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.bean.order.OrderIdBean;
import com.syvinex.cdshg.bean.order.OrderRequestParams;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;

import io.reactivex.Observable;

import java.util.Arrays;

import server.ApiServer;

import static org.junit.Assert.assertEquals;

/** What the replacement server holds of goods, carts and orders, for the shop's tests. */
final class ShopData {

    static JsonObject goods(ApiServer s, String id) {
        for (JsonElement g : s.data.getAsJsonArray("goods")) {
            if (id.equals(g.getAsJsonObject().get("GoodsId").getAsString())) return g.getAsJsonObject();
        }
        throw new AssertionError("no goods " + id);
    }

    static void emptyCart(ApiServer s, String member) {
        // Rows are removed through the array's list view, so the server's own array loses the
        // member's rows.
        s.data.getAsJsonArray("carts").asList().removeIf(c -> member.equals(c.getAsJsonObject().get("UserId").getAsString()));
    }

    /** Puts a row in the member's cart. */
    static void putInCart(ApiServer s, String member, String goodsId, int num) {
        JsonObject row = new JsonObject();
        int id = 0;
        // The new Id is one above the largest present, or "1" when the cart array is empty. Ids
        // are stored as strings but read back as numbers.
        for (JsonElement c : s.data.getAsJsonArray("carts")) id = Math.max(id, c.getAsJsonObject().get("Id").getAsInt());
        row.addProperty("Id", String.valueOf(id + 1));
        row.addProperty("UserId", member);
        row.addProperty("PId", goodsId);
        row.addProperty("Num", num);
        s.data.getAsJsonArray("carts").add(row);
    }

    /** The number of these goods in the member's cart, 0 when none. */
    static int cartNum(ApiServer s, String member, String goodsId) {
        for (JsonElement c : s.data.getAsJsonArray("carts")) {
            JsonObject row = c.getAsJsonObject();
            // Only the first matching row counts.
            if (member.equals(row.get("UserId").getAsString()) && goodsId.equals(row.get("PId").getAsString())) return row.get("Num").getAsInt();
        }
        return 0;
    }

    static JsonObject order(ApiServer s, String orderNo) {
        for (JsonElement o : s.data.getAsJsonArray("orders")) {
            if (orderNo.equals(o.getAsJsonObject().get("OrderNo").getAsString())) return o.getAsJsonObject();
        }
        throw new AssertionError("no order " + orderNo);
    }

    static Observable<BaseResponseBean<OrderIdBean>> submit(String goodsId, int count) {
        GoodsBean g = new GoodsBean();
        g.setGoodsId(goodsId);
        CartGoodsBean row = new CartGoodsBean();
        row.setGoodsBean(g);
        row.setNum(count);
        OrderRequestParams params = new OrderRequestParams();
        // This is a single row of the given goods and count, sent as the member logged in.
        params.setProList(Arrays.asList(new OrderRequestParams.ProListBean(row)));
        return NetApiGeneratorFactory.getNetApiCenter().submitOrder(params);
    }

    /** The server refuses the call with this message (the app's converter throws it). */
    static void assertRefused(String message, Observable<?> call) {
        try {
            // blockingFirst throws the failure as a RuntimeException, and the server's message is
            // read from its cause.
            call.blockingFirst();
        } catch (RuntimeException e) {
            assertEquals(message, e.getCause().getMessage());
            return;
        }
        // This is reached only when the call answered without an error.
        throw new AssertionError("not refused: " + message);
    }

    /** An unpaid order of the member logged in, made as the app makes it. */
    static String newOrder(String goodsId) {
        // The order holds one of the goods, and its number comes back in the answer's data.
        return submit(goodsId, 1).blockingFirst().data.getOrderNo();
    }
}
