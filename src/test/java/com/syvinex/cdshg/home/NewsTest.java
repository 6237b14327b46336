/*
 * Tests the health news screen against the test server's canned data, where server.data's "news"
 * object supplies the items and status. Each test edits that JSON in place, opens the screen from
 * the main page, and restores the edited values in a finally block. This keeps later tests on the
 * stock data even when an assertion fails.
 */
package com.syvinex.cdshg.home;

import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.news.HeathNewsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTestCase {

    private JsonObject news() {
        return server.data.getAsJsonObject("news");
    }

    /**
     * The first load counts as finished only once the swipe-refresh spinner stops, so nothing
     * reads the list before the response is bound.
     */
    private static HeathNewsActivity openNews() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_news);
        HeathNewsActivity news = (HeathNewsActivity) follow(main);
        SwipeRefreshLayout refresh = news.findViewById(R.id.swipe_refresh);
        waitFor("news", () -> !refresh.isRefreshing());
        return news;
    }

    @Test
    public void newsListComesFromTheNewsHostAndPullRefreshes() {
        HeathNewsActivity news = openNews();
        assertEquals("资讯", text(news, R.id.tv_title_center));
        JsonObject first = news().getAsJsonArray("items").get(0).getAsJsonObject();
        assertTrue(shows(news, first.get("title").getAsString()));
        assertTrue(shows(news, first.get("summary").getAsString()));
        assertTrue(shows(news, first.get("time").getAsString()));

        String title = first.get("title").getAsString();
        // The server's first item is renamed, so the new title can only appear if onRefresh really
        // fetched the list again.
        first.addProperty("title", "冬季进补指南");
        try {
            news.onRefresh();
            waitFor("refreshed", () -> shows(news, "冬季进补指南"));
        } finally {
            first.addProperty("title", title);
        }
        click(news, R.id.iv_tools_left);
        assertTrue(news.isFinishing());
    }

    @Test
    public void noNewsShowsTheEmptyViewAndABadStatusAToast() {
        JsonArray items = news().getAsJsonArray("items");
        news().add("items", new JsonArray());
        try {
            HeathNewsActivity empty = openNews();
            assertTrue(shows(empty, "暂无数据"));

            // The items list is still empty here, so hiding the empty view shows that a non-zero
            // status is treated as an error and not as "no data".
            news().addProperty("status", 1);
            HeathNewsActivity failed = openNews();
            waitForToast("数据错误");
            assertFalse(shows(failed, "暂无数据"));
        } finally {
            news().add("items", items);
            news().addProperty("status", 0);
        }
    }
}
