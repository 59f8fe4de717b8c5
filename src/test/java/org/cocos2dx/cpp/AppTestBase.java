/*
 * Shared Robolectric setup for the AppActivity tests. Before each test it gives the native shadow
 * fresh product and ad unit ids, and clears static state that earlier tests left in AppActivity.
 * It also offers helpers to launch the game from the launcher intent, drain the main looper, and
 * count recorded native calls and logged ad loads.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.jni.ShadowAppActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game as the launcher does, with the native stand-in handing on fresh ids. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Six ids in the order the shadow passes them to loadApp. Tests blank one entry to make that
     * ad's load fail.
     */
    protected static final String[] AD_UNITS = {"app", "banner", "interstitial", "rewarded", "unit4", "unit5"};

    @Rule
    public TestName testName = new TestName();
    protected final Application app = RuntimeEnvironment.getApplication();
    /** Product ids unique to each test, as the store's purchases last for the whole process. */
    protected final String[] products = new String[13];
    protected final java.util.List<String> calls = ShadowAppActivity.calls;

    @Before
    public void resetGame() {
        for (int i = 0; i < 13; i++) {
            // For a test named foo, indices 0 to 11 become foo.item0 to foo.item11, and index 12
            // becomes foo.removeads.
            products[i] = testName.getMethodName() + (i == 12 ? ".removeads" : ".item" + i);
        }
        ShadowAppActivity.productIds = products;
        // Cloned, so a test that blanks an entry leaves AD_UNITS intact for later tests.
        ShadowAppActivity.adUnitIds = AD_UNITS.clone();
        calls.clear();
        // AppActivity's static slots outlive an activity, and so one test.
        ReflectionHelpers.setStaticField(AppActivity.class, "mInterstitialAd", null);
        ReflectionHelpers.setStaticField(AppActivity.class, "mRewardedVideoAd", null);
        AppActivity.strScreenCheck = "";
    }

    protected Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    protected ActivityController<AppActivity> launch() {
        // setup runs the activity from create through resume and makes it visible, which triggers
        // the native init calls.
        return Robolectric.buildActivity(AppActivity.class, launcherIntent()).setup();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected long count(String call) {
        return calls.stream().filter(call::equals).count();
    }

    protected static long loads(String kind) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Load " + kind)).count();
    }

    protected String lastCall() {
        // Throws IndexOutOfBoundsException when no call has been recorded.
        return calls.get(calls.size() - 1);
    }
}
