/*
 * Reads and writes SharedPreferences values in private mode and picks the typed getter or setter
 * from the runtime class of the default or written value; the short getString and setString forms
 * use the "qb_ad_sdk" file.
 */
package com.qb.adsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，值的类型按默认值/写入值决定
 */
public class SPUtils {
    private static final String DEFAULT_FILE = "qb_ad_sdk";

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String file, String key, T def) {
        SharedPreferences sp = sp(context, file);
        Object value;
        // Types are checked in the order Integer, Long, Boolean, Float, then String; for example,
        // a def of 0L reads with getLong. A null def reads a String, and a def of another type
        // such as Double fails the String cast with ClassCastException. A stored value of a
        // different type also makes SharedPreferences throw.
        if (def instanceof Integer) {
            value = sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            value = sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            value = sp.getFloat(key, (Float) def);
        } else {
            value = sp.getString(key, (String) def);
        }
        return (T) value;
    }

    /**
     * Same lookup, with the file name as the first argument.
     */
    public static <T> T get(String file, Context context, String key, T def) {
        return get(context, file, key, def);
    }

    public static void put(String file, Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, file).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Values of other types are stored as their text, so Double 1.5 becomes "1.5"; a null
            // value removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static void setLong(String file, Context context, String key, long value) {
        sp(context, file).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context, DEFAULT_FILE).getString(key, def);
    }

    public static String getString(String file, Context context, String key, String def) {
        return sp(context, file).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        sp(context, DEFAULT_FILE).edit().putString(key, value).apply();
    }
}
