/*
 * Replacement for the app's servers: goods, the member's cart, submitting orders, pay parameters.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.net.Md5Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.ApiServer.Answer;
import server.ApiServer.ApiError;

import static server.ApiServer.str;

class ShopApi {

    /** The key the pay parameters are signed with (the merchant's, kept by the server). */
    static final String PAY_KEY = "PAY_KEY_PLACEHOLDER";

    static void register(ApiServer s) {
        s.route("api/goods/typelist", r -> s.list("goodsTypes"));
        s.route("api/goods/list", r -> {
            JsonObject q = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            List<String> types = ids(q, "GoodsTypeIds");
            List<String> gids = ids(q, "GoodsIds");
            String words = q.has("Keywords") && !q.get("Keywords").isJsonNull() ? q.get("Keywords").getAsString() : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : onSale(s)) {
                if ((types.isEmpty() || types.contains(str(g, "GoodsTypeId"))) && (gids.isEmpty() || gids.contains(str(g, "GoodsId")))
                        && str(g, "GoodsName").contains(words)) found.add(g);
            }
            int size = Math.max(1, q.has("PageSize") ? q.get("PageSize").getAsInt() : 20);
            int index = Math.max(1, q.has("PageIndex") ? q.get("PageIndex").getAsInt() : 1);
            int from = Math.min(found.size(), (index - 1) * size);
            return new Answer(found.subList(from, Math.min(found.size(), from + size))).count(found.size());
        });
        s.route("api/goods/get", r -> goods(s, r.p("gid")));
        s.route("api/goods/recommendlist", r -> {
            List<JsonObject> all = onSale(s);
            return all.subList(0, Math.min(all.size(), r.i("num", 5)));
        });
        s.route("api/goods/hotlist", r -> {
            // the most sold first, by the counts in all orders
            Map<String, Integer> sold = new HashMap<>();
            for (JsonElement o : orders(s)) {
                for (JsonElement p : o.getAsJsonObject().getAsJsonArray("ProList")) {
                    sold.merge(str(p.getAsJsonObject(), "ProId"), p.getAsJsonObject().get("ProCount").getAsInt(), Integer::sum);
                }
            }
            List<JsonObject> all = onSale(s);
            all.sort((a, b) -> sold.getOrDefault(str(b, "GoodsId"), 0) - sold.getOrDefault(str(a, "GoodsId"), 0));
            return all.subList(0, Math.min(all.size(), r.i("num", 3)));
        });

        s.route("api/cart/add", r -> {
            String uid = str(r.member(), "UserCode");
            JsonObject g = goods(s, r.p("ProId"));
            if (g.get("GoodsStatus").getAsInt() != 1) throw new ApiError(0, "商品已下架");
            JsonObject row = null;
            for (JsonObject c : cart(s, uid)) {
                if (str(c, "PId").equals(str(g, "GoodsId"))) row = c;
            }
            int num = row == null ? 1 : row.get("Num").getAsInt() + 1;
            if (num > g.get("StockNum").getAsInt()) throw new ApiError(0, "库存不足");
            if (row == null) {
                row = new JsonObject();
                int id = 0;
                for (JsonElement c : s.list("carts")) id = Math.max(id, c.getAsJsonObject().get("Id").getAsInt());
                row.addProperty("Id", String.valueOf(id + 1));
                row.addProperty("UserId", uid);
                row.addProperty("PId", str(g, "GoodsId"));
                row.addProperty("CreatedTime", now());
                row.addProperty("CreatedBy", uid);
                s.list("carts").add(row);
            }
            row.addProperty("Num", num);
            return shown(s, row);
        });
        s.route("api/cart/getcount", r -> {
            int n = 0;
            for (JsonObject c : cart(s, str(r.member(), "UserCode"))) n += c.get("Num").getAsInt();
            return n;
        });
        s.route("api/cart/getlist", r -> {
            JsonArray rows = new JsonArray();
            List<JsonObject> mine = cart(s, str(r.member(), "UserCode"));
            for (int i = mine.size() - 1; i >= 0; i--) rows.add(shown(s, mine.get(i)));
            return rows;
        });
        s.route("api/cart/setnum", r -> {
            for (JsonObject c : cart(s, str(r.member(), "UserCode"))) {
                if (!str(c, "Id").equals(r.p("Id"))) continue;
                int num = r.i("Num", 0);
                if (num < 1) throw new ApiError(0, "数量不能小于1");
                if (num > goods(s, str(c, "PId")).get("StockNum").getAsInt()) throw new ApiError(0, "库存不足");
                c.addProperty("Num", num);
                return true;
            }
            throw new ApiError(0, "购物车中没有该商品");
        });
        s.route("api/cart/remove", r -> {
            List<String> gids = Arrays.asList(r.p("Proids").split(","));
            String uid = str(r.member(), "UserCode");
            s.list("carts").asList().removeIf(c -> uid.equals(str(c.getAsJsonObject(), "UserId")) && gids.contains(str(c.getAsJsonObject(), "PId")));
            return true;
        });
        s.route("api/cart/clear", r -> {
            String uid = str(r.member(), "UserCode");
            s.list("carts").asList().removeIf(c -> uid.equals(str(c.getAsJsonObject(), "UserId")));
            return true;
        });

        s.route("api/order/submit", r -> submit(s, r));
        s.route("api/order/getorder", r -> order(s, r));
        s.route("api/pay/getalipaysign", r -> {
            JsonObject o = unpaid(s, r);
            String content = "app_id=2021000000000001&biz_content={\"out_trade_no\":\"" + str(o, "OrderNo")
                    + "\",\"total_amount\":\"" + str(o, "PayMoney") + "\",\"subject\":\"青禾生活馆订单\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now().replace('T', ' ') + "&version=1.0";
            JsonObject sign = new JsonObject();
            // The Sign string is the text followed by an MD5 hex digest of the text joined with
            // PAY_KEY. The text itself says sign_type=RSA2, and for that type Alipay signs with
            // RSA over SHA-256. So this string does not carry the RSA2 signature Alipay would
            // give.
            sign.addProperty("Sign", content + "&sign=" + Md5Utils.MD5(content + PAY_KEY));
            return sign;
        });
        s.route("api/pay/getwxpaysign", r -> {
            JsonObject o = unpaid(s, r);
            JsonObject w = new JsonObject();
            w.addProperty("appid", "YOUR_WECHAT_APP_ID");
            w.addProperty("noncestr", Long.toHexString(s.random.nextLong()));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("partnerid", "1900000109");
            w.addProperty("prepayid", "wx" + str(o, "OrderNo"));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                text.append(k).append('=').append(str(w, k)).append('&');
            }
            w.addProperty("sign", Md5Utils.MD5(text + "key=" + PAY_KEY).toUpperCase(Locale.ROOT));
            return w;
        });
    }

    /** An order from the goods and counts asked, priced here, unpaid; the stock is taken at once. */
    private static JsonObject submit(ApiServer s, ApiServer.Req r) throws ApiError {
        JsonObject m = r.member();
        JsonArray asked = r.body.isJsonObject() && r.body.getAsJsonObject().has("ProList")
                ? r.body.getAsJsonObject().getAsJsonArray("ProList") : new JsonArray();
        if (asked.isEmpty()) throw new ApiError(0, "请选择要购买的商品");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement p : asked) {
            JsonObject g = goods(s, str(p.getAsJsonObject(), "ProId"));
            int count = p.getAsJsonObject().get("ProCount").getAsInt();
            if (g.get("GoodsStatus").getAsInt() != 1) throw new ApiError(0, "商品已下架：" + str(g, "GoodsName"));
            if (count < 1 || count > g.get("StockNum").getAsInt()) throw new ApiError(0, "库存不足：" + str(g, "GoodsName"));
            goods.add(g);
        }
        JsonArray orders = orders(s);
        int id = 0;
        for (JsonElement o : orders) id = Math.max(id, o.getAsJsonObject().get("Id").getAsInt());
        String no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", id + 1);
        BigDecimal total = BigDecimal.ZERO;
        boolean matter = false;
        JsonArray pros = new JsonArray();
        for (int i = 0; i < goods.size(); i++) {
            JsonObject g = goods.get(i);
            int count = asked.get(i).getAsJsonObject().get("ProCount").getAsInt();
            g.addProperty("StockNum", g.get("StockNum").getAsInt() - count);
            total = total.add(new BigDecimal(str(g, "GoodsPrice")).multiply(BigDecimal.valueOf(count)));
            matter |= g.get("IsMatter").getAsBoolean();
            JsonObject p = new JsonObject();
            p.addProperty("Id", (id + 1) * 100 + i + 1);
            p.addProperty("OrderNo", no);
            p.addProperty("ProId", str(g, "GoodsId"));
            p.addProperty("ProName", str(g, "GoodsName"));
            p.addProperty("ProJson", ApiServer.GSON.toJson(g));
            p.addProperty("ProTypeName", str(g, "GoodsTypeName"));
            p.addProperty("ProTypeId", g.get("GoodsTypeId").getAsInt());
            p.addProperty("Price", str(g, "GoodsPrice"));
            p.addProperty("Discount", 0);
            p.addProperty("ProCount", count);
            p.addProperty("IsCommented", false);
            p.addProperty("IsMatter", g.get("IsMatter").getAsBoolean());
            p.addProperty("AllTicketUsed", false);
            p.add("Tickets", new JsonArray());
            pros.add(p);
        }
        String money = total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        JsonObject o = new JsonObject();
        o.addProperty("Id", id + 1);
        o.addProperty("OrderNo", no);
        o.addProperty("OrderType", matter ? "1" : "0");
        o.addProperty("MemberNo", str(m, "UserCode"));
        o.addProperty("MemberName", str(m, "UserName"));
        o.addProperty("OrderMoney", money);
        o.addProperty("PayMoney", money);
        o.addProperty("Discount", "0.00");
        o.addProperty("PhysicalMoney", "0.00");
        o.addProperty("OrderStatus", "0");
        o.addProperty("OrderPayStatus", "0");
        o.addProperty("OrderPayMethod", "");
        o.addProperty("PayNo", "");
        o.addProperty("OrderPayTime", "");
        o.addProperty("OrderExpireTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + 30 * 60 * 1000)));
        o.addProperty("TradeNo", "");
        o.addProperty("PhysicalStatus", "0");
        o.addProperty("Remark", "");
        o.addProperty("CreateBy", str(m, "UserCode"));
        o.addProperty("CreateTime", now());
        o.addProperty("IsAllCommented", false);
        o.add("ProList", pros);
        orders.add(o);
        JsonObject done = new JsonObject();
        done.addProperty("OrderNo", no);
        return done;
    }

    /** The member's order by its number. */
    private static JsonObject order(ApiServer s, ApiServer.Req r) throws ApiError {
        String uid = str(r.member(), "UserCode");
        for (JsonElement o : orders(s)) {
            JsonObject order = o.getAsJsonObject();
            if (str(order, "OrderNo").equals(r.p("orderno")) && uid.equals(str(order, "MemberNo"))) return order;
        }
        throw new ApiError(0, "订单不存在");
    }

    private static JsonObject unpaid(ApiServer s, ApiServer.Req r) throws ApiError {
        JsonObject o = order(s, r);
        if (!"0".equals(str(o, "OrderStatus"))) throw new ApiError(0, "订单已关闭，无法支付");
        if ("1".equals(str(o, "OrderPayStatus"))) throw new ApiError(0, "订单已支付");
        return o;
    }

    private static JsonArray orders(ApiServer s) {
        if (!s.data.has("orders")) s.data.add("orders", new JsonArray());
        return s.list("orders");
    }

    static JsonObject goods(ApiServer s, String gid) throws ApiError {
        for (JsonElement g : s.list("goods")) {
            if (str(g.getAsJsonObject(), "GoodsId").equals(gid)) return g.getAsJsonObject();
        }
        throw new ApiError(0, "商品不存在");
    }

    private static List<JsonObject> onSale(ApiServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement g : s.list("goods")) {
            if (g.getAsJsonObject().get("GoodsStatus").getAsInt() == 1) all.add(g.getAsJsonObject());
        }
        return all;
    }

    private static List<JsonObject> cart(ApiServer s, String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement c : s.list("carts")) {
            if (uid.equals(str(c.getAsJsonObject(), "UserId"))) mine.add(c.getAsJsonObject());
        }
        return mine;
    }

    /** A cart row as the app reads it: the goods as JSON, and whether they are still on sale. */
    private static JsonObject shown(ApiServer s, JsonObject row) throws ApiError {
        JsonObject g = goods(s, str(row, "PId"));
        JsonObject out = row.deepCopy();
        out.addProperty("PJsonContent", ApiServer.GSON.toJson(g));
        out.addProperty("IsAdded", g.get("GoodsStatus").getAsInt() == 1);
        return out;
    }

    private static List<String> ids(JsonObject q, String key) {
        List<String> ids = new ArrayList<>();
        if (q.has(key) && q.get(key).isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray(key)) ids.add(e.getAsString());
        }
        return ids;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
