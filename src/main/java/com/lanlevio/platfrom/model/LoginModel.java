package com.lanlevio.platfrom.model;

/**
 * Reply of user/login/: {code, msg, datastr, data: {openid, channelid, sign, ts, reg_limit,
 * tip_msg, register}}.
 */
public class LoginModel {

    private DataBean data;
    private int code;
    private String msg;
    /**
     * The request id, read through getRequestId like PayOrderModel.
     */
    private String datastr;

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

    public static class DataBean {
        /** 平台uid */
        private String openid;
        private String channelid;
        private String sign;
        private String ts;
        /**
         * 1 with a tip_msg means the login is refused and only the anti-addiction dialog shows.
         */
        private int reg_limit;
        private String tip_msg;
        /** true when this login created the account. */
        private boolean register;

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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTs() {
            return ts;
        }

        public int getReg_limit() {
            return reg_limit;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public void setTip_msg(String tip_msg) {
            this.tip_msg = tip_msg;
        }

        public boolean isRegister() {
            return register;
        }

        public void setRegister(boolean register) {
            this.register = register;
        }
    }
}
