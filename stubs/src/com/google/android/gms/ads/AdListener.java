// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here; no ad server).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClicked() {
    }
}
