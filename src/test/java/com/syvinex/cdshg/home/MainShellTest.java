/*
 * Tests the main screen's shell. Bottom tabs show either a HomeFragment or a CenterFragment, each
 * found by its class-name tag. New intents choose the page, and the cart tab is gated behind
 * login. The tests also cover the two-press exit and the subscription bookkeeping shared by the
 * activity and its fragments. The page helper returns a fragment's root view, so whether a page is
 * shown is read from isShown on that view.
 */
package com.syvinex.cdshg.home;

import android.content.Intent;
import android.view.View;

import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.goods.ShopCartActivity;
import com.syvinex.cdshg.fragment.CenterFragment;
import com.syvinex.cdshg.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends AppTestCase {

    /**
     * When no fragment has the tag, findFragmentByTag returns null and getView throws, so a
     * missing page fails the test with a NullPointerException.
     */
    private static View page(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void tabsSwitchPagesCartTabNeedsLoginAndBackTwiceExits() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.tab3);
        assertTrue(page(main, "CenterFragment").isShown());
        assertFalse(page(main, "HomeFragment").isShown());
        // The tab's selected state follows the page: tab3 is selected while the centre page shows
        // and is cleared on returning to tab1.
        assertTrue(main.findViewById(R.id.tab3).isSelected());
        click(main, R.id.tab1);
        assertTrue(page(main, "HomeFragment").isShown());
        assertFalse(main.findViewById(R.id.tab3).isSelected());

        // another screen brings the centre page forward through the single-task main screen
        controller.newIntent(MainActivity.obtainIntent(main, MainActivity.PAGE_CENTER));
        shadowOf(getMainLooper()).idle();
        assertTrue(page(main, "CenterFragment").isShown());
        // A page value other than PAGE_CENTER, here 7, leaves the home page shown.
        controller.newIntent(MainActivity.obtainIntent(main, 7));
        shadowOf(getMainLooper()).idle();
        assertTrue(page(main, "HomeFragment").isShown());

        // Logged out, the cart tab launches LoginActivity with STATE_ORIGINAL_ROAD instead of the
        // cart. After loginAs, the same tap launches ShopCartActivity while the home page stays
        // selected underneath.
        click(main, R.id.tab5);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginActivity.STATE_ORIGINAL_ROAD, login.getIntExtra(LoginActivity.EXTRA_STATE, 0));
        loginAs("100001");
        click(main, R.id.tab5);
        assertEquals(ShopCartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page(main, "HomeFragment").isShown());

        // The first press only toasts. The press after the sleep is again treated as a first
        // press, so the toast count reaches 2 without finishing. The immediate third press falls
        // inside the window and finishes.
        main.onBackPressed();
        assertEquals("再点一次退出app", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the app reads the wall clock
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void turningTheScreenKeepsOnePairOfPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(controller.get(), R.id.tab3);
        // After recreation, exactly two page fragments must exist, which shows that the restored
        // pair is reused instead of a second pair being added. Home shows again even though the
        // centre tab was chosen before.
        controller.recreate();
        MainActivity main = controller.get();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment || f instanceof CenterFragment).count());
        assertTrue(page(main, "HomeFragment").isShown());
        assertFalse(page(main, "CenterFragment").isShown());
        click(main, R.id.tab3);
        assertTrue(page(main, "CenterFragment").isShown());
        assertFalse(page(main, "HomeFragment").isShown());
    }

    @Test
    public void disposingOneRunningRequestCancelsIt() {
        MainActivity main = start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        PublishSubject<Integer> answer = PublishSubject.create();
        // One subject gets two subscribers, one owned by the activity and one by the fragment.
        // hasObservers being false proves that each dispose call cut its own subscription.
        Disposable byScreen = answer.subscribe(v -> { });
        main.addSubscription(byScreen);
        main.dispose(byScreen);
        Disposable byPage = answer.subscribe(v -> { });
        home.addSubscription(byPage);
        home.dispose(byPage);
        assertTrue(byScreen.isDisposed());
        assertTrue(byPage.isDisposed());
        assertFalse(answer.hasObservers());
    }
}
