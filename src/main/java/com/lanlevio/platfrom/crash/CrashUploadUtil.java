/*
 * Reports an error text: it logs the text, takes the parameter map from ParameterMap.getParam(),
 * adds the text under errorContent and passes the map to YZXSDK's collect.
 */
package com.lanlevio.platfrom.crash;

import android.util.Log;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.utils.ParameterMap;

import java.util.Map;

/**
 * 功能描述:
 *  错误日志上报工具类
 */
public class CrashUploadUtil {

    public static void upLoadString(String string){

        Log.e("content","upLoadString: " + string);
        Map<String, Object> mMap = ParameterMap.getParam();
        mMap.put("errorContent", string);
        YZXSDK.getInstance().collect(mMap);
    }
}
