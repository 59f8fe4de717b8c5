// Stand-in for the User Messaging Platform, consent for ads (not rebuilt here): no consent form is required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** No form is required here: it is dismissed at once without an error. */
    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // The listener runs inside this call, whereas the platform reports dismissal later.
        listener.onConsentFormDismissed(null);
    }
}
