/*
 * Holds the ten text fields of an order, each with a plain getter and setter. No setter checks or
 * converts its value, and every field stays null until set. StartApp fills all ten for its "pay"
 * command and takes the amount as typed, so an empty or non-numeric amount reaches MfSdkHelper.pay
 * unchanged.
 */
package com.lanlevio.mfsdk.app.entity;

/**
 * Order data a game passes to MfSdkHelper.pay. amount, count and rolelevel are numbers as text.
 */
public class MfGamePayInfo {

    /** 金额 */
    private String amount;
    /** 商品名称 */
    private String warename;
    /** 数量 */
    private String count;
    /** 透传字段 */
    private String extstr;
    /**
     * The server and role fields repeat the values of the role report. StartApp uses "1", "S1",
     * "role1", "hero" and "10", the same as its role command.
     */
    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;
    private String rolelevel;
    /** CP签名 */
    private String signature;

    /**
     * Returns the text as set, without parsing it. It returns null if setAmount was never called.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWarename() {
        return warename;
    }

    public void setWarename(String warename) {
        this.warename = warename;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getExtstr() {
        return extstr;
    }

    public void setExtstr(String extstr) {
        this.extstr = extstr;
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

    public String getSignature() {
        return signature;
    }

    /**
     * Stored as given. StartApp passes an empty string here.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }
}
