// Stand-in for the User Messaging Platform, consent for ads (not rebuilt here): no consent form is required.
package com.google.android.ump;

public class ConsentRequestParameters {

    /**
     * This builder takes no settings, unlike the platform's.
     */
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
