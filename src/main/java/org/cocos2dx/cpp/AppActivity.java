/*
 * Runs the Cocos2d-x game inside an Android activity and connects it to Google Mobile Ads, to Play
 * billing through BillingConnector, and to Android share and mail intents. Native code calls the
 * public static methods, which reach the one live instance through the static _activiy and mostly
 * post their work to the UI thread. Results go back to native code through the native methods,
 * such as AvailAd, ShowBannerAd, myCppFunction and onPurchaseSuccess. The ad unit IDs in stringID
 * and the product IDs in inAppID are shared static arrays filled by loadApp and loadInApp, and
 * they must be filled before the ad loads and billing setup read them by index. A stored removeAds
 * flag, read in onCreate, stops banner and interstitial loads, while rewarded ads still load.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import com.crazyplex.worldcookingexpress.Feedback;
import com.crazyplex.worldcookingexpress.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * Extends Cocos2dxActivity, whose inherited mFrameLayout is the parent that loadBanner adds the
 * banner container to.
 */
public class AppActivity extends Cocos2dxActivity{



    private static final String TAG = "AppActivity";
    /**
     * Set in onCreate only for the task-root instance. Every static bridge method dereferences it,
     * so none of them may run before onCreate has reached that assignment.
     */
    public static AppActivity _activiy;
    /**
     * Static so the static show method can reach it. Null means no rewarded ad is held; it is
     * cleared as soon as an ad shows, so loadRewardedVideoAd will fetch a new one.
     */
    private static RewardedAd mRewardedVideoAd;
    /**
     * Null until loadBanner runs. The lifecycle handlers and showAd/hideAd all check for null
     * first.
     */
    private AdView mAdView;
    /**
     * In-memory copy of the stored "removeAds" preference; only loadUserPreferences refreshes it
     * from storage.
     */
    private boolean removeAds = false;
    /**
     * Makes initializeMobileAdsSdk run its body once, even though it is called both from the
     * consent callback and from onCreate.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * onCreate sets this through getAndSet. Once it is true, initializeMobileAdsSdk may start the
     * ad loads itself.
     */
    private AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Request code that onRequestPermissionsResult matches to show the storage-permission toasts.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;

    public static Cocos2dxRenderer renderer;
    /**
     * Marker written by setValueForCheckScreen. The value "closeApp" makes the next interstitial
     * dismissal open Feedback instead of loading another interstitial.
     */
    public static String strScreenCheck = "";

    /**
     * Six ad unit slots filled by loadApp. Index 1 is read by the banner, index 2 by the
     * interstitial and index 3 by the rewarded ad.
     */
    public static final String[] stringID = {"","","","","",""};
    /**
     * Thirteen product slots. Indexes 0 to 11 are registered as consumables, and index 12 is the
     * single non-consumable whose ownership turns on removeAds.
     */
    public static final String[] inAppID = {"","","","","","","","","","","","","",};
    /**
     * Read from resources in onCreate and placed into the share text by ShareImageJNI and
     * SharePoster.
     */
    public static String appName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The helper must be built before loadUserPreferences reads the flag from the default
        // shared preferences, so this step has to come first.
        new SharedPrefsHelper.Builder()
                .setContext(this.getApplicationContext())
                .setUseDefaultSharedPreference(true)
                .build();

        // Runs before any ad load, so removeAds is already known when the banner and interstitial
        // checks below read it.
        loadUserPreferences();

        appName = getResources().getString(R.string.app_name);

        // Keeps the display on while this activity is in front.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!isTaskRoot()) {
            // Only the task root goes on; a second instance is closed right away.
            this.finish();

