package com.syvinex.cdshg;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


public class StartTest extends AppTestCase {

    @Test
    public void splashLeadsLoggedOutUserToHomePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        assertTrue(home.isShown());
        assertTrue(main.findViewById(R.id.tab1).isSelected());
    }
}
