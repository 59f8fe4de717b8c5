// Stand-in for the game's native side (the C++ game is not rebuilt here): a Robolectric shadow that
// runs AppActivity's native methods. It records each call in order, with its argument, and at native
// init hands on the ids it was given, as the game does.
package org.cocos2dx.jni;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {

    /** Every native call, as "name" or "name:argument". */
    public static final List<String> calls = new ArrayList<>();
    /** The 6 ad unit ids and the 13 product ids the game hands on; none when empty. */
    public static String[] adUnitIds = {};
    public static String[] productIds = {};

    @Implementation
    protected static void initInApp() {
        calls.add("initInApp");
        if (productIds.length == 13) {
            String[] p = productIds;
            AppActivity.loadInApp(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12]);
        }
    }

    @Implementation
    protected static void initGameViaNative() {
        calls.add("initGameViaNative");
        if (adUnitIds.length == 6) {
            String[] a = adUnitIds;
            AppActivity.loadApp(a[0], a[1], a[2], a[3], a[4], a[5]);
        }
    }

    @Implementation
    protected static void AvailAd() {
        calls.add("AvailAd");
    }

    @Implementation
    protected static void NotAvailAd() {
        calls.add("NotAvailAd");
    }

    @Implementation
    protected static void ShowBannerAd() {
        calls.add("ShowBannerAd");
    }

    @Implementation
    protected static void HideBannerAd() {
        calls.add("HideBannerAd");
    }

    @Implementation
    protected static void myCppFunction() {
        calls.add("myCppFunction");
    }

    @Implementation
    protected void myInternetMessage() {
        calls.add("myInternetMessage");
    }

    @Implementation
    protected static void onPurchaseSuccess(String productID) {
        calls.add("onPurchaseSuccess:" + productID);
    }

    @Implementation
    protected static void setRemoveAdsStatus(boolean status) {
        calls.add("setRemoveAdsStatus:" + status);
    }
}
