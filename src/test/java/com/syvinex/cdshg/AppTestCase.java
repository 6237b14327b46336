package com.syvinex.cdshg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.manager.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the replacement server, as a person would use it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // screens of earlier tests stay registered on the default bus: give each test a fresh one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        UserManager.INSTANCE.clearUserState();
    }

    /** Logs the member in as the login screen would leave it: a token from the server, the user saved. */
    protected UserInfo loginAs(String userCode) {
        JsonObject member = server.member(userCode).deepCopy();
        member.remove("Password");
        member.addProperty("Token", server.newToken(userCode));
        UserInfo user = new Gson().fromJson(member, UserInfo.class);
        UserManager.INSTANCE.saveUserInfo(user);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the activity asked for last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (answers from the server come on other threads). */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The shown dialog once its message or title reads the text. */
    protected static AlertDialog dialog(String text) {
        waitFor("dialog " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The screen the activity opened last, which must be this one. */
    protected static void assertOpened(Class<?> screen, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** True when a shown view of the screen reads exactly this text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
