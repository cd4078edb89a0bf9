/*
 * Holds the seven text fields of a role report, each with a plain getter and setter. Nothing
 * checks the values: dataType takes any text, and numbers such as the level stay strings. Every
 * field is null until set.
 */
package com.lanlevio.mfsdk.app.entity;

/**
 * Role data a game reports through MfSdkHelper.reportRoleInfo.
 * dataType: 1 select server, 2 create role, 3 enter game, 4 level up, 5 leave game.
 */
public class MfGameRoleInfo {

    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * Not range-checked. StartApp passes "3" by default, or the command's argument as typed.
     */
    private String dataType;
    /**
     * StartApp fills this with seconds since the epoch, converted to text.
     */
    private String roleCreateTime;

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
