/*
 * Robolectric tests open the main screen's third tab as a logged-out member, then as a logged-in
 * one. They check which panel shows and which screen each button starts. They also check that
 * logging out and a session ended by the server both clear the login and the stored token. Two
 * helpers are shared: centre starts the main screen and switches tabs, and opens clicks one button
 * and checks the intent it started. The token checks call countlist directly with callJson and
 * expect ResultCode 1 while the token lives and 10002 once it has ended.
 */
package com.syvinex.cdshg.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AboutUsActivity;
import com.syvinex.cdshg.activity.DoctorCollectListActivity;
import com.syvinex.cdshg.activity.DoctorRegisterHistoryActivity;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.UserInfoActivity;
import com.syvinex.cdshg.activity.evaluate.EvaluateListActivity;
import com.syvinex.cdshg.activity.order.OrderListActivity;
import com.syvinex.cdshg.activity.refund.RefundListActivity;
import com.syvinex.cdshg.activity.ticket.MyTicketActivity;
import com.syvinex.cdshg.activity.user.ExpendHistoryActivity;
import com.syvinex.cdshg.activity.user.ModifyPwdActivity;
import com.syvinex.cdshg.manager.UserManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre, logging out, and a session the server has ended. */
public class CentreTest extends AccountTestCase {

    /**
     * Returns the main activity itself, not a fragment, so callers find the centre's views through
     * the activity.
     */
    static Activity centre() {
        Activity main = start(MainActivity.class);
        click(main, R.id.tab3);
        return main;
    }

    /** Clicks the button and checks the screen it opens is the one named, and that Android knows that screen. */
    static void opens(Activity main, int button, Class<?> screen) {
        click(main, button);
        // getNextStartedActivity takes the intent off the shadow's queue, so each call reads only
        // the intent its own click produced; a click that starts nothing gives null and fails the
        // next assert.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing opened for " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null here means the named screen is not declared in the manifest Robolectric loaded,
        // even though the intent names it.
        assertNotNull(main.getPackageManager().resolveActivity(next, 0));
    }

    @Test
    public void centreShowsPanelsAndOpensEveryScreen() {
        Activity main = centre();
        // Before any login only the offline panel is visible, and the login and about-us buttons
        // tested next sit in it.
        assertTrue(main.findViewById(R.id.offLineSv).isShown());
        assertFalse(main.findViewById(R.id.onLineSv).isShown());
        opens(main, R.id.loginTv, LoginActivity.class);
        opens(main, R.id.about_us2, AboutUsActivity.class);

        // The login comes after the centre is already showing, so the panel swap checks that a
        // shown page reacts to login; idleFor(10) lets queued main-looper work run first.
        loginAs("100001");
        idleFor(10);
        assertTrue(main.findViewById(R.id.onLineSv).isShown());
        assertFalse(main.findViewById(R.id.offLineSv).isShown());
        assertEquals("张明", text(main, R.id.name_tv));
        assertEquals("黄金会员", text(main, R.id.typeTv));
        opens(main, R.id.user_profile, UserInfoActivity.class);
        opens(main, R.id.my_doctor, DoctorCollectListActivity.class);
        opens(main, R.id.tv_yuyue, DoctorRegisterHistoryActivity.class);
        opens(main, R.id.tv_order_list, OrderListActivity.class);
        opens(main, R.id.tv_evaluate_center, EvaluateListActivity.class);
        opens(main, R.id.tv_refund, RefundListActivity.class);
        opens(main, R.id.tv_expend_history, ExpendHistoryActivity.class);
        opens(main, R.id.tv_my_ticket, MyTicketActivity.class);
        opens(main, R.id.tv_modify_pwd, ModifyPwdActivity.class);
        opens(main, R.id.about_us, AboutUsActivity.class);

        // A second member replaces the first without a logout; name and level must change, so the
        // panel rereads the user each time.
        loginAs("100002");
        idleFor(10);
        assertEquals("用户名", text(main, R.id.name_tv));
        assertEquals("普通会员", text(main, R.id.typeTv));
    }

    @Test
    public void loginWhileTheCentreHasNoViewShowsWhenItComesBack() {
        MainActivity main = (MainActivity) centre();
        FragmentManager fm = main.getSupportFragmentManager();
        // The page is found by the tag "CenterFragment"; detach drops its view but keeps the
        // fragment, so the login that follows arrives while it has no view.
        Fragment page = fm.findFragmentByTag("CenterFragment");
        fm.beginTransaction().detach(page).commitNow();
        loginAs("100001");
        // Reattaching builds a new view, which must show the logged-in panel from current state
        // rather than from the update it missed.
        fm.beginTransaction().attach(page).commitNow();
        assertTrue(main.findViewById(R.id.onLineSv).isShown());
        assertEquals("张明", text(main, R.id.name_tv));
    }

    @Test
    public void logoutEndsTheTokenOnTheServer() throws Exception {
        String token = loginAs("100001").getToken();
        // Proves the token works first: countlist answers ResultCode 1 for a live token.
        assertEquals(1, callJson("api/member/countlist", "", null, token).get("ResultCode").getAsInt());
        Activity main = centre();
        click(main, R.id.tv_bind);
        // The logout button reuses the id tv_bind; it opens a confirmation dialog found by its
        // message, and only the positive button logs out.
        press(dialog("退出登录将无法享受VIP权限"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(UserManager.INSTANCE.isLogin());
        assertTrue(main.findViewById(R.id.offLineSv).isShown());
        assertNull(storedUser().getToken());
        // The server may end the token after the UI has already changed, so this polls until the
        // old token gets 10002; a checked exception from callJson is wrapped so the lambda can
        // throw it as a failure.
        waitFor("token ended", () -> {
            try {
                return callJson("api/member/countlist", "", null, token).get("ResultCode").getAsInt() == 10002;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void endedSessionKicksTheMemberOff() {
        loginAs("100001");
        server.newToken("100001"); // a login elsewhere ends this session
        // This screen makes a request with the old token; the server's answer is what must move
        // UserManager into the kick-off state.
        Activity history = start(ExpendHistoryActivity.class);
        waitFor("kick-off", () -> {
            // Each poll runs 100 ms of main-looper time so the response and the state change can
            // be delivered.
            idleFor(100);
            return UserManager.INSTANCE.getCurrentState() == UserManager.INSTANCE.getSTATE_KICKOFF();
        });
        // By the time the dialog is up, the login and stored token must already be cleared;
        // pressing positive must start LoginActivity from the history screen.
        AlertDialog d = dialog("登录已失效，请重新登录");
        assertFalse(UserManager.INSTANCE.isLogin());
        assertNull(storedUser().getToken());
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertOpened(LoginActivity.class, history);
    }
}
