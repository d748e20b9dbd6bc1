/*
 * Wraps one private SharedPreferences file: DaoManager keeps the current game name in it through
 * get, and getInt and setInt serve the other keys.
 */
package com.welrimex.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide int settings in SharedPreferences, shared by every saved game.
 */
public final class DaoPreferences {

    private static final String FILE = "dao_preferences";

    private DaoPreferences() {
    }

    static SharedPreferences get(Context context) {
        // The application context makes every caller, whatever its own context, reach the same
        // file.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return get(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
