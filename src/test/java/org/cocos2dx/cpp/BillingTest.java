/*
 * Tests purchases made through AppActivity.BuyNormal against a billing connector in which only
 * products marked paid succeed. They check four things: bought consumables reach native; removeads
 * is saved in the default preferences, sent to native and then blocks interstitials; unpaid
 * purchases, and purchases made after the activity is destroyed, fail; and an owned removeads is
 * restored on a new launch.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import games.moisoni.google_iab.BillingConnector;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends AppTestBase {

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private void buy(String productId) {
        AppActivity.BuyNormal(productId);
        // Purchase answers arrive on the main looper, so the test drains it before asserting.
        idle();
    }

    @Test
    public void consumablesBoughtReachNative() {
        launch();
        BillingConnector.markPaid(products[0]);
        BillingConnector.markPaid(products[11]);
        buy(products[0]);
        buy(products[11]);

        assertEquals(1, count("onPurchaseSuccess:" + products[0]));
        assertEquals(1, count("onPurchaseSuccess:" + products[11]));
        assertEquals("The purchase was successfully made.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsBoughtIsSavedSentAndOwned() {
        launch();
        BillingConnector.markPaid(products[12]);
        buy(products[12]);

        assertTrue(prefs().getBoolean("removeAds", false));
        assertEquals("setRemoveAdsStatus:true", lastCall());
        assertEquals("The purchase was successfully made.", ShadowToast.getTextOfLatestToast());
        AppActivity.isAvailAd();
        assertEquals("NotAvailAd", lastCall());

        // A second removeads purchase is refused as ITEM_ALREADY_OWNED and leaves the saved flag
        // set.
        buy(products[12]);
        assertTrue(ShadowLog.getLogsForTag("BillingConnector").stream()
                .anyMatch(log -> log.msg.startsWith("Error type: ITEM_ALREADY_OWNED")));
        assertTrue(prefs().getBoolean("removeAds", false));
    }

    @Test
    public void unpaidAndReleasedPurchasesFail() {
        ActivityController<AppActivity> controller = launch();
        buy(products[3]);
        // Neither product was marked paid, so neither purchase may succeed.
        buy(products[12]);

        assertFalse(calls.contains("onPurchaseSuccess:" + products[3]));
        assertFalse(prefs().getBoolean("removeAds", false));

        // After the activity is destroyed, even the paid products[4] must get no
        // onPurchaseSuccess.
        controller.pause().stop().destroy();
        BillingConnector.markPaid(products[4]);
        buy(products[4]);
        assertFalse(calls.contains("onPurchaseSuccess:" + products[4]));
    }

    @Test
    public void ownedRemoveAdsIsRestoredAtNewStart() {
        launch();
        BillingConnector.markPaid(products[12]);
        buy(products[12]);
        // Preferences and calls are wiped, so the flag seen after the next launch can only come
        // from restoring the owned purchase.
        prefs().edit().clear().commit();
        calls.clear();

        launch();

        assertTrue(prefs().getBoolean("removeAds", false));
        assertTrue(calls.contains("setRemoveAdsStatus:true"));
        assertEquals("The previous purchase was successfully restored.", ShadowToast.getTextOfLatestToast());
    }
}
