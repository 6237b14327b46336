/*
 * Exercises reviews from end to end. It covers the review centre's to-review and reviewed tabs,
 * and writing a review with score, text and anonymity, then checking the comment stored in
 * server.data. It also reads a stored review back, checks that the star layout and its rating bar
 * stay in step, and reaches an order's goods to review from the done tab of my orders. comment()
 * finds a stored review by goods id and order number.
 */
package com.syvinex.cdshg.order;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.evaluate.EvaluateListActivity;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateActivity;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateDetailsActivity;
import com.syvinex.cdshg.activity.evaluate.OrderEvaluateGoodsListActivity;
import com.syvinex.cdshg.activity.order.OrderListActivity;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.view.GoodsEvaluateLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review centre (write and read a review), an order's goods to review. */
public class ReviewTest extends OrderTestCase {

    @Test
    public void reviewCentreWriteThenReadReviews() {
        loginAs("100001");
        // The screen is started with the intent it builds itself for the to-review tab.
        EvaluateListActivity centre = start(EvaluateListActivity.class, EvaluateListActivity.obtainEvaluatingIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        assertEquals("评价中心", text(centre, R.id.tv_title_center));
        assertTrue(shows(centre, "待评价") && shows(centre, "已评价"));
        waitFor("goods to review", () -> row(centre, R.id.rv_goods, "枸杞原浆") != null);
        assertTrue(shows(row(centre, R.id.rv_goods, "黑芝麻丸"), "立即评价"));
        // This goods is already reviewed, so it must not be listed as waiting for a review.
        assertNull(row(centre, R.id.rv_goods, "铁皮石斛"));

        row(centre, R.id.rv_goods, "枸杞原浆").findViewById(R.id.tv_action).performClick();
        Activity write = follow(centre);
        assertTrue(write instanceof GoodsEvaluateActivity);
        assertTrue(shows(write, "枸杞原浆") && shows(write, "¥38.00"));
        ((RatingBar) write.findViewById(R.id.rating_bar)).setRating(4f);
        // A rating of 4 is labelled 好评; in the other test, a rating of 2 is labelled 差评.
        assertTrue(shows(write, "好评"));
        type(write, R.id.et_comment, "口感不错，物流很快");
        ((CheckBox) write.findViewById(R.id.cb_anonymity)).setChecked(true);
        click(write, R.id.btn_submit);
        // screens of earlier tests may toast after it (they hear the same event): any toast of it counts
        waitFor("评价成功", () -> ShadowToast.showedToast("评价成功"));
        assertTrue(write.isFinishing());

        JsonObject review = comment("2001", DONE);
        assertNotNull(review);
        assertEquals("口感不错，物流很快", review.get("Contents").getAsString());
        // An anonymous review is stored with the anonymous-user name in place of the member's
        // name.
        assertEquals("匿名用户", review.get("CreatorName").getAsString());
        // A delta of 0 demands the first stored score be exactly 4.
        assertEquals(4f, review.getAsJsonArray("Scores").get(0).getAsJsonObject().get("Score").getAsFloat(), 0f);
        // After this review the DONE order counts as fully reviewed.
        assertTrue(order(DONE).get("IsAllCommented").getAsBoolean());
        waitFor("the list without it", () -> row(centre, R.id.rv_goods, "枸杞原浆") == null);

        ((TabLayout) centre.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The reviewed tab must list both the review seeded earlier and the one just written.
        waitFor("reviewed goods", () -> row(centre, R.id.rv_goods, "铁皮石斛") != null && row(centre, R.id.rv_goods, "枸杞原浆") != null);
        row(centre, R.id.rv_goods, "铁皮石斛").findViewById(R.id.tv_action).performClick();
        Activity read = follow(centre);
        assertTrue(read instanceof GoodsEvaluateDetailsActivity);
        waitFor("the review", () -> shows(read, "石斛品质很好，包装精美，会回购。"));
        assertEquals("评价详情", text(read, R.id.tv_title_center));
        assertTrue(shows(read, "张明") && shows(read, "黄金会员") && shows(read, "五星好评") && shows(read, "2026-11-25 20:10:00"));
    }

    @Test
    public void aScoreSetInCodeShowsOnTheStars() {
        // No login is needed here; the screen is built only from the goods extra and the order id.
        GoodsBean goods = new GoodsBean();
        goods.setGoodsId("2001");
        goods.setGoodsName("枸杞原浆");
        goods.setGoodsPrice("38.00");
        Activity write = start(GoodsEvaluateActivity.class, new Intent().putExtra("GOODS_BEAN", goods).putExtra("ORDER_ID", DONE));
        GoodsEvaluateLayout stars = write.findViewById(R.id.ge_evaluate);
        // Setting the score on the layout must reach the rating bar inside it and update the shown
        // label.
        stars.setRating(2f);
        assertEquals(2f, ((RatingBar) write.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals(2f, stars.getRating(), 0f);
        assertTrue(shows(write, "差评"));
    }

    @Test
    public void anOrdersGoodsToReviewFromMyOrders() {
        loginAs("100001");
        OrderListActivity list = start(OrderListActivity.class);
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(3).select();
        waitFor("done orders", () -> row(list, R.id.rv, "订单号：" + DONE_TWO_GOODS) != null);
        // The row sums all goods of the order: 3 items for ¥163.91.
        assertTrue(shows(row(list, R.id.rv, "订单号：" + DONE_TWO_GOODS), "共3件商品  实付：¥163.91"));
        row(list, R.id.rv, "订单号：" + DONE_TWO_GOODS).findViewById(R.id.tv_action_2).performClick();
        Activity goods = follow(list);
        assertTrue(goods instanceof OrderEvaluateGoodsListActivity);
        assertEquals("评价", text(goods, R.id.tv_title_center));
        // Running the main looper 300 ms ahead lets delayed posts run before the rows are polled.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor("the order's goods", () -> row(goods, R.id.recycler_view, "黑芝麻丸") != null && row(goods, R.id.recycler_view, "红枣桂圆茶") != null);
        assertTrue(shows(row(goods, R.id.recycler_view, "红枣桂圆茶"), "立即评价"));
        row(goods, R.id.recycler_view, "红枣桂圆茶").findViewById(R.id.tv_action).performClick();
        Activity write = follow(goods);
        assertTrue(write instanceof GoodsEvaluateActivity);
        // The write screen carries the order number it was opened from, so the review is tied to
        // that order.
        assertEquals(DONE_TWO_GOODS, write.getIntent().getStringExtra("ORDER_ID"));
    }

    /**
     * Returns the first stored comment that matches both the goods id and the order number, or
     * null.
     */
    JsonObject comment(String goodsId, String orderNo) {
        for (JsonElement e : server.data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (goodsId.equals(c.get("ObjectId").getAsString()) && orderNo.equals(c.get("OrderNo").getAsString())) return c;
        }
        return null;
    }
}
