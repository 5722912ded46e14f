/*
 * Thin wrapper that sends info-level messages with the given tag to Android's Log.
 */
package com.sydavio.utils;

import android.util.Log;

public class LogM {

    public static void LOGI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
