// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here; no ad server).
// A load answers on the main looper: an empty ad unit id fails with this error, any other id loads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** For the stand-in's loaders: logs the request, then answers on the main looper with null for a loaded ad or the error. */
    public static void request(String kind, String adUnitId, Answer answer) {
        Log.i("Ads", "Load " + kind + " " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> answer.onAnswer(adUnitId == null || adUnitId.isEmpty()
                ? new LoadAdError(1, "Invalid request: the ad unit id is empty.", "com.google.android.gms.ads")
                : null));
    }

    public interface Answer {
        void onAnswer(LoadAdError error);
    }
}
