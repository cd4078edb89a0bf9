package com.lanlevio.platfrom.core.config;

/**
 * Reply of user/collinfo/ (role report): {code, msg, datastr}. code 200 = ok.
 */
public class InfoBean {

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

}
