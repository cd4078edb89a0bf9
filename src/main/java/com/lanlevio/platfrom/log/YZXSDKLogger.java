/*
 * Static wrappers over Android Log that write under one fixed tag; every level except i is gated
 * by the shared, mutable isDebug flag.
 */
package com.lanlevio.platfrom.log;

import android.util.Log;

public class YZXSDKLogger {

    private static final String TAG = "YZX_1.2.1";
    public static boolean isDebug = true;

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, "" + msg);
        }
    }
    public static void i(String msg){
        Log.i(TAG,""+msg);
    }
    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, "" + msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, "" + msg);
        }
    }

    /**
     * The parameter shadows the TAG constant, so this overload logs under the caller's tag.
     */
    public static void d(String TAG, String msg) {
        if (isDebug) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void println(String msg) {
        if (isDebug) {
            System.out.println(msg);
        }
    }
}
