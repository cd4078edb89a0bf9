/*
 * Stand-in for the DJ channel SDK (com.dj.tools): game info set-up at launch. It only reads and
 * logs the channel ids from the config.
 */
package com.dj.tools.manager;

import android.app.Activity;

import com.dj.tools.utils.DJ_Log;

public class DJ_GameInit {

    public static void initGameInfo(Activity activity) {
        DJ_Log.d("initGameInfo app_id:" + DJ_Utils.getAppId(activity) + ",channel_id:"
                + DJ_Utils.getChannelId(activity));
    }
}
