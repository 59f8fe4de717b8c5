/*
 * Tests game start. The launcher intent opens AppActivity, which registers itself as _activiy,
 * runs initInApp and then initGameViaNative so the shadow hands on the product and ad ids, and
 * keeps the screen on. A second instance that is not the task root finishes without init. A saved
 * removeAds flag reaches native first and stops the banner and interstitial loads.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void launcherStartsTheGameAndNativeInitHandsOnIds() {
        assertEquals(AppActivity.class.getName(), launcherIntent().getComponent().getClassName());
        AppActivity activity = launch().get();

        assertSame(activity, AppActivity._activiy);
        assertEquals("initInApp", calls.get(0));
        assertEquals("initGameViaNative", calls.get(1));
        assertArrayEquals(products, AppActivity.inAppID);
        assertArrayEquals(AD_UNITS, AppActivity.stringID);
        assertEquals("Cooking World Express", AppActivity.appName);
        // FLAG_KEEP_SCREEN_ON is one bit among the window flags, so it is masked out and checked
        // on its own.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void secondInstanceThatIsNotTaskRootFinishes() {
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class, launcherIntent());
        // This must be set before create, because the task-root check runs during create.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();

        assertTrue(second.get().isFinishing());
        assertFalse(calls.contains("initInApp"));
    }

    @Test
    public void savedRemoveAdsReachesNativeAndNoInterstitialLoads() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("removeAds", true).commit();
        launch();

        // calls.get(0) shows the saved status is sent even before initInApp.
        assertEquals("setRemoveAdsStatus:true", calls.get(0));
        assertEquals(0, loads("interstitial"));
        assertEquals(0, loads("banner"));
        assertEquals(1, loads("rewarded"));
    }
}
