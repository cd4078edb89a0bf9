package com.lanlevio.platfrom.model;

/**
 * Reply of user/token: {code, msg, datastr, data: {data}}. The inner data is URL-encoded JSON
 * text, {"Code": "0" for a good channel token or "1", "Msg", "UserId"}, decoded by the caller.
 */
public class AuModul {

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
        /** URL-encoded JSON text of the token check. */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
