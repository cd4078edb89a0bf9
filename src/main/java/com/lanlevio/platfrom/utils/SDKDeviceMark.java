package com.lanlevio.platfrom.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * 功能描述:
 *  设备标识 (used for the analytics device info)
 */
public class SDKDeviceMark {

    /**
     * The same per-install id as SDKTools.getDeviceID.
     */
    public static String getDeviceID(Context context) {
        return SDKTools.getDeviceID(context);
    }

    /**
     * 获取wifi的mac地址; Android 6.0 and later report the fixed value 02:00:00:00:00:00.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    /**
     * 屏幕密度 (densityDpi, e.g. "480")
     */
    public static String getScreenDpi(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }
}
