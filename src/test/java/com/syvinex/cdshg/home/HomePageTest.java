/*
 * Robolectric tests for the home page in MainActivity: goods slots filled from the server's
 * "goods" array, auto-sliding banners, the home buttons and their intents, and the coupon badge. A
 * goods item counts as on sale when its GoodsStatus is 1. Button taps are also recorded in
 * TCAgent.EVENTS, which one test counts. Tests that change server.data put the old values back in
 * finally blocks, so the shared server state is left as they found it.
 */
package com.syvinex.cdshg.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.DoctorRegisterActivity;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.activity.goods.ProductListActivity;
import com.syvinex.cdshg.activity.goods.ShoppingMallWebActivity;
import com.syvinex.cdshg.activity.home.HospitalWebActivity;
import com.syvinex.cdshg.activity.home.IndoorNavigationActivity;
import com.syvinex.cdshg.activity.news.HeathNewsActivity;
import com.syvinex.cdshg.activity.synopsis.DrugsotreActivity;
import com.syvinex.cdshg.activity.synopsis.HospitalActivity;
import com.syvinex.cdshg.activity.ticket.TicketCenterActivity;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.fragment.HomeFragment;
import com.syvinex.cdshg.view.CircleViewPager;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends AppTestCase {

    /**
     * The extra that tells HospitalActivity which intro to show; assertOpens expects -1 when a
     * screen gets none.
     */
    private static final String FLAG = HospitalActivity.Companion.getSYNOPSIS_FLAG();

    /**
     * On-sale goods in the server's order, which is the order the home slots follow.
     */
    private List<JsonObject> onSale() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement g : server.data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("GoodsStatus").getAsInt() == 1) all.add(g.getAsJsonObject());
        }
        return all;
    }

    private static MainActivity openHome() {
        MainActivity main = start(MainActivity.class);
        SwipeRefreshLayout sw = main.findViewById(R.id.sw);
        // The swipe-refresh spinner stops once the home lists have loaded, so this waits for the
        // data rather than a fixed time.
        waitFor("home lists", () -> !sw.isRefreshing());
        return main;
    }

    private static Intent opened(MainActivity main, int id) {
        click(main, id);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, int flag, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to -1, so screens started without the flag compare equal to -1.
        assertEquals(flag, next.getIntExtra(FLAG, -1));
    }

    @Test
    public void homePageShowsSlidingBannersAndServerGoodsThatOpenTheirProduct() {
        MainActivity main = openHome();
        List<JsonObject> goods = onSale();
        // Slots 1 to 5 show the first five on-sale goods in order, each price prefixed with "¥".
        for (int i = 1; i <= 5; i++) {
            JsonObject g = goods.get(i - 1);
            assertEquals(g.get("GoodsName").getAsString(), text(main, id("nameTv" + i)));
            assertEquals("¥" + g.get("GoodsPrice").getAsString(), text(main, id("priceTv" + i)));
        }
        assertTrue(main.findViewById(R.id.ll_goods_hot).isShown());
        for (int i = 6; i <= 8; i++) assertFalse(text(main, id("nameTv" + i)).isEmpty());

        ((View) main.findViewById(R.id.iv_goods_pic_7).getParent()).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(text(main, R.id.nameTv7), ((GoodsBean) product.getSerializableExtra("EXTRA_GOODS_BEAN")).getGoodsName());

        // the banners slide by themselves every 3 s; tapping the shown one opens its page
        CircleViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("瑜“悦”之美", text(main, R.id.hotTv));
        // The banner advances every 3 s, so one period moves it from page 0 to page 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("中医理疗", text(main, R.id.hotTv));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose tag is the same object as hotTv's tag, compared by
            // reference.
            if (pager.getChildAt(i).getTag() == ((View) main.findViewById(R.id.hotTv)).getTag()) pager.getChildAt(i).performClick();
        }
        assertOpens(HospitalActivity.class, HospitalActivity.Companion.getPHYSIOTHERAPY_SYNOPSIS(), shadowOf(main).getNextStartedActivity());

        // pull to refresh shows what the server holds now
        JsonObject first = goods.get(0);
        String name = first.get("GoodsName").getAsString();
        // The server object is changed in place before the refresh, and the finally block restores
        // its name for later tests.
        first.addProperty("GoodsName", "新品上架");
        try {
            ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).onRefresh();
            waitFor("refreshed", () -> text(main, R.id.nameTv1).equals("新品上架"));
        } finally {
            first.addProperty("GoodsName", name);
        }

        ScrollView scroll = main.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 600);
        click(main, R.id.topIv);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the smooth scroll's progress as a drawn frame would; without it
        // the scroll position stays at 600.
        scroll.computeScroll(); // the frame the host would draw once the smooth scroll has run
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void everyHomeButtonOpensItsScreenAndIsCounted() {
        // Clearing the recorder first makes the count below depend only on this test's taps.
        TCAgent.EVENTS.clear();
        MainActivity main = openHome();
        Object[][] screens = {{R.id.tv_register, DoctorRegisterActivity.class}, {R.id.tv_mydoctor, IndoorNavigationActivity.class},
                {R.id.tv_restaurant, HospitalWebActivity.class}, {R.id.tv_news, HeathNewsActivity.class},
                {R.id.tv_drugstore, DrugsotreActivity.class}, {R.id.tv_cd_goods, ProductListActivity.class}};
        for (Object[] s : screens) assertOpens((Class<?>) s[1], -1, opened(main, (Integer) s[0]));
        int[][] intros = {{R.id.yogaTv, 1}, {R.id.tv_phy, 2}, {R.id.tv_romote, 3}, {R.id.tv_net_hospital, 4}, {R.id.tv_report, 5},
                {R.id.tv_subhealth, 6}};
        for (int[] s : intros) assertOpens(HospitalActivity.class, s[1], opened(main, s[0]));
        // logged out, the mall and the coupon centre ask for login first (and come back)
        for (int id : new int[]{R.id.tv_goods, R.id.tv_coupon_center}) {
            Intent login = opened(main, id);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(LoginActivity.STATE_ORIGINAL_ROAD, login.getIntExtra(LoginActivity.EXTRA_STATE, 0));
        }
        loginAs("100001");
        assertEquals(ShoppingMallWebActivity.class.getName(), opened(main, R.id.tv_goods).getComponent().getClassName());
        assertEquals(TicketCenterActivity.class.getName(), opened(main, R.id.tv_coupon_center).getComponent().getClassName());
        // 6 screen buttons, 6 intro buttons and 2 logged-out plus 2 logged-in taps make 16 events,
        // the first from the first button.
        assertEquals(16, TCAgent.EVENTS.size());
        assertEquals("预约挂号", TCAgent.EVENTS.get(0));
    }

    @Test
    public void couponBadgeShowsOnlyForALoggedInMemberWithCouponsToReceive() {
        assertFalse(openHome().findViewById(R.id.tv_new_coupon).isShown());
        loginAs("100001");
        MainActivity main = openHome();
        waitFor("badge", () -> main.findViewById(R.id.tv_new_coupon).isShown());
        JsonArray coupons = server.data.getAsJsonArray("coupons");
        // Swapping in an empty coupon array, then leaving the home tab and coming back, makes home
        // query coupons again.
        server.data.add("coupons", new JsonArray());
        try {
            click(main, R.id.tab3);
            click(main, R.id.tab1);
            waitFor("no badge", () -> !main.findViewById(R.id.tv_new_coupon).isShown());
        } finally {
            server.data.add("coupons", coupons);
        }
    }

    @Test
    public void eachBannerLeadsToItsOwnPage() {
        MainActivity main = openHome();
        CircleViewPager pager = main.findViewById(R.id.view_pager);
        // Page 2 opens DrugsotreActivity without the flag, so its entry is -1.
        int[] flags = {1, 2, -1, 3, 4}; // yoga, physiotherapy, (the pharmacy), remote consultation, net hospital
        for (int page = 0; page < 5; page++) {
            pager.setCurrentItem(page);
            Intent next = opened(main, R.id.hotTv);
            assertOpens(page == 2 ? DrugsotreActivity.class : HospitalActivity.class, flags[page], next);
        }
    }

    @Test
    public void shortGoodsListsArePaddedWithTheirLastItemAndEmptyOnesStayHidden() {
        List<JsonObject> goods = onSale();
        try {
            // Only the first two goods stay on sale, so slots 2 to 5 are padded with the second,
            // the last item.
            for (JsonObject g : goods.subList(2, goods.size())) g.addProperty("GoodsStatus", 0);
            MainActivity main = openHome();
            String second = goods.get(1).get("GoodsName").getAsString();
            assertEquals(goods.get(0).get("GoodsName").getAsString(), text(main, R.id.nameTv1));
            for (int i = 2; i <= 5; i++) assertEquals(second, text(main, id("nameTv" + i)));
            assertTrue(main.findViewById(R.id.nameTv8).isShown());
            assertFalse(text(main, R.id.nameTv6).equals(text(main, R.id.nameTv7)));
            // In the lower group, slot 8 repeats slot 7, showing that this group is padded with
            // its own last item.
            assertEquals(text(main, R.id.nameTv7), text(main, R.id.nameTv8));

            // With nothing on sale the recommend and hot sections are hidden instead of showing
            // empty slots.
            for (JsonObject g : goods) g.addProperty("GoodsStatus", 0);
            MainActivity empty = openHome();
            assertFalse(empty.findViewById(R.id.tv_goods_recommend).isShown());
            assertFalse(empty.findViewById(R.id.ll_goods_hot).isShown());
        } finally {
            for (JsonObject g : goods) g.addProperty("GoodsStatus", 1);
        }
    }

    private static int id(String name) {
        // Resolves a view id by name in the app package, which lets the tests loop over numbered
        // slot ids; an unknown name gives 0.
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.syvinex.cdshg");
    }
}
