/*
 * Drives the splash screen through three start-up paths against the server that AppTestCase
 * starts: a logged-out user reaching the home tab, storage permission refused, and a logged-in
 * member going to HmCenterActivity. Each test builds SplashActivity under Robolectric and settles
 * the permission question. It then checks which activity the splash started and whether the splash
 * is finishing.
 */
package com.syvinex.cdshg;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.SplashActivity;
import com.syvinex.cdshg.activity.hm.HmCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


public class StartTest extends AppTestCase {

    @Test
    public void splashLeadsLoggedOutUserToHomePage() {
        // Only write storage is granted here. No user is logged in, since AppTestCase clears user
        // state before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's virtual clock by two seconds, so the splash's delayed work
        // runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        assertTrue(home.isShown());
        assertTrue(main.findViewById(R.id.tab1).isSelected());
    }

    @Test
    public void refusedStoragePermissionShowsSettingsDialogWhoseNoThanksCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, asked);
        // Feeds the denial straight in with request code 101, without going through a system
        // permission dialog.
        splash.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("去设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button is the no-thanks choice; after its click the splash is expected to
        // be finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("不用了", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedPermissionGoesOnAndHealthManagerLandsInHisCentre() {
        // Saves member 900001 as logged in, with a fresh server token, before the splash starts.
        loginAs("900001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(101, shadowOf(splash).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // follow builds the activity the splash started last; the cast fails if that is not
        // HmCenterActivity.
        HmCenterActivity centre = (HmCenterActivity) follow(splash);
        // The expected name is the one in that member's server record.
        assertEquals("李健", text(centre, R.id.tv_name));
        assertTrue(splash.isFinishing());
        assertFalse(centre.isFinishing());
    }
}
