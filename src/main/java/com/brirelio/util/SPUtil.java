/*
 * Stores and reads strings in the private preferences file. putValue uses apply, which updates
 * memory at once and writes to disk in the background, so a getValue that follows sees the new
 * value.
 */
package com.brirelio.util;

import android.content.Context;

/**
 * Keeps string values in one SharedPreferences file.
 */
public class SPUtil {
    private static final String FILE_NAME = "brirelio_sp";

    public static String getValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
