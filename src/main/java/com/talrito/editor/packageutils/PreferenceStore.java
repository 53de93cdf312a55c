/*
 * Lazily creates one wrapper around the private preferences file and hands out that same instance
 * on every call. putInt writes in the background through apply.
 */
package com.talrito.editor.packageutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, one instance for the whole app.
 */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the instance does not
            // hold on to an activity.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
