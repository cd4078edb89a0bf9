/*
 * Carries one role report to the platform: server, role, level, report type and the role's wealth
 * and guild fields, all held as strings. The setters fill the server, role, level, type,
 * create-time and signature fields. props, moneyNum, vip, partyID and partyName have getters but
 * no setters in this class. getOpenid holds no field and asks YZXSDK for the current login each
 * time it is called.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

import com.lanlevio.platfrom.core.YZXSDK;

/**
 * Role report data (user/collinfo/ and the channel's role data).
 * type: 1 select server, 2 create role, 3 enter game, 4 level up, 5 leave game.
 */
public class YZXAnalyticsParams {

    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;
    /**
     * A string, unlike the int roleLevel in YZXPayParams, so a number has to be turned into text
     * before it is set.
     */
    private String rolelevel;
    /** 上报类型 */
    private String type;
    private String roleCreateTime;
    /** CP签名 */
    private String signature;
    /** 道具 */
    private String props;
    /** 元宝数 */
    private String moneyNum;
    private String vip;
    private String partyID;
    private String partyName;

    /**
     * The openid of the current platform login; null when nobody is logged in.
     */
    public String getOpenid() {
        // Reads the token twice through getInstance. When no one is logged in, the null check
        // returns null instead of failing. Because the value is looked up on every call, a report
        // built before login and read after it returns the new openid.
        return YZXSDK.getInstance().getNTToken() == null ? null : YZXSDK.getInstance().getNTToken().getOpenid();
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * This class has no setter for this field or the four below, so through its own methods they
     * read as null.
     */
    public String getProps() {
        return props;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public String getVip() {
        return vip;
    }

    public String getPartyID() {
        return partyID;
    }

    public String getPartyName() {
        return partyName;
    }

}
