/*
 * Tests screens that show remote content. The photo viewer loads the image URL passed in its
 * intent extra and hides its progress bar once loading ends. Three web pages opened from the home
 * screen must load the address named by a system property, and that address must point at the test
 * server.
 */
package com.syvinex.cdshg.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bm.library.PhotoView;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.goods.ShoppingMallWebActivity;
import com.syvinex.cdshg.activity.home.HospitalWebActivity;
import com.syvinex.cdshg.activity.home.IndoorNavigationActivity;
import com.syvinex.cdshg.activity.util.BrowsePhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTestCase {

    private static BrowsePhotoActivity photo(String url) {
        BrowsePhotoActivity page = start(BrowsePhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowsePhotoActivity.class).putExtra("EXTRA_URL", url));
        assertEquals("图片浏览", text(page, R.id.tv_title_center));
        // Waiting for the progress bar to become GONE works for both a loaded image and a failed
        // one, so both cases share this helper.
        waitFor("image", () -> page.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void photoViewerShowsTheServersImageAndStopsTheSpinnerEitherWay() {
        BrowsePhotoActivity page = photo(server.base + "/files/img/goods-1001.png");
        assertNotNull(((PhotoView) page.findViewById(R.id.photo_view)).getDrawable());
        click(page, R.id.iv_tools_left);
        assertTrue(page.isFinishing());

        BrowsePhotoActivity missing = photo(server.base + "/files/none.png");
        // A missing image still stops the spinner but leaves the view without a drawable.
        assertNull(((PhotoView) missing.findViewById(R.id.photo_view)).getDrawable());
    }

    private static Activity openFromHome(int button) {
        MainActivity main = start(MainActivity.class);
        click(main, button);
        return follow(main);
    }

    /**
     * The last loaded URL must equal the system property named by setting and also start with
     * server.base, so these properties must hold test-server addresses before the pages open.
     */
    private void assertLoads(String setting, WebView web) {
        assertEquals(System.getProperty(setting), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.base + "/"));
    }

    @Test
    public void mallRestaurantAndIndoorPagesLoadTheirAddressAndClose() {
        loginAs("100001");
        ShoppingMallWebActivity mall = (ShoppingMallWebActivity) openFromHome(R.id.tv_goods);
        assertEquals("商城", text(mall, R.id.tv_title_center));
        assertLoads("shg.mall.url", mall.findViewById(R.id.web_view));
        click(mall, R.id.iv_tools_left);
        assertTrue(mall.isFinishing());

        HospitalWebActivity restaurant = (HospitalWebActivity) openFromHome(R.id.tv_restaurant);
        assertEquals("餐厅", text(restaurant, R.id.tv_title_center));
        assertLoads("shg.his.url", restaurant.findViewById(R.id.wv_content));
        // The restaurant page closes through iv_finish, not the shared back icon.
        click(restaurant, R.id.iv_finish);
        assertTrue(restaurant.isFinishing());

        IndoorNavigationActivity indoor = (IndoorNavigationActivity) openFromHome(R.id.tv_mydoctor);
        assertEquals("室内导航", text(indoor, R.id.tv_title_center));
        ViewGroup frame = (ViewGroup) indoor.findViewById(R.id.wv_content).getParent();
        // The indoor map's WebView is the last child of wv_content's parent, not wv_content
        // itself.
        WebView map = (WebView) frame.getChildAt(frame.getChildCount() - 1);
        assertLoads("shg.indoor.url", map);
        click(indoor, R.id.iv_tools_left);
        assertTrue(indoor.isFinishing());
    }
}
