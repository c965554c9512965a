/*
 * Wraps two private SharedPreferences files behind static getters and setters. PREF_NAME holds
 * session data that clearAllPreferences wipes, and PERMANENT_PREF_NAME holds values that survive
 * that wipe. Every method looks the file up again from the given Context and stores it in the
 * shared static field before use, so no call depends on an earlier one. Writes use apply, which
 * updates the in-memory values at once and saves to disk in the background.
 */
package com.app.gtbs.assests;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    /**
     * Reassigned by every method and never read across calls; it only holds whichever file was
     * opened last.
     */
    private static SharedPreferences preferences;

    public static final String PREF_NAME = PreferenceHelper.class.getName();
    /**
     * getName gives the fully qualified class name, so this file is
     * com.app.gtbs.assests.PreferenceHelperremember, distinct from PREF_NAME.
     */
    public static final String PERMANENT_PREF_NAME = PreferenceHelper.class.getName() + "remember";

    /**
     * Sets the preference.
     *
     * @param c     the context
     * @param KEY   the key
     * @param value the value
     */
    public static void setStringPreference(Context c, String KEY, String value) {
        preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Concatenating with an empty string turns a null value into the four-letter text null
        // instead of removing the key.
        editor.putString(KEY, "" + value);
        editor.apply();
    }

    public static void setSession(Context c, String KEY, boolean value) {
        preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY, value);
        editor.apply();
    }


    public static boolean isGetSession(Context c, String KEY) {
        preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return preferences.getBoolean(KEY, false);

    }


    public static String getStringPreference(Context context, String KEY) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY, "");
    }

    public static void setViralNewsCountDate(Context c, String KEY, String value) {
        preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY, value);
        editor.apply();
    }

    public static String getViralNewsCountDate(Context context, String KEY) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY, "2019-04-21");
    }


    public static void setViralNewsCount(Context c, String KEY, int value) {
        preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY, value);
        editor.apply();
    }

    public static int getViralNewsCount(Context context, String KEY) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A key never written returns 1, not 0.
        return preferences.getInt(KEY, 1);
    }

    /**
     * Sets the preference.
     *
     * @param c     the context
     * @param KEY   the key
     * @param value the value
     */
    public static void setNewsDate(Context c, String KEY, String value) {
        preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored unchanged, so a null here removes the key and a later read through
        // getNewsCountDate returns its fixed default date.
        editor.putString(KEY, value);
        editor.apply();
    }

    public static String getNewsCountDate(Context context, String KEY) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY, "2019-04-22");
    }

    /**
     * Clear all preferences.
     *
     * @param c the context
     */
    public static void clearAllPreferences(Context c) {
        preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Only PREF_NAME is cleared; values stored with setPermanentStringPreference stay.
        preferences.edit().clear().apply();
    }


    /*set permanent preference*/
    public static void setPermanentStringPreference(Context c, String KEY, String value) {
        preferences = c.getSharedPreferences(PERMANENT_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY, "" + value);
        editor.apply();
    }

    public static String getPermanentStringPreference(Context context, String KEY) {
        preferences = context.getSharedPreferences(PERMANENT_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY, "");
    }




}
