package com.lanlevio.platfrom.verify;

import com.lanlevio.platfrom.core.ChannelConfig;

/**
 * The login token: what the channel login gave (user id, name, token, extension) and, once the
 * platform accepted it, the platform account (openid, channelid, sign, time stamp, the login reply
 * as data). suc tells whether the platform login succeeded.
 */
public class NTToken {

    /** 渠道用户id */
    private String sdkUserID;
    /** 渠道用户名 */
    private String sdkUsername;
    private String nickname;
    /** 渠道token */
    private String token;
    /** 渠道登录扩展数据 (JSON text) */
    private String extension;
    private String sdkindex;
    /** 平台uid */
    private String openid;
    private String channelid;
    private String channelPackageId;
    private String sign;
    private String timeStamp;
    /** 登录回复 (JSON text) */
    private String data;
    private String gameName;
    private String versionId;
    private String gameId;
    private boolean suc;
    private boolean register;
    private boolean agree;
    private int antiAddictionStatus;
    private boolean supportAuth;

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getSdkindex() {
        return sdkindex;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannelPackageId() {
        return channelPackageId;
    }

    public void setChannelPackageId(String channelPackageId) {
        this.channelPackageId = channelPackageId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public void setAntiAddictionStatus(int antiAddictionStatus) {
        this.antiAddictionStatus = antiAddictionStatus;
    }

    public boolean isSupportAuth() {
        return supportAuth;
    }

    public void setSupportAuth(boolean supportAuth) {
        this.supportAuth = supportAuth;
    }

    /**
     * The user id of this token: the channel user id set with setSdkUserID.
     */
    public String getUserID() {
        return sdkUserID;
    }

    /**
     * The channel ids this token holds: channelid as channel id, the channel package id as
     * package id, versionId (the channel tag) as deploy id.
     */
    public ChannelConfig getChannelConfig() {
        ChannelConfig config = new ChannelConfig();
        config.setChannelId(channelid);
        config.setPackageId(channelPackageId);
        config.setDeployId(versionId);
        return config;
    }
}
