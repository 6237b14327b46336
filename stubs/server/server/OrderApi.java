/*
 * Replacement for the app's servers: orders, refunds, reviews and coupons.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.syvinex.cdshg.bean.order.OrderBean;

import server.ApiServer.Answer;
import server.ApiServer.ApiError;

import static server.ApiServer.str;

class OrderApi {

    /** mylist QueryType (OrderState) -> the OrderBean.getOrderState() it lists; 0 lists all. */
    private static final int[] QUERY_STATES = {0, OrderBean.ORDER_STATUS_UNPAID, OrderBean.ORDER_STATUS_UNSHIPPED,
            OrderBean.ORDER_STATUS_DONE, OrderBean.ORDER_STATUS_CANCEL, OrderBean.ORDER_STATUS_DELIVERED, OrderBean.ORDER_STATUS_TO_BE_USED};

    static void register(ApiServer s) {
        s.route("api/order/mylist", r -> {
            int type = r.i("QueryType", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders(s, str(r.member(), "UserCode"))) {
                if (type == 0 || type > 0 && type < QUERY_STATES.length && state(o) == QUERY_STATES[type]) mine.add(o);
            }
            mine.sort((a, b) -> str(b, "CreateTime").compareTo(str(a, "CreateTime")));
            int size = Math.max(1, r.i("PageSize", 20));
            int from = Math.min(mine.size(), (Math.max(1, r.i("PageIndex", 1)) - 1) * size);
            return new Answer(mine.subList(from, Math.min(mine.size(), from + size))).count(mine.size());
        });
        s.route("api/order/deleteorder", r -> {
            JsonObject o = order(s, r, r.p("orderno"));
            int state = state(o);
            if (state != OrderBean.ORDER_STATUS_UNPAID && state != OrderBean.ORDER_STATUS_DONE) throw new ApiError(0, "该订单不能删除");
            s.list("orders").remove(o);
            return true;
        });
        s.route("api/order/getorderprolist", r -> {
            List<JsonObject> from = new ArrayList<>();
            if (!r.p("orderno").isEmpty()) {
                from.add(order(s, r, r.p("orderno")));
            } else {
                for (JsonObject o : orders(s, str(r.member(), "UserCode"))) {
                    if (state(o) == OrderBean.ORDER_STATUS_DONE) from.add(o);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : from) {
                JsonArray pros = o.getAsJsonArray("ProList");
                for (int i = 0; i < pros.size(); i++) {
                    JsonObject p = pros.get(i).getAsJsonObject().deepCopy();
                    if (!r.p("isComment").isEmpty() && p.get("IsCommented").getAsBoolean() != Boolean.parseBoolean(r.p("isComment"))) continue;
                    out.add(p);
                }
            }
            return out;
        });

        s.route("api/refund/cansubmit", r -> canRefund(s, order(s, r, r.p("orderno"))));
        s.route("api/refund/submit", r -> {
            JsonObject o = order(s, r, r.p("OrderNo"));
            if (!canRefund(s, o)) throw new ApiError(0, "该订单不能申请退款");
            if (r.p("RefundReason").length() < 8) throw new ApiError(0, "退款原因至少输入8个字");
            JsonObject f = new JsonObject();
            f.addProperty("Id", String.valueOf(s.list("refunds").size() + 1));
            f.addProperty("OrderNo", str(o, "OrderNo"));
            f.addProperty("RefundMoney", str(o, "PayMoney"));
            f.addProperty("RefundName", r.p("RefundName"));
            f.addProperty("RefundPhone", r.p("RefundPhone"));
            f.addProperty("RefundReason", r.p("RefundReason"));
            f.addProperty("Status", "1");
            f.addProperty("CreateTime", now(TIME2));
            f.addProperty("CreateBy", str(o, "MemberNo"));
            for (String k : new String[]{"CheckBy", "CheckContent", "CheckTime", "RefundMoneyTime"}) f.addProperty(k, "");
            s.list("refunds").add(f);
            o.addProperty("OrderStatus", "10");
            return f;
        });
        s.route("api/refund/details", r -> {
            String uid = str(r.member(), "UserCode");
            for (JsonElement e : s.list("refunds")) {
                JsonObject f = e.getAsJsonObject();
                if (str(f, "Id").equals(r.p("rid")) && uid.equals(str(f, "CreateBy"))) return f;
            }
            throw new ApiError(0, "退款记录不存在");
        });
        s.route("api/refund/list", r -> {
            String uid = str(r.member(), "UserCode");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("refunds")) {
                if (uid.equals(str(e.getAsJsonObject(), "CreateBy"))) mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> str(b, "CreateTime").compareTo(str(a, "CreateTime")));
            return mine;
        });

        s.route("api/comment/add", r -> {
            JsonObject m = r.member();
            JsonObject q = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            JsonObject o = order(s, r, str(q, "OrderNo"));
            if (state(o) != OrderBean.ORDER_STATUS_DONE) throw new ApiError(0, "订单未完成，不能评价");
            JsonObject pro = null;
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("ProList")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "ProId").equals(str(q, "ObjectId"))) pro = p;
                else all &= p.get("IsCommented").getAsBoolean();
            }
            if (pro == null) throw new ApiError(0, "订单中没有该商品");
            if (pro.get("IsCommented").getAsBoolean()) throw new ApiError(0, "该商品已评价");
            boolean anonymous = q.has("IsAnonymous") && q.get("IsAnonymous").getAsBoolean();
            int id = s.list("comments").size() + 1;
            JsonObject c = new JsonObject();
            c.addProperty("Id", id);
            c.addProperty("ObjectId", str(q, "ObjectId"));
            c.addProperty("ObjectType", 0);
            c.addProperty("IsAnonymous", anonymous);
            c.addProperty("OrderNo", str(o, "OrderNo"));
            c.addProperty("CreatorId", str(m, "UserCode"));
            c.addProperty("CreatorName", anonymous ? "匿名用户" : str(m, "UserName"));
            c.addProperty("CreateTime", now(TIME));
            c.addProperty("Contents", str(q, "Contents"));
            c.addProperty("Level", str(m, "Level"));
            JsonArray scores = new JsonArray();
            if (q.has("Scores") && q.get("Scores").isJsonArray()) {
                for (JsonElement e : q.getAsJsonArray("Scores")) {
                    JsonObject sc = e.getAsJsonObject().deepCopy();
                    sc.addProperty("Id", id * 10 + scores.size() + 1);
                    scores.add(sc);
                }
            }
            c.add("Scores", scores);
            s.list("comments").add(c);
            pro.addProperty("IsCommented", true);
            o.addProperty("IsAllCommented", all);
            return id;
        });
        s.route("api/comment/list", r -> {
            r.member();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "ObjectId").equals(r.p("ProId")) && (r.p("OrderNo").isEmpty() || str(c, "OrderNo").equals(r.p("OrderNo")))) out.add(c);
            }
            return out;
        });

        s.route("api/coupon/list", r -> claimable(s, str(r.member(), "UserCode")));
        s.route("api/coupon/receivabledcount", r -> claimable(s, str(r.member(), "UserCode")).size());
        s.route("api/coupon/receive", r -> {
            String uid = str(r.member(), "UserCode");
            JsonObject c = null;
            for (JsonElement e : s.list("coupons")) {
                if (str(e.getAsJsonObject(), "Id").equals(r.p("couponId"))) c = e.getAsJsonObject();
            }
            if (c == null) throw new ApiError(0, "优惠券不存在");
            if (claimed(s, uid, str(c, "Id")) != null) throw new ApiError(0, "您已领取过该优惠券");
            if (expired(c)) throw new ApiError(0, "优惠券已过期");
            JsonObject mine = new JsonObject();
            mine.addProperty("CouponNo", "Q" + str(c, "Id") + uid + String.format(Locale.ROOT, "%03d", s.list("memberCoupons").size() + 1));
            mine.addProperty("CouponId", str(c, "Id"));
            mine.addProperty("UserCode", uid);
            mine.addProperty("IsUsed", false);
            mine.addProperty("ReceiveTime", now(TIME2));
            s.list("memberCoupons").add(mine);
            return true;
        });
        s.route("api/coupon/mylist", r -> {
            String uid = str(r.member(), "UserCode");
            JsonArray unused = new JsonArray(), used = new JsonArray(), expired = new JsonArray();
            for (JsonElement e : s.list("memberCoupons")) {
                JsonObject m = e.getAsJsonObject();
                if (!uid.equals(str(m, "UserCode"))) continue;
                JsonObject row = coupon(s, str(m, "CouponId")).deepCopy();
                row.addProperty("CouponNo", str(m, "CouponNo"));
                (m.get("IsUsed").getAsBoolean() ? used : expired(row) ? expired : unused).add(row);
            }
            JsonObject out = new JsonObject();
            out.add("UnUsed", counted(unused));
            out.add("Used", counted(used));
            out.add("Expired", counted(expired));
            return out;
        });
    }

    static final String TIME = "yyyy-MM-dd'T'HH:mm:ss";
    static final String TIME2 = "yyyy-MM-dd HH:mm:ss";

    static String now(String format) {
        return new SimpleDateFormat(format, Locale.ROOT).format(new Date());
    }

    /** The state the app reads from the order's fields (OrderBean.getOrderState()). */
    static int state(JsonObject o) {
        return ApiServer.GSON.fromJson(o, OrderBean.class).getOrderState();
    }

    private static List<JsonObject> orders(ApiServer s, String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            if (uid.equals(str(e.getAsJsonObject(), "MemberNo"))) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    /** The member's own order by its number. */
    private static JsonObject order(ApiServer s, ApiServer.Req r, String no) throws ApiError {
        for (JsonObject o : orders(s, str(r.member(), "UserCode"))) {
            if (str(o, "OrderNo").equals(no)) return o;
        }
        throw new ApiError(0, "订单不存在");
    }

    /** A to-be-used order without a refund that is still live (anything but refused: 3, 6). */
    private static boolean canRefund(ApiServer s, JsonObject o) {
        if (state(o) != OrderBean.ORDER_STATUS_TO_BE_USED) return false;
        for (JsonElement e : s.list("refunds")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "OrderNo").equals(str(o, "OrderNo")) && !"3".equals(str(f, "Status")) && !"6".equals(str(f, "Status"))) return false;
        }
        return true;
    }

    /** Coupons the member has not claimed yet and that have not run out (no ExpiredTime: no end). */
    private static List<JsonObject> claimable(ApiServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!expired(c) && claimed(s, uid, str(c, "Id")) == null) out.add(c);
        }
        return out;
    }

    private static JsonObject claimed(ApiServer s, String uid, String couponId) {
        for (JsonElement e : s.list("memberCoupons")) {
            JsonObject m = e.getAsJsonObject();
            if (uid.equals(str(m, "UserCode")) && couponId.equals(str(m, "CouponId"))) return m;
        }
        return null;
    }

    private static JsonObject coupon(ApiServer s, String id) throws ApiError {
        for (JsonElement e : s.list("coupons")) {
            if (str(e.getAsJsonObject(), "Id").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(0, "优惠券不存在");
    }

    /** Past its ExpiredTime ("yyyy-MM-dd HH:mm:ss", which sorts as text). */
    static boolean expired(JsonObject c) {
        String end = str(c, "ExpiredTime");
        return !end.isEmpty() && end.compareTo(now(TIME2)) < 0;
    }

    private static JsonObject counted(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("TotalCount", rows.size());
        o.add("Data", rows);
        return o;
    }
}
