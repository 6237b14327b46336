/*
 * Drives the goods list, product details and buy-now screens against the test server's goods data.
 * The list test walks the category tabs, the paged grid, back-to-top and pull-to-refresh. The
 * detail tests check the prices, the description page in the WebView and the photo viewer it
 * opens. Tests that change a goods record or the category array on the server restore it in a
 * finally block. Adding to the cart and buying now are checked through the badge, the next started
 * activity, and the order and stock stored on the server.
 */
package com.syvinex.cdshg.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.activity.goods.ProductListActivity;
import com.syvinex.cdshg.activity.util.BrowsePhotoActivity;
import com.syvinex.cdshg.bean.goods.GoodsBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods by category, a product's details, adding to the cart, buying at once. */
public class GoodsTest extends AppTestCase {

    @Test
    public void goodsByCategoryPageByPage() throws Exception {
        ProductListActivity list = start(ProductListActivity.class);
        TabLayout tabs = list.findViewById(R.id.tablayout);
        // Four tabs appear once the categories load, and three of their titles are checked next.
        waitFor("the types", () -> tabs.getTabCount() == 4);
        assertTrue(shows(list, "生活馆商城") && shows(list, "保健食品") && shows(list, "家用器械"));
        RecyclerView rv = list.findViewById(R.id.rv);
        // A page holds 21 goods, so an adapter count of 21 signals that the first page arrived.
        waitFor("the first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 21);
        assertTrue(shows(list, "枸杞原浆") && shows(list, "¥ 38.00元"));

        // the last row asks for the next page: 23 goods of this type are on sale
        rv.scrollToPosition(20);
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 23);
        rv.scrollToPosition(22);
        waitFor("the last rows", () -> shows(list, "罗汉果"));
        click(list, R.id.tv_set_top);
        // Back-to-top is done when the grid's first visible item is position 0.
        waitFor("the top", () -> ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        // pull to refresh loads the first page again
        SwipeRefreshLayout sw = list.findViewById(R.id.sw);
        // The refresh listener is held in a private field, read by reflection so the test can call
        // onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(sw)).onRefresh();
        // After the refresh, the grid holds only the first page's 21 goods again.
        waitFor("the first page again", () -> rv.getAdapter().getItemCount() == 21);

        // another type: its goods on sale, without those taken off sale
        tabs.getTabAt(3).select();
        waitFor("the devices", () -> shows(list, "家用血压计"));
        assertFalse(shows(list, "旧款按摩椅"));
        // Each tab keeps its own fragment and grid, so the grid is found through the visible
        // fragment rather than by id in the activity.
        RecyclerView devices = visibleGrid(list);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first device is 1005, handed to the details screen as a serializable GoodsBean.
        assertEquals("1005", ((GoodsBean) next.getSerializableExtra("EXTRA_GOODS_BEAN")).getGoodsId());
    }

    @Test
    public void productDetailsWithPictureAndDescription() throws Exception {
        // The helper passes only the goods id, so the name, prices and description shown all come
        // from the server.
        ProductDetailsActivity details = details("1001");
        waitFor("the goods", () -> shows(details, "中医推拿套餐"));
        assertEquals("¥298.00", text(details, R.id.tv_money));
        // The same price shows at the top and in the bottom bar.
        assertEquals("¥298.00", text(details, R.id.tv_bottom_money));
        assertEquals("60分钟全身推拿", text(details, R.id.tv_product_desc));
        WebView web = details.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("由资深理疗师主理，舒筋活络"));

        click(details, R.id.iv_pic);
        Intent photo = shadowOf(details).getNextStartedActivity();
        assertEquals(BrowsePhotoActivity.class.getName(), photo.getComponent().getClassName());
        // Tapping the picture opens the photo viewer with the image's full URL on the test server.
        assertEquals(server.base + "/files/img/goods-1001.png", photo.getStringExtra("EXTRA_URL"));

        // a picture of the description calls the page's bridge
        Object bridge = shadowOf(web).getJavascriptInterface("cd");
        java.lang.reflect.Method browse = bridge.getClass().getMethod("browsePhoto", String.class);
        // setAccessible lets invoke run even when the bridge's class is not public.
        browse.setAccessible(true);
        browse.invoke(bridge, server.base + "/files/img/goods-desc-1001.png");
        // The viewer starts asynchronously, hence the wait before the started intent is read.
        waitFor("the photo viewer", () -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(server.base + "/files/img/goods-desc-1001.png", shadowOf(details).getNextStartedActivity().getStringExtra("EXTRA_URL"));
    }

    @Test
    public void descriptionWithHashAndPercentLoadsAsWritten() {
        JsonObject goods = ShopData.goods(server, "1003");
        // The old description is kept so finally can put it back.
        String before = goods.get("GoodsDesc").getAsString();
        // The HTML holds '#' in a colour, '%' in text and an encoded space in the image path.
        String desc = "<p style=\"color:#d81e06\">满意度100%</p><p><img src=\"" + server.base + "/files/img/goods%20desc-1003.png\"/></p>";
        goods.addProperty("GoodsDesc", desc);
        try {
            ProductDetailsActivity details = details("1003");
            waitFor("the goods", () -> shows(details, "基础体检套餐"));
            // the page is handed over as it is, not read as URL-encoded data (which cuts at '#' and decodes '%')
            assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains(desc));
        } finally {
            goods.addProperty("GoodsDesc", before);
        }
    }

