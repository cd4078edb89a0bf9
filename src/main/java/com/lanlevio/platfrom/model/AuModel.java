package com.lanlevio.platfrom.model;

/**
 * Reply of user/token: {code, msg, datastr, data: {data}}. The inner data is URL-encoded JSON
 * text, {"Code": "0" for a good channel token or "1", "Msg", "UserId"}, decoded by the caller.
 */
public class AuModel {

    private DataBean data;
    private int code;
    private String msg;
    /**
     * The request id, as in PayOrderModel.
     */
    private String datastr;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** URL-encoded JSON text of the token check. */
        private String data;

        public String getData() {
            return data;
        }

    }
}
