/*
 * Stores gesture settings in their own preferences file, gesture_data. Booleans are kept as
 * booleans; any other value is stored as its String.valueOf text and comes back as a String.
 */
package com.sydavio.gesture;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手势相关的本地存储，独立于应用的 SharedPreferences；值按其类型存取
 */
public class SPUtils {
    private static final String FILE_NAME = "gesture_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // commit writes synchronously, so a get right after a put sees the new value.
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // The type of defaultValue picks the getter, so a key must be read with the same kind of
        // default it was written with; a null default becomes the text "null".
        return sp.getString(key, String.valueOf(defaultValue));
    }
}
