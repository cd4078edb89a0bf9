/*
 * Mutable holder for the fields of one payment request: buyer, bill, server and role, item name
 * and count, an extra string, a signature and a numeric Props value. Values are read and written
 * only through getters and setters, and none of them checks its input. Every field starts null
 * except Props, which starts at 0.
 */
package com.lanlevio.platfrom.model;

public class PayJSModel {
    /**
     * OpenID :
     * Bill :
     * ServerID :
     * ServerName :
     * RoleID :
     * RoleName :
     * RoleLevel :
     * WareName :
     * Count :
     * ExtStr :
     * Signature :
     */


    private String CpTradeCode;
    private String OpenID;
    private String Bill;
    private String ServerID;
    private String ServerName;
    private String RoleID;
    private String RoleName;
    private String RoleLevel;
    private String WareName;
    /**
     * Count is kept as text, like every field here except Props, so the caller must parse it and
     * check its range.
     */
    private String Count;
    private String ExtStr;
    /**
     * Stored and returned exactly as given; nothing in this class computes or checks it.
     */
    private String Signature;
    /**
     * This is the only primitive field, so it reads 0 until set and can never be null.
     */
    private int Props;

    public int getProps() {
        return Props;
    }

    public void setProps(int props) {
        Props = props;
    }

    public String getCpTradeCode() {
        return CpTradeCode;
    }

    public void setCpTradeCode(String cpTradeCode) {
        CpTradeCode = cpTradeCode;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String OpenID) {
        this.OpenID = OpenID;
    }

    public String getBill() {
        return Bill;
    }

    public void setBill(String Bill) {
        this.Bill = Bill;
    }

    public String getServerID() {
        return ServerID;
    }

    public void setServerID(String ServerID) {
        this.ServerID = ServerID;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String ServerName) {
        this.ServerName = ServerName;
    }

    public String getRoleID() {
        return RoleID;
    }

    public void setRoleID(String RoleID) {
        this.RoleID = RoleID;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }

    public String getRoleLevel() {
        return RoleLevel;
    }

    public void setRoleLevel(String RoleLevel) {
        this.RoleLevel = RoleLevel;
    }

    public String getWareName() {
        return WareName;
    }

    public void setWareName(String WareName) {
        this.WareName = WareName;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getExtStr() {
        return ExtStr;
    }

    public void setExtStr(String ExtStr) {
        this.ExtStr = ExtStr;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string from OpenID through Signature in declaration order. A
        // field that was never set prints as null, because string concatenation renders null
        // references that way. A new field appears in logs only if it is also added here.
        return "PayJSModel{" +
                "OpenID='" + OpenID + '\'' +
                ", Bill='" + Bill + '\'' +
                ", ServerID='" + ServerID + '\'' +
                ", ServerName='" + ServerName + '\'' +
                ", RoleID='" + RoleID + '\'' +
                ", RoleName='" + RoleName + '\'' +
                ", RoleLevel='" + RoleLevel + '\'' +
                ", WareName='" + WareName + '\'' +
                ", Count='" + Count + '\'' +
                ", ExtStr='" + ExtStr + '\'' +
                ", Signature='" + Signature + '\'' +
                '}';
    }
}
