/*
 * Reads the "YZX_CHANNEL_ACTIVITY" value from YZXSDK and uses it to decide whether the current
 * activity should hand off to another one. isChannelStart treats any non-empty value other than
 * exactly "SDKActivity" as a class name, launches it and finishes the caller. isSkipSplash only
 * inspects the value and never launches anything.
 */
package com.lanlevio.mfsdk.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanlevio.platfrom.core.YZXSDK;

public class ChannelHelp {

    /**
     * 渠道适配的游戏入口是否已经开始
     *
     * @return true 开始;false 未开始
     */
    public static boolean isChannelStart(Activity activity) {
        String channelActivity = YZXSDK.getInstance().getMetaData(activity, "YZX_CHANNEL_ACTIVITY");
        if (!TextUtils.isEmpty(channelActivity)) {
            // The match here is exact, while isSkipSplash uses contains. A value such as
            // "com.x.SDKActivity" is therefore launched here, yet isSkipSplash still returns true
            // for it.
            if (!channelActivity.equals("SDKActivity")) {
                startGameActivity(activity, channelActivity);
                // True means a launch was attempted; startGameActivity catches its own exceptions.
                return true;
            } else {
                return false;
            }
        }

        return false;
    }


    /**
     * 开SPK入口验证
     *
     * @return true 可能是SDKActivity; false 肯定不是 SDKActivity
     */
    public static boolean isSkipSplash(Activity activity) {
        String className = YZXSDK.getInstance().getMetaData(activity, "YZX_CHANNEL_ACTIVITY");
        if (TextUtils.isEmpty(className)) {
            return false;
        } else {
            return className.contains("SDKActivity");
        }
    }


    private static void startGameActivity(Activity activity, String channelActivity) {
        try {
            System.out.println("channelActivity:" + channelActivity);
            // Class.forName needs a fully qualified name; a lookup failure lands in the catch and
            // leaves the current activity open.
            Class<?> mainClass = Class.forName(channelActivity);
            Intent intent = new Intent(activity, mainClass);
            activity.startActivity(intent);
            // Finishing after startActivity drops the entry activity from the back stack.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
