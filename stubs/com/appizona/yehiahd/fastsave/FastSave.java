/* Stand-in for the FastSave library: a singleton reading flags from SharedPreferences. */
package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store over one SharedPreferences file. Nothing in the app writes REMOVE_ADS or
 * GOOGLE_PLAY_STORE_USER_ONLY (billing and the store's install check would), so they read as
 * the caller's defaults.
 */
public class FastSave {
    private static FastSave instance;
    private final SharedPreferences prefs;

    private FastSave(Context context) {
        prefs = context.getSharedPreferences("FastSave", Context.MODE_PRIVATE);
    }

    /** Must run once (in the Application) before getInstance. */
    public static void init(Context context) {
        instance = new FastSave(context);
    }

    public static FastSave getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
