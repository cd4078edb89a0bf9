/*
 * Stand-in for the DJ channel SDK (com.dj.tools): its log helper. Everything goes to logcat under
 * one tag.
 */
package com.dj.tools.utils;

import android.util.Log;

public class DJ_Log {
    /**
     * Logcat tag of every line the channel writes.
     */
    public static final String TAG = "DJ_SDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
