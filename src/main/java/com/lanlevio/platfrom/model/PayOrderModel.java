/*
 * Mutable holder for a pay-order response: a top-level code, a message and a raw datastr string,
 * plus a nested DataBean with order details such as ids, keys, amount, sign, URLs and popup
 * settings. The class only stores and returns values and does no parsing or checking. Primitive
 * int fields read 0 and object fields read null until a setter runs.
 */
package com.lanlevio.platfrom.model;

public class PayOrderModel {

    /**
     * code : 1
     * msg :
     * datastr : {}
     */

    private DataBean data;
    /**
     * Defaults to 0 when never set, so an unset response cannot be told apart from one whose code
     * was set to 0.
     */
    private int code;
    private String msg;
    private String datastr;

    /**
     * The request-id accessors read and write datastr: after setRequestId("abc"), getRequestId()
     * returns "abc". There is no separate request-id field.
     */
    public String getRequestId() {
        return datastr;
    }

    public void setRequestId(String requestId) {
        this.datastr = requestId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so an instance needs no outer PayOrderModel; it can be built alone
     * and attached with setData.
     */
    public static class DataBean {
        /**
                 *
            1.orderid 订单号
            2.sign  签名
            3.data  json字符串
            4.szPayJson 光速支付用到的参数
         *
         */
        private String orderid;
        /**
         * The key fields are stored as given; nothing here signs or verifies anything with them.
         */
        private String ckey;
        private String paykey;
        private String corderid;
        private int gamemoney;
        private String transid;
        private String tradecode;
        private String url;
        private String sign;
        private String time;
        private String notifyurl;
        /**
         * pay_change and pay_limit are ints and read 0 when unset, while tip_msg reads null.
         */
        private int pay_change; //弹出的payname的数据
        private String tip_msg;//弹出的payname的数据
        private int pay_limit;//弹出的payname的数据
        private String goodsid;
        /**
         * Kept as a raw string that this class never parses, so the caller must decode any
         * structured content.
         */
        private String data;
        private String yzxroleid;
        private String extension;
        private String szPayJson;//光速支付通道需要用到的参数

        /**
         * Like gamemoney, pay_change and pay_limit, this is a primitive int and reads 0 until set.
         */
        private int status;
        private String orderData;

        public String getSzPayJson() {
            return szPayJson;
        }

        public void setSzPayJson(String szPayJson) {
            this.szPayJson = szPayJson;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        /**
         * Accessors here are not in field order: getOrderid sits between the orderData pair, and
         * its setter is the last method in the class.
         */
        public String getOrderData() {
            return orderData;
        }

        public String getOrderid() {
            return orderid;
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


        public int getGamemoney() {
            return gamemoney;
        }

        public void setGamemoney(int gamemoney) {
            this.gamemoney = gamemoney;
        }

        public String getPaykey() {
            return paykey;
        }

        public void setPaykey(String paykey) {
            this.paykey = paykey;
        }

        public String getCorderid() {
            return corderid;
        }

        public void setCorderid(String corderid) {
            this.corderid = corderid;
        }

        public String getCkey() {
            return ckey;
        }

        public void setCkey(String ckey) {
            this.ckey = ckey;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPay_change() {
            return pay_change;
        }

        public void setPay_change(int pay_change) {
            this.pay_change = pay_change;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public void setTip_msg(String tip_msg) {
            this.tip_msg = tip_msg;
        }

        public int getPay_limit() {
            return pay_limit;
        }

        public void setPay_limit(int pay_limit) {
            this.pay_limit = pay_limit;
        }

        public String getTransid() {
            return transid;
        }

        public void setTransid(String transid) {
            this.transid = transid;
        }

        public String getYzxroleid() {
            return yzxroleid;
        }

        public void setYzxroleid(String yzxroleid) {
            this.yzxroleid = yzxroleid;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNotifyurl() {
            return notifyurl;
        }

        public void setNotifyurl(String notifyurl) {
            this.notifyurl = notifyurl;
        }

        public String getTradecode() {
            return tradecode;
        }

        public void setTradecode(String tradecode) {
            this.tradecode = tradecode;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }
}
