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

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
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

        public String getChannelid() {
            return channelid;
        }

        public String getSign() {
            return sign;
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

        public boolean isRegister() {
            return register;
        }

    }
}