    @Test
    public void toTopWithNoCategoryShown() {
        JsonArray types = server.data.getAsJsonArray("goodsTypes");
        // A deep copy keeps the categories, because the next line clears the live array through
        // its list view.
        JsonArray all = types.deepCopy();
        types.asList().clear();
        try {
            ProductListActivity list = start(ProductListActivity.class);
            // The wait ends when the loading dialog closes, that is, once the empty answer has
            // been handled.
            waitFor("the empty answer", () -> !ShadowDialog.getLatestDialog().isShowing());
            // With no categories there are no tabs or grids, and back-to-top must neither crash
            // nor close the screen.
            click(list, R.id.tv_set_top);
            assertEquals(0, ((TabLayout) list.findViewById(R.id.tablayout)).getTabCount());
            assertFalse(list.isFinishing());
        } finally {
            types.addAll(all);
        }
    }

    @Test
    public void addToCartFromDetailsAndGridWithBadge() {
        // No one is logged in here, so adding to the cart opens the login screen and the badge
        // stays hidden.
        ProductDetailsActivity out = details("1002");
        waitFor("the goods", () -> shows(out, "艾灸调理套餐"));
        assertEquals(View.INVISIBLE, out.findViewById(R.id.tv_shopping_cart_num).getVisibility());
        click(out, R.id.tv_add_shopcart);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        // The cart is emptied before logging in, so the badge counts only this test's adds.
        ShopData.emptyCart(server, "100002");
        loginAs("100002");
        ProductDetailsActivity details = details("1002");
        waitFor("the goods", () -> shows(details, "艾灸调理套餐"));
        click(details, R.id.tv_add_shopcart);
        waitForToast("添加购物车成功");
        // Each add raises the badge, to 1 after the first and 2 after the second.
        waitFor("the badge", () -> shows(details, "1"));
        click(details, R.id.tv_add_shopcart);
        waitFor("the badge", () -> shows(details, "2"));
        assertEquals(2, ShopData.cartNum(server, "100002", "1002"));

        ProductListActivity list = start(ProductListActivity.class);
        // The list screen reads the same count of 2. Its grid's add button then puts 2001, the
        // first goods of the shown tab, in the cart, making 3.
        waitFor("the badge", () -> shows(list, "2"));
        waitFor("the grid", () -> shows(list, "枸杞原浆"));
        visibleGrid(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_shopping_cart).performClick();
        waitFor("the badge", () -> shows(list, "3"));
        assertEquals(1, ShopData.cartNum(server, "100002", "2001"));
    }

    @Test
    public void buyNowOpensThePayScreen() {
        loginAs("100002");
        ProductDetailsActivity details = details("1003");
        waitFor("the goods", () -> shows(details, "基础体检套餐"));
        // The stock is read before buying so the drop of one can be checked.
        int stock = ShopData.goods(server, "1003").get("StockNum").getAsInt();
        click(details, R.id.tv_buy);
        waitFor("the pay screen", () -> shadowOf(details).peekNextStartedActivity() != null);
        Activity pay = follow(details);
        assertTrue(pay instanceof AccountActivity);
        // One of 1003 costs 399.00, and the order is stored unpaid, with status "0", for the
        // logged-in member.
        assertEquals("¥399.00", text(pay, R.id.tv_total_price));
        JsonObject order = ShopData.order(server, pay.getIntent().getStringExtra("EXTRA_ORDER_ID"));
        assertEquals("100002", order.get("MemberNo").getAsString());
        assertEquals("0", order.get("OrderPayStatus").getAsString());
        assertEquals("399.00", order.get("PayMoney").getAsString());
        assertEquals(stock - 1, ShopData.goods(server, "1003").get("StockNum").getAsInt());
    }

    private static ProductDetailsActivity details(String goodsId) {
        GoodsBean bean = new GoodsBean();
        bean.setGoodsId(goodsId);
        return start(ProductDetailsActivity.class,
                new Intent().putExtra("EXTRA_GOODS_BEAN", bean).setClassName("com.syvinex.cdshg", ProductDetailsActivity.class.getName()));
    }

    /** The grid of the tab shown (each tab keeps its own fragment). */
    private static RecyclerView visibleGrid(Activity a) {
        // Only the fragment currently visible is used, and when none is, the test fails with an
        // AssertionError.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView().findViewById(R.id.rv);
        }
        throw new AssertionError("no grid shown");
    }
}
