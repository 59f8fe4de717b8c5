// Stand-in for the User Messaging Platform, consent for ads (not rebuilt here): no consent form is required.
package com.google.android.ump;

/**
 * Has no show method, unlike the platform's ConsentForm.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
