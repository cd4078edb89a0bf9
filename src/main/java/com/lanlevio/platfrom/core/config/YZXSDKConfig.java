/*
 * Holds one game's SDK configuration as plain mutable fields, each with its own getter and setter.
 * Nothing is validated or defaulted, so every string stays null until its setter runs. Accessor
 * names keep the field's m prefix, as in getmSubChannel and setmTrackIO_appkey, while the boolean
 * uses isUseNutsAnalytics and setUseNutsAnalytics. Any code that reads or fills this object by
 * accessor name has to use these exact spellings.
 */
package com.lanlevio.platfrom.core.config;

/**
 * 平台接包中的SDK配置文件
 * --id：平台给游戏分配的id 一个游戏一个id
 * --appid: 平台分配的app_id   是区分渠道包的标识 一个游戏的每个渠道一个唯一的custom_id
 * -- mTrackIO_appkey:  给hu_server参数中 这是为了发送日志所用的key
 * -- ntToken: g给hu_server参数中 这是为了serverConfig接口请求的时候所用的
 */

public class YZXSDKConfig {

    private String id;// 平台给游戏的id 一个游戏一个id
    private String appid; // 区分渠道包的标识 一个游戏的每个渠道一个唯一的custom_id
    private String apKey; //游戏的某个渠道的apKey  即 游戏的appKey 给hu_server参数的
    private String mSubChannel; //子渠道 用于打包 -- 对应SDKCongfig.json中的 --Subchannel
    private String mCurrChannel;  //父渠道 用于打包 -- 对应SDKCongfig.json中的 --channel
    private String mSDKVersion;//对应SDKCongfig.json中的 --pluginVersion
    private boolean isUseNutsAnalytics; //是否使用日志统计  对应SDKCongfig.json中的 --use_analytics
    private String mTrackIO_appkey ; //给hu_server参数中 这是为了发送日志所用的key

    private String ntToken;  //给hu_server参数中 这是为了serverConfig接口请求的时候所用的


    public String getNtToken() {
        return ntToken;
    }

    public void setNtToken(String ntToken) {
        this.ntToken = ntToken;
    }

    public String getmTrackIO_appkey() {
        return mTrackIO_appkey;
    }

    public void setmTrackIO_appkey(String mTrackIO_appkey) {
        this.mTrackIO_appkey = mTrackIO_appkey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getApKey() {
        return apKey;
    }

    public void setApKey(String apKey) {
        this.apKey = apKey;
    }

    public String getmSubChannel() {
        return mSubChannel;
    }

    public void setmSubChannel(String mSubChannel) {
        this.mSubChannel = mSubChannel;
    }

    public String getmCurrChannel() {
        return mCurrChannel;
    }

    public void setmCurrChannel(String mCurrChannel) {
        this.mCurrChannel = mCurrChannel;
    }

    public String getmSDKVersion() {
        return mSDKVersion;
    }

    public void setmSDKVersion(String mSDKVersion) {
        this.mSDKVersion = mSDKVersion;
    }

    /**
     * Returns false for a config whose setter was never called, because the field is a primitive
     * boolean.
     */
    public boolean isUseNutsAnalytics() {
        return isUseNutsAnalytics;
    }

    public void setUseNutsAnalytics(boolean useNutsAnalytics) {
        isUseNutsAnalytics = useNutsAnalytics;
    }

    /**
     * Lists every field except ntToken, so logging this object leaves that token out but does
     * print apKey and mTrackIO_appkey.
     */
    @Override
    public String toString() {
        return "YZXSDKConfig{" +
                "id='" + id + '\'' +
                ", appid='" + appid + '\'' +
                ", apKey='" + apKey + '\'' +
                ", mSubChannel='" + mSubChannel + '\'' +
                ", mCurrChannel='" + mCurrChannel + '\'' +
                ", mSDKVersion='" + mSDKVersion + '\'' +
                ", isUseNutsAnalytics=" + isUseNutsAnalytics +
                ", mTrackIO_appkey='" + mTrackIO_appkey + '\'' +
                '}';
    }


}
