// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here; no ad server).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner. A destroyed banner reports nothing more to its listener. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // There is no check that the size and unit id were set; the SDK throws
        // IllegalStateException in that case.
        LoadAdError.request("banner", adUnitId, error -> {
            if (destroyed || adListener == null) {
                return;
            }
            if (error == null) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
