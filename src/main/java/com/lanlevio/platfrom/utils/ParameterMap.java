/*
 * Assembles the common request parameters sent with SDK calls: device details from PhoneUtil,
 * channel, game and version ids from SDKParams or manifest meta-data, a timestamp, and a sign
 * computed from those same values. getParameterMap, used through getInstance, also adds the SDK's
 * extra params, while getParam builds a reduced set through a fresh PhoneUtil and Application
 * contexts. Both read the current activity from YZXSDK, so they and the first getInstance call
 * need that activity to be set.
 */
package com.lanlevio.platfrom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.lanlevio.platfrom.core.SDKParams;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.net.http.URLConstant;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ParameterMap {

    private static ParameterMap instance;
    /**
     * Static but set by each constructor call to PhoneUtil.getInstance(), so it holds the shared
     * PhoneUtil; constructing ParameterMap before YZXSDK has an activity makes PhoneUtil's
     * constructor fail.
     */
    private static PhoneUtil phoneUtil;
    public static ParameterMap getInstance() {
        if(instance == null){
            instance = new ParameterMap();
        }
        return instance;
    }


    public ParameterMap(){
        phoneUtil = PhoneUtil.getInstance();
    }


    @SuppressLint("HardwareIds")
    public  Map<String, Object> getParameterMap(){

        Map<String, Object> mMap = new HashMap<String, Object>();

         // Captured once so the ts entry and the sign are built from the same millisecond value;
         // reading the clock twice could make them differ.
         long ts = SDKTimeUtil.date2Millis(new Date());
         mMap.put("packagename",phoneUtil.getPackageName());
         mMap.put("channelparams",phoneUtil.getPackageName());
         mMap.put("channelparam",getChannelParam());
         mMap.put("imei",phoneUtil.getIMEI());
        mMap.put("oaid", YZXOaid.getInstance().getOaid());
         mMap.put("mac",phoneUtil.getMacAddress());
         mMap.put("model",PhoneUtil.getModel());
         mMap.put("screenwidth",phoneUtil.getScreenWidth()+"");
         mMap.put("screenheight",phoneUtil.getScreenHeight()+"");
         mMap.put("manufacturer",PhoneUtil.getBrand());
         mMap.put("osver",PhoneUtil.getVersion());
         mMap.put("imsi",phoneUtil.getIMSI());
         mMap.put("platform","2");
        // Kept in a local for the same reason: the sign must use exactly the uuid value sent in
        // the map.
        String uuid = SDKTools.getDeviceID(YZXSDK.getInstance().getActivity());
         mMap.put("uuid",uuid);
        // If reading the Android id throws, the key is left out of the map instead of failing the
        // whole build.
        try {
            mMap.put("androidid",phoneUtil.getAndroidID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMap.put("userip",PhoneUtil.getIPAddress());
        // A null IPv6 value would make URLEncoder throw; getIPv6Address falls back to
        // "unknown" for that reason.
        mMap.put("useripv6",URLEncoder.encode(PhoneUtil.getIPv6Address()));
         mMap.put("channelid",getChannelId());
        mMap.put("gameid",getGameId());
        mMap.put("sdkverid",getSDKVer());
        // gameverid is the installed versionCode as text, for example "12", or "0" if the package
        // lookup fails.
        mMap.put("gameverid",String.valueOf(getLocalVersion(YZXSDK.getInstance().getActivity())));
        mMap.put("ts",ts+"");
        mMap.put("sign",GenerateSign.getSign(YZXSDK.getInstance().getActivity(),ts,uuid,getChannelId(),getGameId()));

         // Added last, so an extra param with the same key, even ts or sign, replaces the value
         // computed above.
         mMap.putAll(getOtherParams());
        // Only the keys are logged: the values hold device ids and the sign.
        Log.d("TAG", "getParameterMap: "+mMap.keySet());

         return mMap;

    }

    private Map<String, Object> getOtherParams(){

        // Returning an empty map keeps putAll from failing when the SDK has no extra params.
        if (YZXSDK.getInstance().getOtherParams() == null) {
            return new HashMap<String, Object>();
        }
        return YZXSDK.getInstance().getOtherParams();
    }

    /**
     * 获取渠道id（接入方分配到的渠道id)
     */
    public static String getChannelId() {
        return getChannelId(YZXSDK.getInstance().getActivity());
    }

    public static String getChannelId(Activity activity) {
        SDKParams sdkParams = YZXSDK.getInstance().getSDKParams(activity);
        // In debug mode the configured YZX_CHANNELID is returned as is, even when empty, and the
        // meta-data fallback is skipped.
        if (!TextUtils.isEmpty(sdkParams.getString("IS_DEBUG"))&&sdkParams.getString("IS_DEBUG").equals("true")){
            return sdkParams.getString("YZX_CHANNELID");
        }
        if (TextUtils.isEmpty(sdkParams.getString("YZX_CHANNELID"))){
                // The manifest value is read as an int, so an absent key gives "0" and meta-data
                // 2001 gives "2001".
                String channelid = String.valueOf(MetaDataUtil.getMetaDataInApplication(activity,"com.lanlevio.channelid"));
                if (TextUtils.isEmpty(channelid)){
                    return "10000";
                }
            return channelid;

        }else{
                return sdkParams.getString("YZX_CHANNELID");
        }
    }
    /**
     * 获取sdk版本号
     */
    private static String getSDKVer() {
        SDKParams sdkParams = YZXSDK.getInstance().getSDKParams(YZXSDK.getInstance().getActivity());
        // An empty or missing SDK_VER falls back to "103".
        if (TextUtils.isEmpty(sdkParams.getString("SDK_VER"))){
            return "103";
        }else{
            return sdkParams.getString("SDK_VER");
        }
    }
    /**
     * 获取游戏id
     */
    public static String getGameId() {
        return getGameId(YZXSDK.getInstance().getActivity());
    }
    public static String getGameId(Activity activity) {
        SDKParams sdkParams = YZXSDK.getInstance().getSDKParams(activity);
        if (TextUtils.isEmpty(sdkParams.getString("YZX_GAME_ID"))){
            // Same int lookup as for the channel: with no com.lanlevio.gameid entry the result is
            // "0".
            String gameid = String.valueOf(MetaDataUtil.getMetaDataInApplication(activity,"com.lanlevio.gameid"));
            if (TextUtils.isEmpty(gameid)){
                return "10000";
            }
            return gameid;

        }else{
            return sdkParams.getString("YZX_GAME_ID");
        }
    }

    /**
     * 获取渠道参数
     */
    public static String getChannelParam() {
        return getChannelParam(YZXSDK.getInstance().getActivity());
    }
    public static String getChannelParam(final Context context) {
        String channelparam = String.valueOf(YZXSDK.getInstance().getMetaData(context,"com.lanlevio.net.channel"));
        if (TextUtils.isEmpty(channelparam)){
            return "0_0";
        }
        return channelparam;
    }

    public static Map<String, Object> getParam() {
        // A new PhoneUtil is built here instead of using the singleton, so its TelephonyManager
        // comes from the current activity and its MAC and Android id caches start empty.
        PhoneUtil phoneUtil = new PhoneUtil();
        Map<String, Object> mMap = new HashMap<String, Object>();
        long ts = SDKTimeUtil.date2Millis(new Date());

        mMap.put("packagename",YZXSDK.getInstance().getActivity().getPackageName());
        mMap.put("imei",phoneUtil.getIMEI(YZXSDK.getInstance().getActivity().getApplication()));
        mMap.put("mac",phoneUtil.getMacAddress());
        mMap.put("model",PhoneUtil.getModel());
        mMap.put("screenwidth",phoneUtil.getScreenWidth(YZXSDK.getInstance().getActivity().getApplication().getApplicationContext())+"");
        mMap.put("screenheight",phoneUtil.getScreenHeight(YZXSDK.getInstance().getActivity().getApplication().getApplicationContext())+"");
        mMap.put("manufacturer",PhoneUtil.getBrand());
        mMap.put("osver",PhoneUtil.getVersion());
        mMap.put("imsi",phoneUtil.getIMSI(YZXSDK.getInstance().getActivity().getApplication()));
        mMap.put("platform","2");
        String uuid = SDKTools.getDeviceID(YZXSDK.getInstance().getActivity().getApplication());
        mMap.put("uuid",uuid);
        // Unlike getParameterMap, userip is fixed at "0" and sdkverid comes from URLConstant
        // instead of SDKParams; oaid, androidid and extra params are not added.
        mMap.put("userip","0");
        mMap.put("channelid",getChannelId());
        mMap.put("gameid",getGameId());
        mMap.put("sdkverid",URLConstant.SDKVERID);
        mMap.put("gameverid",String.valueOf(getLocalVersion(YZXSDK.getInstance().getActivity().getApplication())));
        mMap.put("ts",ts+"");
        // The sign repeats the getParameterMap rule, calling getChannelId and getGameId again, so
        // it matches the map only while those sources stay unchanged.
        mMap.put("sign",GenerateSign.getSign(YZXSDK.getInstance().getActivity(),ts,uuid,getChannelId(),getGameId()));

        return mMap;
    }

    /**
     * 获取本软件的版本号
     */
    public static int getLocalVersion(Activity ctx) {
        // Returns the manifest versionCode, or 0 if the package lookup throws.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            Log.d("TAG", "本软件的版本号：" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
    /**
     * 获取本软件的版本号
     */
    public static int getLocalVersion(Application ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            Log.d("TAG", "本软件的版本号：" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 获取本软件的版本名
     */
    public static String getLocalVersionName(Context ctx) {
        // Starts as "" so a failed lookup returns an empty name.
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            Log.d("TAG", "本软件的版本名：" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
