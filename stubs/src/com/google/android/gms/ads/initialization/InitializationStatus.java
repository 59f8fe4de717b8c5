// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here; no ad server).
package com.google.android.gms.ads.initialization;

/**
 * An empty class here, unlike the SDK's interface with adapter statuses.
 */
public class InitializationStatus {
}
