/*
 * Holds one payment order as it passes between the game, the SDK and the platform. The game fills
 * the product, price, count and role fields. YZXSDK.onPayOrder then adds the platform's reply
 * fields before YZXPayOrderCallback.order receives the same object, so the fields set later depend
 * on that step. toString prints every field, including those that can only be set.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * 支付参数. The game fills the product, price and role fields; YZXSDK.onPayOrder adds the order
 * fields the platform answered (order id, notify url, sign, time, ...) before the order callback.
 */
public class YZXPayParams {

    /** 商品id */
    private String productId;
    /** 商品名称 */
    private String productName;
    /** 商品描述 */
    private String productDesc;
    /** 金额 */
    private int price;
    /** 数量 */
    private int buyNum;
    /** 透传字段; after the order, the server's data */
    private String extension1;
    /** 服务器ID */
    private String serverId;
    /** 服务器名称 */
    private String serverName;
    /** 角色ID */
    private String roleId;
    /** 角色名称 */
    private String roleName;
    /** 角色等级 */
    private int roleLevel;
    /** CP签名; after the order, the server's sign */
    private String sign;
    /** CP自定义的内部订单号 */
    private String tradecode;
    /** 道具ID */
    private String props;
    /** 平台订单号 */
    private String orderID;
    /**
     * Has a setter but no getter, so it shows up only in toString output.
     */
    private String payNotifyUrl;
    private String time;
    private String extension2;
    private String transid;
    private String ckey;
    private String corderid;
    private String paykey;
    /**
     * Like price, buyNum, roleLevel and status, an int that reads 0 until set, so 0 can mean
     * either "unset" or a real zero.
     */
    private int gamemoney;
    private String orderData;
    private int status;
    private String goodsid;
    private String extension;
    /** 光速支付通道需要用到的参数 */
    private String szPayJson;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Getter only: this class has no setter for productDesc, so it reads null unless set by other
     * means.
     */
    public String getProductDesc() {
        return productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getExtension1() {
        return extension1;
    }

    public void setExtension1(String extension1) {
        this.extension1 = extension1;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTradecode() {
        return tradecode;
    }

    public void setTradecode(String tradecode) {
        this.tradecode = tradecode;
    }

    /**
     * Getter only, like productDesc: nothing in this class sets props.
     */
    public String getProps() {
        return props;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Setter only; extension2 is read back only by toString.
     */
    public void setExtension2(String extension2) {
        this.extension2 = extension2;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getCkey() {
        return ckey;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public String getCorderid() {
        return corderid;
    }

    public void setCorderid(String corderid) {
        this.corderid = corderid;
    }

    public String getPaykey() {
        return paykey;
    }

    public void setPaykey(String paykey) {
        this.paykey = paykey;
    }

    public int getGamemoney() {
        return gamemoney;
    }

    public void setGamemoney(int gamemoney) {
        this.gamemoney = gamemoney;
    }

    public String getOrderData() {
        return orderData;
    }

    public void setOrderData(String orderData) {
        this.orderData = orderData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getSzPayJson() {
        return szPayJson;
    }

    public void setSzPayJson(String szPayJson) {
        this.szPayJson = szPayJson;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so unset strings print as "null" and unset ints
        // as 0. For example, a new object prints "YZXPayParams{productId=null, ..., price=0,
        // ...}". Every field appears, including sign, ckey and paykey.
        return "YZXPayParams{" +
                "productId=" + productId + ", " +
                "productName=" + productName + ", " +
                "productDesc=" + productDesc + ", " +
                "price=" + price + ", " +
                "buyNum=" + buyNum + ", " +
                "extension1=" + extension1 + ", " +
                "serverId=" + serverId + ", " +
                "serverName=" + serverName + ", " +
                "roleId=" + roleId + ", " +
                "roleName=" + roleName + ", " +
                "roleLevel=" + roleLevel + ", " +
                "sign=" + sign + ", " +
                "tradecode=" + tradecode + ", " +
                "props=" + props + ", " +
                "orderID=" + orderID + ", " +
                "payNotifyUrl=" + payNotifyUrl + ", " +
                "time=" + time + ", " +
                "extension2=" + extension2 + ", " +
                "transid=" + transid + ", " +
                "ckey=" + ckey + ", " +
                "corderid=" + corderid + ", " +
                "paykey=" + paykey + ", " +
                "gamemoney=" + gamemoney + ", " +
                "orderData=" + orderData + ", " +
                "status=" + status + ", " +
                "goodsid=" + goodsid + ", " +
                "extension=" + extension + ", " +
                "szPayJson=" + szPayJson +
                "}";
    }
}
