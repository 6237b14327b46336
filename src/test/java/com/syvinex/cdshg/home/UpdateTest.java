/*
 * Tests the in-app update flow against the test server. The server's version entry decides whether
 * the main screen launches UpdateAppActivity with an APK URL. The update screen downloads that
 * file, compares its signature with the installed app's, and then shows an error panel or hands
 * the file to the installer. The server counts fetches in appDownloads, which the tests read
 * before and after to prove that a download ran, or that it stopped.
 */
package com.syvinex.cdshg.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.update.UpdateAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestCase {

    /**
     * An absent counter reads as 0, so a test that runs before any download sees before = 0 and
     * then before + 1 = 1.
     */
    private int downloads() {
        return server.data.has("appDownloads") ? server.data.get("appDownloads").getAsInt() : 0;
    }

    private static boolean shown(UpdateAppActivity update, int panel) {
        return update.findViewById(panel).isShown();
    }

    private static UpdateAppActivity updateScreen(String url) {
        return start(UpdateAppActivity.class, new Intent(RuntimeEnvironment.getApplication(), UpdateAppActivity.class)
                .putExtra(UpdateAppActivity.EXTRA_APK_URL, url));
    }

    @Test
    public void olderAppIsSentToTheUpdateWhoseUnsignedDownloadFailsTheCheckAndRetries() {
        JsonObject version = server.data.getAsJsonObject("version");
        String current = version.get("VersionName").getAsString();
        // 3.3.0 is higher than the V3.2.0 the about page shows, so the main screen treats the
        // running app as outdated.
        version.addProperty("VersionName", "3.3.0");
        int before = downloads();
        try {
            MainActivity main = start(MainActivity.class);
            Intent[] next = new Intent[1];
            // The one-element array lets the polling lambda keep the intent it found for the
            // asserts that follow.
            waitFor("update screen", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(UpdateAppActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(version.get("AppDownloadUrl").getAsString(), next[0].getStringExtra(UpdateAppActivity.EXTRA_APK_URL));
            UpdateAppActivity update = start(UpdateAppActivity.class, next[0]);
            assertTrue(shown(update, R.id.ll_version_info));
            // Back is ignored while the version info panel is up, so the screen stays open.
            update.onBackPressed();
            assertFalse(update.isFinishing());

            // the server sends this app's package as built here, unsigned: the check refuses it and removes it
            click(update, R.id.btn_update);
            assertTrue(shown(update, R.id.ll_version_down));
            waitFor("error panel", () -> shown(update, R.id.ll_version_err));
            // The progress bar reaches 100, so the transfer completed and the error comes from the
            // signature check. The absent file shows that the refused download was deleted.
            assertEquals(100, ((NumberProgressBar) update.findViewById(R.id.progressBar)).getProgress());
            assertEquals(before + 1, downloads());
            assertFalse(new File(update.getExternalCacheDir(), "apk/shg.apk").exists());

            // Retry hides the error panel and fetches again, which raises the counter to before +
            // 2.
            click(update, R.id.btn_retry);
            assertFalse(shown(update, R.id.ll_version_err));
            waitFor("error panel again", () -> shown(update, R.id.ll_version_err));
            assertEquals(before + 2, downloads());
            assertFalse(update.isFinishing());
        } finally {
            version.addProperty("VersionName", current);
        }
    }

    @Test
    public void failedDownloadShowsTheErrorAndOnlyAPackageSignedLikeTheAppIsHandedToTheInstaller() {
        UpdateAppActivity missing = updateScreen(server.base + "/files/app/none.apk");
        click(missing, R.id.btn_update);
        waitFor("error panel", () -> shown(missing, R.id.ll_version_err));
        // A file the server does not have fails with the bar still at 0, unlike the refused
        // download above.
        assertEquals(0, ((NumberProgressBar) missing.findViewById(R.id.progressBar)).getProgress());

        // Robolectric gives the app no signature and verifies none: its package manager says what the platform would
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "apk/shg.apk").getAbsolutePath();
        // The installed app is given one certificate. The loop then offers an archive with a
        // different certificate, which must end in the error panel and no install intent, and then
        // one with the same certificate.
        shadowOf(pm).getInternalMutablePackageInfo("com.syvinex.cdshg").signatures = new Signature[]{new Signature("0a0b0c")};
        for (String cert : new String[]{"0d0e0f", "0a0b0c"}) {
            PackageInfo archive = new PackageInfo();
            archive.packageName = "com.syvinex.cdshg";
            archive.signatures = new Signature[]{new Signature(cert)};
            shadowOf(pm).setPackageArchiveInfo(apk, archive);
            UpdateAppActivity update = updateScreen(server.data.getAsJsonObject("version").get("AppDownloadUrl").getAsString());
            click(update, R.id.btn_update);
            waitFor("download checked", () -> shown(update, R.id.ll_version_err) || update.isFinishing());
            Intent install = shadowOf(update).getNextStartedActivity();
            if (cert.equals("0d0e0f")) {
                assertTrue(shown(update, R.id.ll_version_err));
                assertEquals(null, install);
            } else {
                assertEquals(Intent.ACTION_VIEW, install.getAction());
                // The matching package is handed over as a FileProvider content URI with the
                // package-archive MIME type, and the file is kept for the installer.
                assertEquals("content://com.syvinex.cdshg.fileprovider/apk/shg.apk", install.getData().toString());
                assertEquals("application/vnd.android.package-archive", install.getType());
                assertTrue(new File(apk).exists());
                assertTrue(missing.isFinishing());
            }
        }
    }

    @Test
    public void leavingTheUpdateScreenDuringTheDownloadStopsIt() throws InterruptedException {
        int before = downloads();
        ActivityController<UpdateAppActivity> controller = Robolectric.buildActivity(UpdateAppActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateAppActivity.class)
                        .putExtra(UpdateAppActivity.EXTRA_APK_URL, server.data.getAsJsonObject("version").get("AppDownloadUrl").getAsString()))
                .setup();
        controller.get().findViewById(R.id.btn_update).performClick();
        // Polls at most 500 × 20 ms, that is 10 s, until the server has counted the start of the
        // download.
        for (int i = 0; i < 500 && downloads() == before; i++) Thread.sleep(20);
        assertEquals(before + 1, downloads());
        List<Throwable> crashes = new ArrayList<>(); // what would end the app on a device
        // The handler collects errors that RxJava could not deliver instead of rethrowing them.
        // Setting it back to null in finally restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            controller.pause().stop().destroy();
            for (int i = 0; i < 50; i++) { // nothing of the download reaches the closed screen's views
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // Comparing toString with "[]" puts any collected throwables into the failure message.
        assertEquals("[]", crashes.toString());
    }
}
