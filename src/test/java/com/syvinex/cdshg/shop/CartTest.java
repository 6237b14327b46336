/*
 * Drives the shop's cart screen against the test server's cart data for member 100002, then checks
 * what the server holds afterwards through ShopData. Each test seeds rows with putInCart before
 * starting the activity and waits for the rows to appear. It then taps row widgets and reads the
 * total label and the server's quantities. The before-method empties the cart before logging in,
 * so every test starts with only the rows it puts in. One test uses the app's local cart store
 * instead, through a helper that turns its callback into a returned value.
 */
package com.syvinex.cdshg.shop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.activity.goods.ShopCartActivity;
import com.syvinex.cdshg.adapter.cart.ShopCartAdapter;
import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.goods.CartBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.net.LocalApi;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The server cart and checking it out; the rules they rest on. */
public class CartTest extends AppTestCase {

    @Before
    public void member() {
        // Emptying first matters because rows left by another test would change the totals and the
        // row lookups here.
        ShopData.emptyCart(server, "100002");
        loginAs("100002");
    }

    @Test
    public void cartRowsTotalQuantityAndDelete() {
        // 1005 is on sale, 1001 goes in twice, and 1009 is off sale, so only 1009's row shows the
        // sold-out mark.
        ShopData.putInCart(server, "100002", "1005", 1);
        ShopData.putInCart(server, "100002", "1001", 2);
        ShopData.putInCart(server, "100002", "1009", 1);
        ShopCartActivity cart = start(ShopCartActivity.class);
        RecyclerView rv = cart.findViewById(R.id.rl_product);
        waitFor("the rows", () -> shows(cart, "旧款按摩椅") && shows(cart, "中医推拿套餐") && shows(cart, "家用血压计"));
        assertEquals(View.VISIBLE, row(rv, "旧款按摩椅").findViewById(R.id.iv_sold_out).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, "家用血压计").findViewById(R.id.iv_sold_out).getVisibility());
        assertEquals("2", ((TextView) row(rv, "中医推拿套餐").findViewById(R.id.tv_number)).getText().toString());
        // Nothing is selected when the screen opens, so the total starts at zero.
        assertEquals("¥0.00", text(cart, R.id.tv_total_account));

        tap(row(rv, "中医推拿套餐"), R.id.tv_goods_ck);
        // Selecting the 1001 row at quantity 2 gives 2 × 298.00 = 596.00.
        waitFor("the total", () -> text(cart, R.id.tv_total_account).equals("¥596.00"));
        click(cart, R.id.tv_select_all);
        // Select all adds the other rows to the 596.00. The assertion follows the click at once,
        // so the total is expected to update without waiting for the server.
        assertEquals("¥4854.00", text(cart, R.id.tv_total_account));
        tap(row(rv, "中医推拿套餐"), R.id.tv_add);
        // Adding one more 1001 while it is selected gives 4854.00 + 298.00 = 5152.00, and the
        // server's quantity goes from 2 to 3.
        waitFor("the new total", () -> text(cart, R.id.tv_total_account).equals("¥5152.00"));
        assertEquals(3, ShopData.cartNum(server, "100002", "1001"));

        // edit mode deletes the selected rows; the total follows
        tap(row(rv, "中医推拿套餐"), R.id.tv_goods_ck);
        // iv_tools_right switches the screen into edit mode, where the bar shows the delete
        // button. Since 1001 was just unselected, the delete removes only 1005 and 1009.
        click(cart, R.id.iv_tools_right);
        assertEquals(View.VISIBLE, bar(cart).findViewById(R.id.tv_del).getVisibility());
        tap(bar(cart), R.id.tv_del);
        waitForToast("删除成功");
        // Leaving edit mode again, the remaining 1001 row is unselected, so the total reads zero.
        click(cart, R.id.iv_tools_right);
        assertTrue(shows(cart, "中医推拿套餐"));
        assertFalse(shows(cart, "旧款按摩椅") || shows(cart, "家用血压计"));
        assertEquals("¥0.00", text(cart, R.id.tv_total_account));
        assertEquals(0, ShopData.cartNum(server, "100002", "1005") + ShopData.cartNum(server, "100002", "1009"));

