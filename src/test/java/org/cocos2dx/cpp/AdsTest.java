/*
 * Robolectric tests of AppActivity's ad paths. The ads library used in tests logs every load under
 * the tag Ads and fails any load whose unit id is blank. The tests count those logged loads and
 * the native calls the shadow records. They check that banner, interstitial and rewarded ads load
 * once at start, reload after use, and fall back to the right native call when their unit is
 * missing.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.jni.ShadowAppActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends AppTestBase {

    @Test
    public void startLoadsEachAdOnceAfterConsent() {
        launch();

        assertEquals(1, loads("banner"));
        assertEquals(1, loads("interstitial"));
        assertEquals(1, loads("rewarded"));
        assertEquals(1, count("ShowBannerAd"));
    }

    @Test
    public void loadedInterstitialIsShownAndReloadedAfterDismissal() {
        AppActivity activity = launch().get();
        AppActivity.isAvailAd();
        assertEquals("AvailAd", lastCall());

        AppActivity.loadAdmob();
        // idle lets the main looper deliver the posted load answers and ad callbacks, so the
        // reload is logged before the count.
        idle();

        assertEquals(2, loads("interstitial"));
        // strScreenCheck was reset to empty, so showing the interstitial here opens no Feedback
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppActivity.isAvailAd();
        assertEquals("AvailAd", lastCall());
    }

    @Test
    public void withoutInterstitialNotAvailAdAndLoadAdmobStartsLoad() {
        // Index 2 is the interstitial. Blanking it makes its start load fail, so no ad is ready
        // and isAvailAd answers NotAvailAd.
        ShadowAppActivity.adUnitIds[2] = "";
        launch();
        AppActivity.isAvailAd();
        assertEquals("NotAvailAd", lastCall());

        AppActivity.loadAdmob();
        // 2 = the failed start load plus the one loadAdmob requests. No idle is needed because the
        // log line is written when the request is made.
        assertEquals(2, loads("interstitial"));
    }

    @Test
    public void rewardReachesNativeAndNextRewardedLoads() {
        launch();
        AppActivity.loadAdcolony_Reward();
        idle();

        assertEquals(1, count("myCppFunction"));
        assertEquals(2, loads("rewarded"));
    }

    @Test
    public void withoutRewardedAdNativeGetsInternetMessage() {
        // Index 3 is the rewarded unit, so no rewarded ad is ready for either call below.
        ShadowAppActivity.adUnitIds[3] = "";
        AppActivity activity = launch().get();
        AppActivity.loadAdcolony_Reward();
        assertEquals("myInternetMessage", lastCall());

        calls.clear();
        // goThere takes the same no-ad path and also sends myInternetMessage.
        activity.goThere();
        assertEquals("myInternetMessage", lastCall());
    }

    @Test
    public void bannerShowsHidesAndFollowsLifecycle() {
        ActivityController<AppActivity> controller = launch();
        // mAdView is a private field of the activity, so it is read by reflection.
        AdView banner = ReflectionHelpers.getField(controller.get(), "mAdView");
        assertEquals(View.GONE, banner.getVisibility());

        AppActivity.showAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isEnabled());
        AppActivity.hideAd();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(banner.isEnabled());

        controller.pause();
        // paused and destroyed are plain fields of the AdView used in tests, with no getters,
        // hence the reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "paused"));
        controller.resume();
        assertFalse(ReflectionHelpers.<Boolean>getField(banner, "paused"));
        controller.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "destroyed"));
    }

    @Test
    public void failedBannerLoadHidesBanner() {
        // Index 1 is the banner. Its failed load must make the game call HideBannerAd and never
        // ShowBannerAd.
        ShadowAppActivity.adUnitIds[1] = "";
        launch();

        assertEquals(1, count("HideBannerAd"));
        assertEquals(0, count("ShowBannerAd"));
    }
}
