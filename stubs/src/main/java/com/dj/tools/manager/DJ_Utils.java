/*
 * Stand-in for the DJ channel SDK (com.dj.tools): its small helpers. Config comes from
 * assets/dj_config.properties, stored flags from the channel's SharedPreferences, and resource
 * ids are looked up by name in the app's package.
 */
package com.dj.tools.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.dj.tools.utils.DJ_Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DJ_Utils {
    /**
     * 渠道配置文件（assets）
     */
    private static final String CONFIG_FILE = "dj_config.properties";
    /**
     * Name of the channel's SharedPreferences file, shared with DJ_GameProxy.
     */
    static final String SP_NAME = "dj_sdk_data";

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getId(context, name, "id");
    }

    /**
     * Resource id of the given name and type ("id", "layout", "style", ...), 0 when there is none.
     */
    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The config value of key, or null when the key or the file is missing.
     */
    public static String getConfig(Context context, String key) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            properties.load(in);
        } catch (IOException e) {
            DJ_Log.e("read " + CONFIG_FILE + " err:" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return properties.getProperty(key);
    }

    public static String getAppId(Context context) {
        return getConfig(context, "app_id");
    }

    public static String getChannelId(Context context) {
        return getConfig(context, "channel_id");
    }

    public static boolean getData(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void storageData(Context context, String key, boolean value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The system status bar height in pixels, 0 when the system does not name one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean screenOriatationIsPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