        // Deleting with nothing selected only raises a toast. Selecting all and deleting then
        // removes the last row, which swaps in the empty view and hides the action bar.
        click(cart, R.id.iv_tools_right);
        tap(bar(cart), R.id.tv_del);
        waitForToast("请选择要删除的购物车商品");
        click(cart, R.id.tv_select_all);
        tap(bar(cart), R.id.tv_del);
        waitFor("the empty view", () -> shows(cart, "购物车还是空的"));
        assertEquals(View.GONE, cart.findViewById(R.id.rl_action_bar).getVisibility());
        assertEquals(0, ShopData.cartNum(server, "100002", "1001"));
    }

    @Test
    public void checkOutTheCart() {
        // 1009 is off sale, and 1004 goes in with quantity 2.
        ShopData.putInCart(server, "100002", "1009", 1);
        ShopData.putInCart(server, "100002", "1002", 1);
        ShopData.putInCart(server, "100002", "1004", 2);
        ShopCartActivity cart = start(ShopCartActivity.class);
        RecyclerView rv = cart.findViewById(R.id.rl_product);
        waitFor("the rows", () -> shows(cart, "深度体检套餐") && shows(cart, "艾灸调理套餐") && shows(cart, "旧款按摩椅"));

        // Checking out with nothing selected is refused on the app side.
        click(cart, R.id.tv_account);
        waitForToast("请选择要购买的商品");
        tap(row(rv, "旧款按摩椅"), R.id.tv_goods_ck);
        tap(row(rv, "深度体检套餐"), R.id.tv_goods_ck);
        // A selection that includes the off-sale row is refused too, so that row must be
        // unselected before checkout.
        click(cart, R.id.tv_account);
        waitForToast("请移除下架商品");

        // the server prices the order: a price changed since the cart was loaded counts
        tap(row(rv, "旧款按摩椅"), R.id.tv_goods_ck);
        tap(row(rv, "艾灸调理套餐"), R.id.tv_goods_ck);
        // Two of 1004 plus one 1002 at 168.00 gives 2766.00, so 1004 costs 1299.00 each.
        assertEquals("¥2766.00", text(cart, R.id.tv_total_account));
        JsonObject goods = ShopData.goods(server, "1002");
        // The server's record of 1002 is changed in place. The screen still shows 2766.00, but the
        // order is priced 2598.00 + 150.00 = 2748.00.
        goods.addProperty("GoodsPrice", "150.00");
        try {
            click(cart, R.id.tv_account);
            waitFor("the pay screen", () -> shadowOf(cart).peekNextStartedActivity() != null);
            Activity pay = follow(cart);
            assertTrue(pay instanceof AccountActivity);
            assertEquals("¥2748.00", text(pay, R.id.tv_total_price));
            JsonObject order = ShopData.order(server, pay.getIntent().getStringExtra("EXTRA_ORDER_ID"));
            assertEquals("2748.00", order.get("PayMoney").getAsString());
            assertEquals(2, order.getAsJsonArray("ProList").size());
        } finally {
            // This is put back in finally so the changed price does not outlast this test, even
            // when an assertion above fails.
            goods.addProperty("GoodsPrice", "168.00");
        }
        // Once the order is made, the bought rows leave the cart both on screen and on the server,
        // while the off-sale row stays with quantity 1.
        waitFor("the bought rows to leave", () -> !shows(cart, "深度体检套餐") && !shows(cart, "艾灸调理套餐"));
        assertTrue(shows(cart, "旧款按摩椅"));
        assertEquals("¥0.00", text(cart, R.id.tv_total_account));
        assertEquals(0, ShopData.cartNum(server, "100002", "1002") + ShopData.cartNum(server, "100002", "1004"));
        assertEquals(1, ShopData.cartNum(server, "100002", "1009"));
    }

    @Test
    public void quantityStaysWithinStock() {
        // The cart holds 2 of 1008, the stock asserted in orderRefusedForGoodsOffSaleOrOutOfStock,
        // so the plus button leaves the number at 2.
        ShopData.putInCart(server, "100002", "1008", 2);
        ShopCartActivity cart = start(ShopCartActivity.class);
        RecyclerView rv = cart.findViewById(R.id.rl_product);
        waitFor("the row", () -> shows(cart, "颈椎理疗套餐"));
        View row = row(rv, "颈椎理疗套餐");
        tap(row, R.id.tv_add);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());

        // The cart row id comes from the adapter's only item, and the calls below go to the server
        // directly, past the screen's own limits.
        CartGoodsBean item = ((ShopCartAdapter) rv.getAdapter()).getData().get(0);
        ShopData.assertRefused("库存不足", NetApiGeneratorFactory.getNetApiCenter().updateCartNum(item.getId(), 3));
        ShopData.assertRefused("数量不能小于1", NetApiGeneratorFactory.getNetApiCenter().updateCartNum(item.getId(), 0));
        // Neither refused update changed the stored quantity.
        assertEquals(2, ShopData.cartNum(server, "100002", "1008"));
        // One more 1008 would pass its stock of 2, and 1009 is off sale, so both adds are refused.
        ShopData.assertRefused("库存不足", NetApiGeneratorFactory.getNetApiCenter().addGoodsToCart("1008"));
        ShopData.assertRefused("商品已下架", NetApiGeneratorFactory.getNetApiCenter().addGoodsToCart("1009"));
    }

    @Test
    public void orderRefusedForGoodsOffSaleOrOutOfStock() {
        // Orders built straight through the API are checked goods by goods, and each message names
        // the goods concerned.
        ShopData.assertRefused("商品已下架：旧款按摩椅", ShopData.submit("1009", 1));
        ShopData.assertRefused("库存不足：家用制氧机", ShopData.submit("1010", 1));
        ShopData.assertRefused("库存不足：颈椎理疗套餐", ShopData.submit("1008", 3));
        // A refused order takes no stock, so 1008 still has 2.
        assertEquals(2, ShopData.goods(server, "1008").get("StockNum").getAsInt());
    }

    @Test
    public void localCartAddsOneToGoodsAlreadyIn() {
        Context app = RuntimeEnvironment.getApplication();
        // nanoTime gives a member id no earlier run used, so the count starts from zero.
        String member = "local" + System.nanoTime(); // a cart of its own in the app's database
        GoodsBean goods = new GoodsBean();
        goods.setGoodsId("1001");
        goods.setStockNum(50);
        // Each add of goods already in the cart raises that row's number by one, giving 1, 2 and
        // then 3.
        for (int num = 1; num <= 3; num++) {
            CartBean row = local(o -> LocalApi.addGoodsToCart(app, member, goods, o));
            assertEquals(num, row.getNum());
        }
        // Adding the same goods again as a list also adds one, so the count reaches 4.
        Boolean added = local(o -> LocalApi.addGoodsListToCart(app, member, Arrays.asList(goods), o));
        assertTrue(added);
        Integer count = local(o -> LocalApi.getCartCountNum(app, member, o));
        assertEquals(4, count.intValue());
    }

    /** Runs a call of the local cart to its answer. */
    private static <T> T local(Consumer<ShgNetApiObserver<T>> call) {
        // onNext stores the value and the wait polls until it is set. A call that never answers,
        // or answers null, never satisfies the wait.
        AtomicReference<T> answer = new AtomicReference<>();
        call.accept(new ShgNetApiObserver<T>() {
            @Override
            public void onSubscribeEnd(Disposable d) {
            }

            @Override
            public void onNext(T value) {
                answer.set(value);
            }
        });
        waitFor("the local cart", () -> answer.get() != null);
        return answer.get();
    }

    /**
     * Idling the main looper runs the work the click posted, so assertions right after a tap see
     * its result.
     */
    private static void tap(View in, int id) {
        in.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View bar(Activity a) {
        return a.findViewById(R.id.rl_action_bar);
    }

    /** The row of the cart that shows these goods. */
    private static View row(RecyclerView rv, String name) {
        // Only children attached to the RecyclerView are searched, so a row scrolled out of view
        // counts as missing and fails with an AssertionError.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            TextView tv = v.findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) return v;
        }
        throw new AssertionError("no row " + name);
    }
}
