/*
 * Stores app settings in one private SharedPreferences file through a process-wide handle. The
 * constructor registers itself as that handle, setData writes a boxed value according to its
 * runtime type, and the getPref overloads read a value back with an unchecked cast to the caller's
 * type.
 */
package com.drarolor.drarolor.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefShr {
    public static final String PREF_FB_NATIVID = "PREF_FB_NATIVID";
    public static final String PREF_GOO_NATIVID = "PREF_GOO_NATIVID";

    public static final String PREF_FIREKEY_MORE = "PREF_FIREKEY_MORE";
    public static final String PREF_APP_ID = "PREF_APP_ID";
    public static final String PREF_APP_VERSION = "PREF_APP_VERSION";
    public static final String PREF_AD_SHOW_TIME = "PREF_AD_SHOW_TIME";
    public static final String PREF_DESCRIPTION = "PREF_DESCRIPTION";

    public static final String PREF_INTER_FB = "PREF_INTER_FB";
    public static final String PREF_INTER_GOOGLE = "PREF_INTER_GOOGLE";
    public static final String PREF_BANNER_FB = "PREF_BANNER_FB";
    public static final String PREF_BANNER_GOOGLE = "PREF_BANNER_GOOGLE";
    public static final String PREF_MOREAPP_ID = "PREF_MOREAPP_ID";


    public static final String PREF_APP_NAME = "QuickenLoan";
    public SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static PrefShr instance;
    public static final int MODE = Context.MODE_PRIVATE;


    /**
     * Each construction replaces the shared instance; getPrefsHelper returns null until one has
     * been built.
     */
    public PrefShr(Context context) {
        instance = this;
        sharedPreferences = context.getSharedPreferences(
                PREF_APP_NAME, Context.MODE_PRIVATE);
    }

    public static PrefShr getPrefsHelper() {
        return instance;
    }

    public void delete(String key) {
        if (sharedPreferences.contains(key)) {
            sharedPreferences.edit().remove(key).commit();
        }
    }

    /**
     * The old value is removed and committed first through a separate editor, then the new one is
     * put and committed. A null value therefore just deletes the key, an Enum is stored as its
     * toString, and any other type throws after the old value is already gone.
     */
    public void setData(String key, Object value) {
        editor = sharedPreferences.edit();

        delete(key);
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof String)
            editor.putString(key, ((String) value));
        else if (value instanceof Enum)
            editor.putString(key, value.toString());
        else if (value != null)
            throw new RuntimeException(
                    "Attempting to save non-primitive preference");

        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public <T> T getPref(String key) {
        // Reads from the getAll map with an unchecked cast, so a stored value of another type
        // fails with ClassCastException where the caller assigns it, and an absent key gives null.
        return (T) sharedPreferences.getAll().get(key);
    }

    public <T> T getPref(String key, T def) {
        @SuppressWarnings("unchecked")
        T t = (T) sharedPreferences.getAll().get(key);
        // def is returned when the key has no stored value.
        return t == null ? def : t;
    }

}
