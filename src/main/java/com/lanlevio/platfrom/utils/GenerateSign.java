/*
 * Builds the request signature as the MD5 of channel id, game id, uuid, timestamp and the SDK key
 * joined in that order, or "" if hashing throws.
 */
package com.lanlevio.platfrom.utils;

import android.app.Activity;

import com.lanlevio.platfrom.net.http.URLConstant;

public class GenerateSign {
    
    public static String getSign(Activity activity,long ts,String uuid,String channelid,String gameid){
        String sign = channelid+gameid+uuid+ts+ URLConstant.SIGNKEY;
        try {
            return MD5.getStringMD5String(sign);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
