/*
 * Robolectric tests of SnjaAds run against the stubbed ad SDKs on the test application. Each test
 * builds its own SnjaAds and checks what it leaves behind: the shared "adstimer" preferences,
 * activities recorded by the application shadow, the children of a banner container, or the sizes
 * passed to a native-ad callback. offline() removes the active network only for loads started
 * after it, because the stub AdRequest checks connectivity at load time.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Key "ads" holds the time of the last show; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences timer = app.getSharedPreferences("adstimer", 0);

    private void offline() {
        // With no active network the stub AdRequest fails each later load with error 2.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void setUpResetsTimerAndLoadsInterstitial() {
        timer.edit().putLong("ads", 5).commit();
        SnjaAds ads = new SnjaAds(app);
        // The constructor is expected to overwrite the stored 5 with this fixed calendar time;
        // month 0 is January.
        assertEquals(new GregorianCalendar(2018, 0, 1).getTimeInMillis(), timer.getLong("ads", 0));
        ads.show();
        // Both stubbed SDKs show a full-screen ad by starting an activity.
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bannerReplacesContentAndFailedBannerIsRemoved() {
        SnjaAds ads = new SnjaAds(app);
        FrameLayout container = new FrameLayout(app);
        container.addView(new View(app));
        ads.banner(container);
        ads.banner(container, AdSize.SMART_BANNER);
        // The plain View and the first banner are both expected to be gone, leaving one AdView.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        offline();
        ads.banner(container);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showStoresTimeAndWaitsOrNeedsLoadedAd() throws InterruptedException {
        SnjaAds ads = new SnjaAds(app);
        long before = System.currentTimeMillis();
        ads.show();
        assertTrue(timer.getLong("ads", 0) >= before);
        assertTrue(ads.interstitialAd.isLoaded());
        // Cleared so that the next check sees only what the second show() starts.
        shadowOf(app).clearNextStartedActivities();
        ads.show();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Sleeps 16,100 ms so that the third show() comes after the wait following the stored
        // time.
        Thread.sleep(16_100);
        ads.show();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        offline();
        new SnjaAds(app).show();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nativeAdsArriveOnceOrWhatCameBeforeFailure() {
        SnjaAds ads = new SnjaAds(app);
        List<Integer> sizes = new ArrayList<>();
        ads.admob_native(3, natives -> sizes.add(natives.size()));
        offline();
        ads.admob_native(3, natives -> sizes.add(natives.size()));
        // Online, all 3 ads arrive in one callback; offline, the callback still runs, with an
        // empty list.
        assertEquals(Arrays.asList(3, 0), sizes);
    }
}
