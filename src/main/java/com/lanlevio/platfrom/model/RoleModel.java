/*
 * Mutable holder for a game role's report: server and role identity, level, combat value, money,
 * timestamps, gender, profession, VIP, party membership and a friend list. It also carries
 * payment-side fields: OpenID, Bill, WareName, Count, ExtStr, paybill, CpRoleSign and Props. Every
 * String field starts as the empty string, so its getter returns "" rather than null unless a
 * setter was passed null. FriendList is the only object field that starts null and stays null
 * until setFriendList runs, and Props reads 0.
 */
package com.lanlevio.platfrom.model;

import java.util.List;

public class RoleModel {
    /**
     * DataType :
     * ServerID :
     * ServerName :
     * RoleID :
     * RoleName :
     * RoleLevel :
     * RoleCombatVal :
     * MoneyNum :
     * RoleCreateTime :
     * RoleUpgradeTime :
     * Gender :
     * ProfessionID :
     * Profession :
     * PartyID :
     * PartyName :
     * PartyRoleID :
     * PartyRoleName :
     */

    private String DataType = "";
    /**
     * ServerID and ServerName are set separately, and nothing here keeps them in step. The same
     * holds for RoleID and RoleName, and for PartyID and PartyName.
     */
    private String ServerID = "";
    private String ServerName = "";
    private String RoleID = "";
    private String RoleName = "";
    /**
     * RoleLevel, RoleCombatVal and MoneyNum are strings, so comparing or doing arithmetic on them
     * needs parsing first; as text, "10" sorts before "9".
     */
    private String RoleLevel = "";
    private String RoleCombatVal = "";
    private String MoneyNum = "";
    /**
     * Times are kept as strings in whatever format the caller sets; no conversion happens here.
     */
    private String RoleCreateTime = "";
    private String RoleUpgradeTime = "";
    private String Gender = "";
    private String ProfessionID = "";
    private String Profession = "";
    private String Vip = "";
    private String PartyID = "";
    private String PartyName = "";
    private String PartyRoleID = "";
    private String PartyRoleName = "";
    /**
     * The list reference is stored and returned as is, so changes made through the setter's
     * argument show up in what the getter returns, and the reverse.
     */
    private List<FriendListBean> FriendList;

    private String OpenID = "";
    private String Bill= "";
    private String WareName= "";
    private String Count= "";
    private String ExtStr= "";

    /**
     * Separate from Bill: each has its own accessors, and setting one leaves the other unchanged.
     */
    private String paybill = "";

    /**
     * Stored as given; nothing here computes or checks a signature.
     */
    private String CpRoleSign = "";

    private int Props;

    public String getCpRoleSign() {
        return CpRoleSign;
    }

    public void setCpRoleSign(String cpRoleSign) {
        CpRoleSign = cpRoleSign;
    }

    public int getProps() {
        return Props;
    }

    public void setProps(int props) {
        Props = props;
    }

    public String getPaybill() {
        return paybill;
    }

    public void setPaybill(String paybill) {
        this.paybill = paybill;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public String getBill() {
        return Bill;
    }

    public void setBill(String bill) {
        Bill = bill;
    }

    public String getWareName() {
        return WareName;
    }

    public void setWareName(String wareName) {
        WareName = wareName;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getExtStr() {
        return ExtStr;
    }

    public void setExtStr(String extStr) {
        ExtStr = extStr;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String DataType) {
        this.DataType = DataType;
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

    public String getRoleCombatVal() {
        return RoleCombatVal;
    }

    public void setRoleCombatVal(String RoleCombatVal) {
        this.RoleCombatVal = RoleCombatVal;
    }

    public String getMoneyNum() {
        return MoneyNum;
    }

    public void setMoneyNum(String MoneyNum) {
        this.MoneyNum = MoneyNum;
    }

    public String getRoleCreateTime() {
        return RoleCreateTime;
    }

    public void setRoleCreateTime(String RoleCreateTime) {
        this.RoleCreateTime = RoleCreateTime;
    }

    public String getRoleUpgradeTime() {
        return RoleUpgradeTime;
    }

    public void setRoleUpgradeTime(String RoleUpgradeTime) {
        this.RoleUpgradeTime = RoleUpgradeTime;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getProfessionID() {
        return ProfessionID;
    }

    public void setProfessionID(String ProfessionID) {
        this.ProfessionID = ProfessionID;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String Profession) {
        this.Profession = Profession;
    }

    public String getVip() {
        return Vip;
    }

    public void setVip(String Vip) {
        this.Vip = Vip;
    }

    public String getPartyID() {
        return PartyID;
    }

    public void setPartyID(String PartyID) {
        this.PartyID = PartyID;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String PartyName) {
        this.PartyName = PartyName;
    }

    public String getPartyRoleID() {
        return PartyRoleID;
    }

    public void setPartyRoleID(String PartyRoleID) {
        this.PartyRoleID = PartyRoleID;
    }

    public String getPartyRoleName() {
        return PartyRoleName;
    }

    public void setPartyRoleName(String PartyRoleName) {
        this.PartyRoleName = PartyRoleName;
    }

    public List<FriendListBean> getFriendList() {
        return FriendList;
    }

    /**
     * Passing null puts the list back to its initial unset state.
     */
    public void setFriendList(List<FriendListBean> FriendList) {
        this.FriendList = FriendList;
    }

    /**
     * Holds one friend entry. Its four string fields also start as "", so an entry that is only
     * partly filled still returns non-null values for the fields left unset.
     */
    public static class FriendListBean {
        private String roleid = "";
        /**
         * Stored as a string, so ranking friends by it numerically needs parsing first.
         */
        private String intimacy = "";
        /**
         * An id and a display name held independently; nothing keeps them consistent with each
         * other.
         */
        private String nexusid = "";
        private String nexusName = "";

        public String getRoleid() {
            return roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        public String getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(String intimacy) {
            this.intimacy = intimacy;
        }

        public String getNexusid() {
            return nexusid;
        }

        public void setNexusid(String nexusid) {
            this.nexusid = nexusid;
        }

        public String getNexusName() {
            return nexusName;
        }

        public void setNexusName(String nexusName) {
            this.nexusName = nexusName;
        }
    }
}