            Log.w("_AppActivaly", "[Workaround] Ignore the activity started from icon!");
            return;
        }

        // Assigned only after the task-root check, so a duplicate instance returns early and never
        // replaces the static reference.
        _activiy = this;



        // The two native init calls run before initializeBillingClient. That method copies inAppID
        // at the moment it runs, so product IDs written afterwards are not registered with
        // billing.
        initInApp();
        initGameViaNative();

        initializeBillingClient();




        // Set up the consent manager.
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // Gather consent.
        googleMobileAdsConsentManager.gatherConsent(
                _activiy, consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(
                                TAG,
                                String.format("%s: %s",
                                        consentError.getErrorCode(),
                                        consentError.getMessage()));
                    }

                    // Consent may allow ads only after this callback. Repeated calls do not
                    // initialize the SDK twice, because initializeMobileAdsSdk returns early after
                    // its first run.
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }
                });
        // Test Device Ids
        List<String> testDeviceIds = Arrays.asList("9E924E0E1233AE43FF82EDC622564C66", "DD5784051F735EC93A2ACD7B8151997A");
        // Registers the listed devices as test devices for every later ad request. It is set
        // before the SDK init and the loads below so that those requests carry it.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build(); MobileAds.setRequestConfiguration(requestConfiguration);


        // Attempts to load ads using consent obtained in a previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Covers consent stored in an earlier session. In a fresh instance
            // initialLayoutComplete is still false here, so this call only initializes the SDK and
            // leaves the loads to the branch below.
            initializeMobileAdsSdk();
        }

        // In a fresh instance this getAndSet returns false, so the else branch loads ads once here
        // and leaves the flag true. If consent arrives later, initializeMobileAdsSdk sees the flag
        // at its own check and loads them there instead. Either way the banner, interstitial and
        // rewarded loads start once, after the SDK is initialized.
        if (initialLayoutComplete.getAndSet(true)) {

        }else{
            // Loads happen only when consent allows ads. removeAds skips the banner and the
            // interstitial, but the rewarded ad loads either way.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                if(!_activiy.removeAds) {
                    loadBanner();
                    fullscreenad();
                }
                loadRewardedVideoAd();

            }
        }


    }



    /**
     * Builds an adaptive banner inside a new RelativeLayout, appends that layout to the game frame
     * and pins the banner to the bottom center. Each call adds another container and replaces
     * mAdView.
     */
    private void loadBanner() {
        mAdView = new AdView(_activiy);
        // Slot 1 of stringID is the banner unit; it must be set before this call.
        mAdView.setAdUnitId(stringID[1]);
        mAdView.setAdSize(getAdSize());

        RelativeLayout relativeLayout = new RelativeLayout(_activiy);
        mFrameLayout.addView(relativeLayout);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(mAdView, adParams);

        // The load is started while the view is hidden and disabled. A successful load only
        // notifies native code, and the banner stays invisible until showAd is called.
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setVisibility(View.GONE);
        mAdView.setEnabled(false);

        // Create an ad listener.
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                System.out.println("Ad loaded:Banner");
                // Tells native code that a banner is ready; the view itself stays hidden here.
                ShowBannerAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError)
            {
                Log.d("Ads",adError.toString());
                // Tells native code that no banner is available, so it can stop asking to show
                // one.
                HideBannerAd();
            }

            @Override
            public void onAdClicked()
            {
            }
        });
    }


    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so the first call sees false and continues, and every
        // later call returns at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(_activiy, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // True only after onCreate has passed its getAndSet. Before that point, onCreate's own
        // branch starts the banner, interstitial and rewarded loads.
        if (initialLayoutComplete.get()) {
            if(!_activiy.removeAds) {
                loadBanner();
                fullscreenad();
            }
            loadRewardedVideoAd();

        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411.4, which is
        // truncated to 411 dp, the width the anchored adaptive banner is sized to.
        int adWidth = (int) (widthPixels / density);

        // Return the optimal size depends on the orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(_activiy, adWidth);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files. It comes after super.attachBaseContext so the base
        // context is already attached.
        MultiDex.install(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    //========================================Admob===================================================
    public static void loadApp(final String id1, final String id2, final String id3, final String id4, final String id5, final String id6) {
        // The copy runs on the UI thread. An ad load that runs before this Runnable executes reads
        // the previous slot values.
        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stringID[0] = id1;
                stringID[1] = id2;
                stringID[2] = id3;
                stringID[3] = id4;
                stringID[4] = id5;
                stringID[5] = id6;
            }
        });
    }

    public static void loadInApp(final String id1, final String id2, final String id3, final String id4, final String id5, final String id6, final String id7, final String id8, final String id9, final String id10, final String id11, final String id12, final String id13   ) {
        // Same UI-thread copy for the thirteen product IDs. initializeBillingClient only sees the
        // values present when it runs.
        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inAppID[0] = id1;
                inAppID[1] = id2;
                inAppID[2] = id3;
                inAppID[3] = id4;
                inAppID[4] = id5;
                inAppID[5] = id6;
                inAppID[6] = id7;
                inAppID[7] = id8;
                inAppID[8] = id9;
                inAppID[9] = id10;
                inAppID[10] = id11;
                inAppID[11] = id12;
                inAppID[12] = id13;
            }
        });
    }


    // ads functions
    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onPause() {
        // Pauses the banner along with the activity. Any exception is swallowed, so the lifecycle
        // call always completes.
        super.onPause();
        try {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        catch(Exception e){
           System.out.print("Fail..");
        }
    }

    @Override
    public void onResume() {
        // Resumes the banner's refresh after onPause.
        super.onResume();
        try {
            if (mAdView != null) { mAdView.resume(); }
        }
        catch(Exception e){
            System.out.print("Fail..");
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy. The billing connection is released after
        // it, and only if it was created.
        try {
            if (mAdView != null) { mAdView.destroy(); }
        }
        catch(Exception e){
            System.out.print("Fail..");
        }
        super.onDestroy();
        if(billingConnector != null){
            billingConnector.release();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Forwards to the native myInternetMessage on this instance.
     */
    public void goThere() {
        myInternetMessage();
    }

    /**
     * Reports to native code whether an interstitial is ready and ads are not removed, through
     * AvailAd if so and NotAvailAd otherwise. When called from a non-UI thread the check is
     * posted, so the answer can come after this method returns.
     */
    public static void isAvailAd()
    {
        System.out.println("showInterstitial1 CAlled");
        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mInterstitialAd!=null && !_activiy.removeAds) {
                        AvailAd();
                    }
                    else
                    {
                        NotAvailAd();
                    }
                }
                catch(Exception e){
                    System.out.print("Fail..");
                }
            }
        });
        System.out.println("showInterstitial4 CAlled");
    }

    public static native void AvailAd();
    public static native void NotAvailAd();
    public static native void ShowBannerAd();
    public static native void HideBannerAd();

    //===============check admob add=====
    public static void loadAdmob()
    {
        System.out.println("showInterstitial1 CAlled");
        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mInterstitialAd!=null && !_activiy.removeAds) {
                        mInterstitialAd.show(_activiy);
                        System.out.println("showInterstitial2 CAlled");
                    }
                    else
                    {
                        System.out.println("showInterstitial3 CAlled");
                        fullscreenad();
                    }
                }
                catch(Exception e){
                    System.out.print("Fail..");
                }
            }
        });
        System.out.println("showInterstitial4 CAlled");
    }

    public static native void initGameViaNative();

    public static native void initInApp();


    //============call from java file to cpp===============
    public static native void myCppFunction();

    /**
     * Called when no rewarded ad is ready to show, and through goThere.
     */
    public native void myInternetMessage();

    //=================Interstitial&Video Ads====================

    private static InterstitialAd mInterstitialAd;
    /**
     * Starts an interstitial load with unit stringID[2]. mInterstitialAd stays null until a load
     * succeeds and goes back to null on load failure, dismissal or failed show, so isAvailAd
     * reports it as unavailable in those states. A dismissal chains the next load unless the close
     * marker is set.
     */
    public static void fullscreenad()
    {
        if(!_activiy.removeAds) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(_activiy, stringID[2], adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error.
                    Log.i(TAG, loadAdError.getMessage());
                    mInterstitialAd = null;
                }
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    Log.i(TAG, "Ad loaded:Interstitial");
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            mInterstitialAd = null;
                            Log.d("TAG", "The Interstitial ad was dismissed.");

                            // The "closeApp" marker opens Feedback once, then clears the marker
                            // without reloading, so later dismissals reload again.
                            if (strScreenCheck.compareTo("closeApp") == 0) {
                                Intent intent = new Intent(_activiy, Feedback.class);
                                _activiy.startActivity(intent);
                                strScreenCheck= "";
                                System.out.println("not call fullscreenad");

                            } else {
                                System.out.println("call fullscreenad");
                                fullscreenad();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            mInterstitialAd = null;
                            Log.d("TAG", "The Interstitial ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d("TAG", "The Interstitial ad was shown.");
                        }
                    });
                }
            });

        } else {
            Log.d("BillingConnector", "Remove Ads Purchased so no ads request.");
        }
    }


    public static void loadAdcolony_Reward()
    {
        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRewardedVideoAd != null) {
                        mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Reward Ad was shown.");
                                mRewardedVideoAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "Reward Ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Reward Ad was dismissed.");
                                 _activiy.loadRewardedVideoAd();
                            }
                        });
                        mRewardedVideoAd.show(_activiy, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                Log.d(TAG, "The user earned the reward.");
                                // The reward reaches native code only through this listener.
                                // Dismissing an ad without earning the reward triggers only the
                                // reload.
                                myCppFunction();
                            }
                        });
                    }
                    else{ _activiy.myInternetMessage(); }
                }catch (Exception e){
                    System.out.print("Fail..");
                }
            }
        });
    }

    //=================Banner Ads====================

    public static void showAd() {
        // Visibility and the enabled state change together. Nothing happens before loadBanner has
        // created the view.
        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (_activiy.mAdView != null) {
                        _activiy.mAdView.setVisibility(View.VISIBLE);
                        _activiy.mAdView.setEnabled(true);
                    }
                }
                catch(Exception e){
                    System.out.print("Fail..");
                }
            }
        });
    }

    public static void hideAd() {
        // The mirror of showAd: the banner becomes GONE, so it takes no layout space, and it is
        // disabled.
        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (_activiy.mAdView != null) {
                        _activiy.mAdView.setVisibility(View.GONE);
                        _activiy.mAdView.setEnabled(false);
                    }
                }
                catch(Exception e){
                    System.out.print("Fail..");
                }
            }
        });
    }

    /**
     * Finishes the instance held in _activiy.
     */
    public void removeActivity() {
        _activiy.finish();
    }

    /**
     * Skips the request while an ad is held. Two calls made before the first load completes each
     * start a request, and whichever result arrives last is the one kept.
     */
    private void loadRewardedVideoAd() {
        if (mRewardedVideoAd == null) {
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error.
                    Log.d(TAG, loadAdError.getMessage());
                    mRewardedVideoAd = null;

                    Log.d(TAG, "Rewarded Ad was loaded.");
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    mRewardedVideoAd = rewardedAd;
                    System.out.println("Ad loaded:Reward");

                }
            };
            // Slot 3 of stringID is the rewarded unit.
            RewardedAd.load(_activiy, stringID[3],
                    new AdRequest.Builder().build(), adLoadCallback);
        }
    }

    /**
     * Stores the marker that the interstitial dismissal handler reads. The value "closeApp1"
     * instead opens Feedback at once and clears the marker, without any ad involved.
     */
    public static void setValueForCheckScreen(final String strCheckScreen) {

        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                strScreenCheck = strCheckScreen;
                if (strScreenCheck.compareTo("closeApp1") == 0) {
                    Intent intent = new Intent(_activiy, Feedback.class);
                    _activiy.startActivity(intent);
                    strScreenCheck = "";
                }
            }
        });
    }

    /**
     * Parses the given link and hands it to whichever app handles ACTION_VIEW for that URI.
     */
    public static void showMoreApps(final String moreLink) {

        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreLink));
                _activiy.startActivity(intent);
            }
        });
    }


    //=============================================No Ads==================================================

    public static native void onPurchaseSuccess(String productID);
    private static native void setRemoveAdsStatus(boolean status);
    ///===============In app purchases



    private static BillingConnector billingConnector;
    /**
     * Appended to on each onProductsPurchased callback, one entry per purchase, including the
     * non-consumable.
     */
    private final List<PurchaseInfo> purchasedInfoList = new ArrayList<>();
    private final List<ProductInfo> fetchedProductInfoList = new ArrayList<>();

    /**
     * Reloads removeAds from storage. Native code is told only when the flag is true, so a false
     * value leaves the native state as it was.
     */
    private void loadUserPreferences() {
        removeAds = SharedPrefsHelper.getBoolean("removeAds", false);
        if (removeAds) {
            setRemoveAdsStatus(removeAds);
            Log.d("BillingConnector", "Purchase Remove Ads: " + removeAds);
        }
        Log.d("BillingConnector", "Remove Ads Value: " + removeAds);
    }

    /**
     * Registers inAppID slots 0 to 11 as consumables and slot 12 as the one non-consumable, turns
     * on auto-acknowledge and auto-consume, and connects. Every callback maps a product back to
     * its slot with a case-insensitive match.
     */
    private void initializeBillingClient() {
        //consumables ids
        List<String> consumables = new ArrayList<String>();
        consumables.add(inAppID[0]);
        consumables.add(inAppID[1]);
        consumables.add(inAppID[2]);
        consumables.add(inAppID[3]);
        consumables.add(inAppID[4]);
        consumables.add(inAppID[5]);
        consumables.add(inAppID[6]);
        consumables.add(inAppID[7]);
        consumables.add(inAppID[8]);
        consumables.add(inAppID[9]);
        consumables.add(inAppID[10]);
        consumables.add(inAppID[11]);

        //non-consumables ids
        List<String> nonConsumables = new ArrayList<String>();
        nonConsumables.add(inAppID[12]);

        // The public key comes from a string resource. The event listener is attached after
        // connect() is called.
        billingConnector = new BillingConnector(_activiy, getString(R.string.public_key))
                .setConsumableIds(consumables)
                .setNonConsumableIds(nonConsumables)
                .autoAcknowledge()
                .autoConsume()
                .enableLogging()
                .connect();
        billingConnector.setBillingEventListener(new BillingEventListener() {

            @Override
            public void onProductsFetched(@NonNull List<ProductInfo> productDetails) {
            }

            @Override
            public void onPurchasedProductsFetched(@NonNull ProductType productType, @NonNull List<PurchaseInfo> purchases) {
                // Restores the remove-ads product from past purchases. Any acknowledged purchase
                // of inAppID[12] writes the preference while removeAds is false. The toast and the
                // reload run once per callback, however many purchases match.
                boolean restored = false;
                for (PurchaseInfo purchase : purchases) {
                    String product = purchase.getProduct();
                    boolean isAcknowledge = purchase.isAcknowledged();
                    if (!removeAds && product.equalsIgnoreCase(inAppID[12]) && isAcknowledge) {
                        SharedPrefsHelper.putBoolean("removeAds", true);
                        setRemoveAdsStatus(removeAds);
                        Log.d("BillingConnector", "adFree value: " + removeAds +" " + product);
                        restored = true;
                    }
                }

                if (restored) {
                    Toast.makeText(_activiy, "The previous purchase was successfully restored.", Toast.LENGTH_SHORT).show();
                    loadUserPreferences();
                }
            }

            @Override
            public void onProductsPurchased(@NonNull List<PurchaseInfo> purchases) {
                // Only logs and records the purchases. The consumable itself is credited later, in
                // onPurchaseConsumed, after the auto-consume completes.
                for (PurchaseInfo purchase : purchases) {
                    String product = purchase.getProduct();
                    String purchaseToken = purchase.getPurchaseToken();
                    if (product.equalsIgnoreCase(inAppID[0])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[1])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[2])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[3])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[4])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[5])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[6])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[7])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[8])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[9])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[10])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    if (product.equalsIgnoreCase(inAppID[11])) {
                        Log.d("BillingConnector", "Product purchased: " + product);
                        Log.d("BillingConnector", "Purchase token: " + purchaseToken);
                    }

                    purchasedInfoList.add(purchase);
                }
            }

            @Override
            public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase) {
                // Only the non-consumable is handled here. It writes the preference, shows a toast
                // and reloads removeAds; consumables are handled on consumption instead.
                String product = purchase.getProduct();
                if (product.equalsIgnoreCase(inAppID[12])) {
                    SharedPrefsHelper.putBoolean("removeAds", true);
                    setRemoveAdsStatus(removeAds);
                    Log.d("BillingConnector", "Acknowledged: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    loadUserPreferences();
                }
            }

            @Override
            public void onPurchaseConsumed(@NonNull PurchaseInfo purchase) {
                // Each matching slot credits native code through onPurchaseSuccess. The checks are
                // independent ifs, so if two slots held the same ID, one purchase would be
                // credited twice.
                String product = purchase.getProduct();

                if (product.equalsIgnoreCase(inAppID[0])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[0]);
                }

                if (product.equalsIgnoreCase(inAppID[1])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[1]);
                }

                if (product.equalsIgnoreCase(inAppID[2])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[2]);
                }

                if (product.equalsIgnoreCase(inAppID[3])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[3]);
                }

                if (product.equalsIgnoreCase(inAppID[4])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[4]);
                }

                if (product.equalsIgnoreCase(inAppID[5])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[5]);
                }

                if (product.equalsIgnoreCase(inAppID[6])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[6]);
                }

                if (product.equalsIgnoreCase(inAppID[7])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[7]);
                }

                if (product.equalsIgnoreCase(inAppID[8])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[8]);
                }

                if (product.equalsIgnoreCase(inAppID[9])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[9]);
                }

                if (product.equalsIgnoreCase(inAppID[10])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[10]);
                }

                if (product.equalsIgnoreCase(inAppID[11])) {
                    Log.d("BillingConnector", "Consumed: " + product);
                    Toast.makeText(_activiy, "The purchase was successfully made.", Toast.LENGTH_SHORT).show();
                    onPurchaseSuccess(inAppID[11]);
                }
            }

            @Override
            public void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse response) {
                // Only ITEM_ALREADY_OWNED changes storage, and it writes back the current
                // in-memory removeAds value. Every error type is then logged with its code and
                // message.
                switch(response.getErrorType()) {
                    case ITEM_ALREADY_OWNED:
                    if (removeAds) {
                        SharedPrefsHelper.putBoolean("removeAds", true);
                        Log.d("BillingConnector", "removeAds Already Purchased Value " + removeAds);
                    } else {
                        SharedPrefsHelper.putBoolean("removeAds", false);
                        Log.d("BillingConnector", "Android_InAppID11 Else Already Purchased Value " + removeAds);
                    }
                }
                Log.d("BillingConnector", "Error type: " + response.getErrorType() + " Response code: " + response.getResponseCode() + " Message: " + response.getDebugMessage());
            }


        });

    }

    /**
     * Starts the purchase flow for productId on the UI thread. billingConnector exists only after
     * onCreate has run.
     */
    public static void BuyNormal(String productId) {
        _activiy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                billingConnector.purchase(_activiy, productId);
            }
        });
    }

    /**
     * Counts the active network as connected only when it has Wi-Fi or cellular transport. Any
     * other transport, a missing service, no active network or an exception gives false. From API
     * 23 it reads NetworkCapabilities; below that it reads the older NetworkInfo type.
     */
    public static boolean isConnected() {
        boolean result = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager)  _activiy.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (connManager==null) return result;
                NetworkCapabilities capabilities = connManager.getNetworkCapabilities(connManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        result = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        result = true;
                    }
                }
            } else {
                if (connManager==null) return result;
                NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (ConnectivityManager.TYPE_WIFI == activeNetworkInfo.getType()) {
                        result = true;
                    } else if (ConnectivityManager.TYPE_MOBILE == activeNetworkInfo.getType()) {
                        result = true;
                    }
                }
            }    }
        catch(Exception e){
            System.out.print("Fail..");
        }
        return result;
    }

    /**
     * Copies RenderedImage.jpg from the app files directory into Pictures on external storage as a
     * quality-100 JPEG named with a locale date-time stamp. Without permission it only requests it
     * and returns, and the user is then asked to tap again.
     */
    public static void SaveImageAndroidJNI() {

        if(_activiy.isStoragePermissionGranted()) {
            String path = _activiy.getFilesDir().getPath() + "/RenderedImage.jpg";
            System.out.println("Paht to check --" + path);

            // decodeFile gives null for a missing or unreadable file. The compress call then
            // throws inside the try below, so the error is only printed.
            Bitmap bitmap = BitmapFactory.decodeFile(path);


            File sd = Environment.getExternalStorageDirectory();
            File dest = new File(sd.getAbsolutePath() + "/Pictures/");
            // mkdirs returns false when the folder already exists; that result is not needed here.
            dest.mkdirs();

            String timeStamp = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
            String fnamePhoto = "Screenshot_" + timeStamp + ".jpg";
            File file = new File(dest, fnamePhoto);

            //create file
            try (OutputStream fOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.flush();
            }
            // error handling
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same copy as SaveImageAndroidJNI, but named with a random 0 to 999 suffix. A repeated number
     * overwrites the older file. The copy is then shared through a chooser; if it can't be written,
     * nothing is shared.
     */
    public static void ShareImageJNI() {
        if(_activiy.isStoragePermissionGranted()) {
            String path = _activiy.getFilesDir().getPath() + "/RenderedImage.jpg";
            System.out.println("Paht to check --" + path);

            // As in SaveImageAndroidJNI, a null bitmap makes compress throw inside the try, and
            // the catch then returns before anything is shared.
            Bitmap bitmap = BitmapFactory.decodeFile(path);

            File sd = Environment.getExternalStorageDirectory();
            File dest = new File(sd.getAbsolutePath() + "/Pictures/");
            dest.mkdirs();

            // Generate a random integer between 0 and 999
            int randomInt = new Random().nextInt(1000);
            System.out.println("Random Integers: " + randomInt);

            String fnamePhoto = "CookingWorld" + randomInt + ".jpg";
            File file = new File(dest, fnamePhoto);

            //create file
            try (OutputStream fOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.flush();
            }
            // error handling
            catch (Exception e) {
                e.printStackTrace();
                return;
            }


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Lets the chosen app read the FileProvider content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String title = "I recommended to Play " + appName + " Game by Example Studio ";
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/developer?id=Example+Studio");

            String strAppLink = "https://play.google.com/store/apps/details?id=" + _activiy.getPackageName();
            System.out.printf("YOUR PACKAGE NAME: %s", strAppLink);

            Uri uri = Uri.parse(strAppLink);
            // The authority must match the FileProvider declared for this app. getUriForFile
            // throws IllegalArgumentException for a file outside that provider's configured paths.
            Uri imgContentUri = FileProvider.getUriForFile(
                    getContext(),
                    "com.crazyplex.worldcookingexpress.fileprovider",
                    file
            );

            // Each EXTRA_TEXT put replaces the earlier one. Only title followed by the store link
            // reaches the receiving app.
            intent.putExtra(Intent.EXTRA_TEXT, uri.toString());
            intent.putExtra(Intent.EXTRA_TEXT, title+uri);
            intent.putExtra(Intent.EXTRA_STREAM, imgContentUri); // should be stored somewhere on disk prior to sharing
            intent.setDataAndType(imgContentUri, "image/*"); // set image type
            _activiy.startActivity(Intent.createChooser(intent, "Share Image"));
        }
    }

    /**
     * Opens a mail chooser with a percent-encoded subject and a body listing the package name,
     * Android release, device and app version. If the model string already starts with the
     * manufacturer string (a case-sensitive check), the manufacturer is not repeated.
     */
    public static void ShareMail() {

        String appId = _activiy.getPackageName();


        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String deviceName;
        if (model.startsWith(manufacturer)) {
            deviceName = "Device : " + model;
        } else {
            deviceName = "Device : " + manufacturer + " " + model;
        }

        String versionRelease = Build.VERSION.RELEASE;
        // Stays empty when the package lookup fails, so the body then ends with an empty app
        // version.
        String version = "";
        try {
            PackageInfo pInfo = _activiy.getPackageManager().getPackageInfo(_activiy.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // setData below clears this type, so the intent goes out with only the mailto data, which
        // ACTION_SENDTO matches handlers against.
        intent.setType("plain/text");
        intent.setData(
                Uri.parse("mailto:care@studio.example?cc=&subject="
                        + Uri.encode("Player Feedback : Cooking World Express")
                        + "&body=" + Uri.encode("Package Name : " + appId + "\n" + "Android Version : " + versionRelease + "\n" + deviceName + "\nApp Version : " + version)));

        _activiy.startActivity(Intent.createChooser(intent, "Contact Us"));
    }

    /**
     * Writes the bundled poster image to Pictures as CookingWorld plus a 0 to 999 number, then
     * shares it with the title and the store link. Unlike ShareImageJNI, a write failure is
     * rethrown as a RuntimeException.
     */
    public static void SharePoster() {

        if(_activiy.isStoragePermissionGranted()) {
            Bitmap image = BitmapFactory.decodeResource(_activiy.getResources(), R.mipmap.shareposter);
            // Generate a random integer between 0 and 999
            int randomInt = new Random().nextInt(1000);
            System.out.println("Random SharePoster: " + randomInt);

            String imageName = "CookingWorld"+randomInt;
            // The same number can come up twice, and the later write then replaces the earlier
            // file of that name.
            File file = new File(Environment.getExternalStorageDirectory() + "/Pictures/" + imageName + ".jpg");

            // Get the Image's file URI
            Uri imgContentUri = FileProvider.getUriForFile(
                    getContext(),
                    "com.crazyplex.worldcookingexpress.fileprovider",
                    file
            );

            try {
                FileOutputStream out = new FileOutputStream(file);
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();

                out.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String title = "I recommended to Play " + appName + " Game by Example Studio ";
            share.putExtra(Intent.EXTRA_SUBJECT, title);
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/developer?id=Example+Studio");

            String strAppLink = "https://play.google.com/store/apps/details?id=" + _activiy.getPackageName();
            System.out.printf("YOUR PACKAGE NAME: %s", strAppLink);

            Uri uri = Uri.parse(strAppLink);
            share.putExtra(Intent.EXTRA_TEXT, title + "\n" + uri.toString());
            share.putExtra(Intent.EXTRA_STREAM, imgContentUri); // should be stored somewhere on disk prior to sharing
            share.setDataAndType(imgContentUri, "image/*"); // set image type
            // A null chooser title lets the system use its default title.
            _activiy.startActivity(Intent.createChooser(share, null));
        }
    }

    /**
     * From API 33 it checks READ_MEDIA_IMAGES; below that, WRITE_EXTERNAL_STORAGE. When the
     * permission is missing it fires the request and returns false at once. The answer arrives
     * later in onRequestPermissionsResult, so the share or save must be triggered again.
     */
    public boolean isStoragePermissionGranted(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(!(ContextCompat.checkSelfPermission(_activiy, Manifest.permission.READ_MEDIA_IMAGES)== PackageManager.PERMISSION_GRANTED)){
                ActivityCompat.requestPermissions(_activiy, new  String [] {Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_WRITE_STORAGE);
                return false;
            }
            else{
                return true;
            }
        }
        else {
            if (!(ContextCompat.checkSelfPermission(_activiy, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(_activiy, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_WRITE_STORAGE:
                // An empty grantResults array, which the platform gives when the request is
                // interrupted, falls into the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getBaseContext(),"Please Tap Share Button Again!",Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(getBaseContext(),"The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission",Toast.LENGTH_LONG).show();
                }
                break;
            default:

                break;
        }
    }



    public void onRewardedVideoCompleted() {}

    public void onRewardedVideoAdLeftApplication() {}

    /**
     * Starts a new rewarded load, which does nothing while an ad is still held.
     */
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    public void onRewardedVideoAdOpened() {}

    public void onRewardedVideoStarted() {}

    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    public void onRewardedVideoAdLoaded() {}
}
