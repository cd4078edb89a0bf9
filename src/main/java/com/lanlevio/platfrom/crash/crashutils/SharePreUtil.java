/*
 * Reads and writes booleans and longs in one private preferences file. Every call opens the file
 * by name through getSp, so callers only pass a Context and a key.
 */
package com.lanlevio.platfrom.crash.crashutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述:
 *  SharedPreferences 工具类; every value lives in the one file "yzx_sdk_sp".
 */
public class SharePreUtil {

    private static final String SP_NAME = "yzx_sdk_sp";

    private static SharedPreferences getSp(Context context) {
        // Asks the Context for the named file on each call; Android returns the same instance for
        // the same name within a process.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a getBoolean that
        // follows sees the new value, while a process kill right away can lose it.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Returns defValue when the key is absent; a key stored under another type makes the
        // lookup throw ClassCastException.
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }
}
