/*
 * Robolectric UI tests for the app's information screens, built on the start, click, text and
 * follow helpers of AppTestCase. Each test opens a screen by class, or by following the intent an
 * earlier screen launched, and reads its views by id. Most tests end by pressing the title bar's
 * back icon and checking that the screen finishes. When a click posts work to the main looper,
 * such as a dialog fragment commit or a wheel scroll, the test idles the shadow looper before it
 * asserts.
 */
package com.syvinex.cdshg.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alroto.baseview.wheelview.WheelDialog;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AboutUsActivity;
import com.syvinex.cdshg.activity.GuideActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.SynopsisActivity;
import com.syvinex.cdshg.activity.TeachersActivity;
import com.syvinex.cdshg.activity.synopsis.DrugsotreActivity;
import com.syvinex.cdshg.activity.synopsis.HospitalActivity;
import com.syvinex.cdshg.activity.yoga.ExperienceActivity;
import com.syvinex.cdshg.activity.yoga.YogaActivity;
import com.syvinex.cdshg.activity.yoga.YogaCustomizedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoPagesTest extends AppTestCase {

    /**
     * Both ids belong to the title bar of the shared base view library, so every screen that uses
     * that bar is checked with the same pair.
     */
    private static final int BAR_TITLE = com.alroto.baseview.R.id.tv_title_center;
    private static final int BAR_BACK = com.alroto.baseview.R.id.iv_tools_left;

    /**
     * Used as the last step of a screen check, so a back icon that does nothing fails here rather
     * than leaving the activity open.
     */
    private static void assertGoesBack(Activity page) {
        click(page, BAR_BACK);
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachIntroductionFlagShowsItsOwnTitledPage() {
        // The titles are indexed by flag - 1: flag 1 reads titles[0] and flag 6 reads titles[5],
        // so the loop bound must match the array length.
        String[] titles = {"瑜伽", "中医理疗", "远程会诊", "网络医院", "检查报告", "亚健康"};
        for (int flag = 1; flag <= 6; flag++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospitalActivity.class)
                    .putExtra(HospitalActivity.Companion.getSYNOPSIS_FLAG(), flag);
            HospitalActivity page = start(HospitalActivity.class, intent);
            assertEquals(titles[flag - 1], text(page, BAR_TITLE));
            // The body text must begin with the same title and a full-width colon, which ties the
            // content, not only the bar, to the flag.
            assertTrue(text(page, R.id.tv_content).startsWith(titles[flag - 1] + "："));
            assertGoesBack(page);
        }
    }

    @Test
    public void aboutUsShowsTheVersionAndLeadsToTheVenueWithMapAndPhone() {
        MainActivity main = start(MainActivity.class);
        // The centre tab has to be selected first so that the about_us entry is on screen to
        // receive the click.
        click(main, R.id.tab3);
        click(main, R.id.about_us);
        AboutUsActivity about = (AboutUsActivity) follow(main);
        assertEquals("关于我们", text(about, BAR_TITLE));
        assertEquals("V3.2.0", text(about, R.id.versionTv));
        click(about, R.id.tv_synopsis);
        SynopsisActivity venue = (SynopsisActivity) follow(about);
        assertEquals("生活馆简介", text(venue, BAR_TITLE));

        TextView detail = venue.findViewById(R.id.detailTv);
        ClickableSpan[] links = ((Spanned) detail.getText()).getSpans(0, detail.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected. The first opens the map chooser and the second
        // starts the phone call.
        assertEquals(2, links.length);
        String[] maps = {"com.baidu.BaiduMap", "com.autonavi.minimap"};
        int[] buttons = {R.id.btn_baidu_map, R.id.btn_gaode_map};
        // The first span is clicked again on each pass because choosing a map closes the chooser,
        // as the null check at the end of the pass confirms. Pass 0 pairs the first button with
        // the first package, and pass 1 pairs the second button with the second package.
        for (int i = 0; i < 2; i++) {
            links[0].onClick(detail);
            // The dialog fragment is committed asynchronously, so the looper must run before the
            // fragment manager can find it.
            shadowOf(getMainLooper()).idle();
            DialogFragment chooser = (DialogFragment) venue.getSupportFragmentManager().findFragmentByTag("");
            chooser.getView().findViewById(buttons[i]).performClick();
            shadowOf(getMainLooper()).idle();
            Intent map = shadowOf(venue).getNextStartedActivity();
            assertEquals(maps[i], map.getPackage());
            // Only the first map's URI is checked up to its fixed destination coordinates; the
            // second is checked by its scheme and path prefix alone.
            assertTrue(map.getDataString().startsWith(i == 0 ? "bdapp://map/direction?destination=latlng:30.000000,104.000000"
                    : "androidamap://viewReGeo?"));
            assertTrue(venue.getSupportFragmentManager().findFragmentByTag("") == null);
        }
        links[1].onClick(detail);
        Intent dial = shadowOf(venue).getNextStartedActivity();
        // The phone link starts ACTION_VIEW on a tel: URI rather than ACTION_DIAL.
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
        // The screens are closed in reverse of the order they were opened.
        assertGoesBack(venue);
        assertGoesBack(about);
    }

    @Test
    public void staticPagesOpenAndGoBack() {
        DrugsotreActivity drugstore = start(DrugsotreActivity.class);
        assertEquals("智慧药房", text(drugstore, BAR_TITLE));
        assertGoesBack(drugstore);
        TeachersActivity teachers = start(TeachersActivity.class);
        assertEquals("师资介绍", text(teachers, BAR_TITLE));
        assertGoesBack(teachers);
        GuideActivity guide = start(GuideActivity.class);
        assertEquals("室内导航", text(guide, BAR_TITLE));
        assertGoesBack(guide);
    }

    @Test
    public void yogaSectionOpensItsFourTabsAndTheExperienceChoice() {
        YogaActivity yoga = start(YogaActivity.class);
        click(yoga, R.id.Tv1);
        YogaCustomizedActivity custom = (YogaCustomizedActivity) follow(yoga);
        assertEquals("瑜伽定制", text(custom, R.id.tv_title_center));
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        int[] lines = {R.id.line1, R.id.line2, R.id.line3, R.id.line4};
        // For tab t, only indicator line t may show, and the list must hold t + 1 rows. For
        // example, tab3 (t = 2) shows line3 and 3 items. Both the adapter count and the laid-out
        // children are compared, so the rows must actually be laid out, not only bound.
        for (int t = 0; t < 4; t++) {
            click(custom, tabs[t]);
            for (int l = 0; l < 4; l++) assertEquals(l == t, custom.findViewById(lines[l]).isShown());
            RecyclerView list = custom.findViewById(R.id.contentFl).findViewById(R.id.recyclerView);
            assertEquals(t + 1, list.getAdapter().getItemCount());
            assertEquals(t + 1, list.getChildCount());
        }
        assertGoesBack(custom);

        click(yoga, R.id.rightTv);
        ExperienceActivity experience = (ExperienceActivity) follow(yoga);
        click(experience, R.id.selectTv);
        // The wheel is a framework dialog fragment tagged "dialog", so it is found through
        // getFragmentManager and not the support manager.
        WheelDialog wheel = (WheelDialog) experience.getFragmentManager().findFragmentByTag("dialog");
        NumberPicker picker = wheel.getDialog().findViewById(R.id.wheel_view);
        // One D-pad down press starts a one-step scroll. The loop advances the clock 20 times by
        // 50 ms, 1 s in all, and calls computeScroll each time so the wheel settles before OK is
        // pressed.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            picker.computeScroll(); // the frames the host would draw while the wheel turns
        }
        wheel.getDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(getMainLooper()).idle();
        // After OK, selectTv shows the text of the entry the wheel settled on.
        assertEquals("定制私教体验预约", text(experience, R.id.selectTv));
        assertGoesBack(experience);
        assertGoesBack(yoga);
    }

    @Test
    public void yogaTabStaysChosenWhenTheScreenComesBack() {
        ActivityController<YogaCustomizedActivity> controller = Robolectric.buildActivity(YogaCustomizedActivity.class).setup();
        YogaCustomizedActivity custom = controller.get();
        click(custom, R.id.tab3);
        // The same activity instance is kept through onRestart and onResume. This checks that the
        // selection survives the screen coming back, not that saved-state restoration works.
        controller.pause().stop().restart().start().resume(); // another screen was opened and closed
        shadowOf(getMainLooper()).idle();
        assertTrue(custom.findViewById(R.id.line3).isShown());
        assertFalse(custom.findViewById(R.id.line1).isShown());
        RecyclerView list = custom.findViewById(R.id.contentFl).findViewById(R.id.recyclerView);
        // Three items is the count tab3 gives in the tab loop above.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
