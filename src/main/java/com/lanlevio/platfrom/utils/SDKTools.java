package com.lanlevio.platfrom.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * 功能描述:
 *  SDK 通用工具: manifest meta-data, asset settings, app name and the device id.
 */
public class SDKTools {

    private static final String TAG = "SDKTools";
    private static final String DEVICE_SP_NAME = "yzx_device";
    private static final String DEVICE_ID_KEY = "device_id";

    /**
     * 获取清单文件Application标签下的meta-data
     * Numeric values come back as text ("10070"); a missing key gives "", never null, so callers
     * may call equals on the result.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object value = appInfo.metaData.get(key);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 读取assets下的properties配置
     * A missing or unreadable file gives an empty map.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        Map<String, String> config = new HashMap<String, String>();
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, "UTF-8"));
            for (String name : properties.stringPropertyNames()) {
                config.put(name, properties.getProperty(name));
            }
        } catch (IOException e) {
            Log.e(TAG, "读取配置文件失败: " + fileName);
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return config;
    }

    /**
     * 获取应用名称, the same label as getApplicationName.
     */
    public static String getAppName(Context context) {
        return getApplicationName(context);
    }

    /**
     * 获取应用名称 (android:label of the application)
     */
    public static String getApplicationName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
    }

    /**
     * 获取设备唯一标识
     * A random id made on first use and kept in preferences, so it stays the same for the life of
     * the install.
     */
    public static synchronized String getDeviceID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DEVICE_SP_NAME, Context.MODE_PRIVATE);
        String deviceId = sp.getString(DEVICE_ID_KEY, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(DEVICE_ID_KEY, deviceId).apply();
        }
        return deviceId;
    }
}
