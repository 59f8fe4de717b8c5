/*
 * Keeps one SharedPreferences in a static field that the Builder sets: either the default
 * preferences or a private file named after the package. getBoolean and putBoolean read and write
 * booleans in that field. build must run before either of them, or they throw NullPointerException
 * on the unset field.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's shared preferences, set up once by the Builder in onCreate.
 */
public class SharedPrefsHelper {

    private static SharedPreferences preferences;

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value is visible to the next
        // getBoolean at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static class Builder {
        private Context context;
        private boolean useDefaultSharedPreference;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefaultSharedPreference) {
            this.useDefaultSharedPreference = useDefaultSharedPreference;
            return this;
        }

        public void build() {
            preferences = useDefaultSharedPreference
                    ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }
}
