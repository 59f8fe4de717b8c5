// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here; no ad server).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The full given width, at the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed here, while the SDK derives it from the device and the given width.
        return new AdSize(width, 50);
    }
}
