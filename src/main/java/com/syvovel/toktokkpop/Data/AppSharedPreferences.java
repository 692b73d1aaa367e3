/*
 * Stores boolean and int settings in one private SharedPreferences file named by PREP_NAME, under
 * keys the caller passes in. Each put and clear call opens that file, makes a single edit and
 * queues it with apply. Each getValue call reads one key and returns the caller's default when the
 * key is absent or the read throws. The int-indexed getValue turns an index into one of the three
 * text-hidden keys, so callers can use a number instead of a key string.
 */
package com.syvovel.toktokkpop.Data;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferences {
    private Context context;
    private static final String PREP_NAME = "com.syvovel.toktokkpop";

    /**
     * Holds the same five bookmark key strings as the private constants below, in the same order,
     * so callers can pick one by index.
     */
    public static final String[] PREP_BOOKMARK_FOR_CATEGORY = { "PREP_BOOKMARK_KPOP", "PREP_BOOKMARK_DRAMA", "PREP_BOOKMARK_MOVIES",
            "PREP_BOOKMARK_QUOTES", "PREP_BOOKMARK_INTERNET" };

    private static final String PREP_BOOKMARK_KPOP = "PREP_BOOKMARK_KPOP";
    private static final String PREP_BOOKMARK_DRAMA = "PREP_BOOKMARK_DRAMA";
    private static final String PREP_BOOKMARK_MOVIES = "PREP_BOOKMARK_MOVIES";
    private static final String PREP_BOOKMARK_QUOTES = "PREP_BOOKMARK_QUOTES";
    private static final String PREP_BOOKMARK_INTERNET = "PREP_BOOKMARK_INTERNET";

    public static final String PREP_TEXT_KOREAN_HIDDEN = "PREP_TEXT_KOREAN_HIDDEN";
    public static final String PREP_TEXT_ENGLISH_HIDDEN = "PREP_TEXT_ENGLISH_HIDDEN";
    public static final String PREP_TEXT_ROMAN_HIDDEN = "PREP_TEXT_ROMAN_HIDDEN";

    /**
     * Index 0 is Korean, 1 is English and 2 is Roman; getValue(int, boolean) reads through this
     * order.
     */
    private static final String[] PREP_TEXT_HIDDEN = {PREP_TEXT_KOREAN_HIDDEN, PREP_TEXT_ENGLISH_HIDDEN, PREP_TEXT_ROMAN_HIDDEN};

    public static final String PREP_SOUND_ONOFF = "PREP_SOUND_ONOFF";


    public AppSharedPreferences(Context aContext) {
        context = aContext;
    }

    public void put(String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(PREP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after put already sees the new value.
        editor.apply();
    }

    public void put(String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(PREP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);

        editor.apply();
    }

    public void clear() {
        SharedPreferences prefs = context.getSharedPreferences(PREP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in this file, including bookmarks, hidden-text flags and the sound
        // setting.
        editor.clear();
        editor.apply();
    }

    public boolean getValue(String key, boolean dfValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREP_NAME, Context.MODE_PRIVATE);
        try {
            return prefs.getBoolean(key, dfValue);

        } catch (Exception e) {
            // getBoolean throws ClassCastException when the key holds another type, for example
            // after put(key, 5); that case ends here and returns dfValue.
            return dfValue;
        }
    }

    public boolean getValue(int category, boolean dfValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREP_NAME, Context.MODE_PRIVATE);
        try {
            return prefs.getBoolean(PREP_TEXT_HIDDEN[category], dfValue);

        } catch (Exception e) {
            // An index outside 0..2 throws ArrayIndexOutOfBoundsException and ends here too, so
            // getValue(3, true) returns true.
            return dfValue;
        }
    }

    public int getValue(String key, int dfValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREP_NAME, Context.MODE_PRIVATE);
        try {
            return prefs.getInt(key, dfValue);

        } catch (Exception e) {
            return dfValue;
        }
    }
}
