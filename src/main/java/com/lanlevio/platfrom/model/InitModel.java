package com.lanlevio.platfrom.model;

/**
 * Reply of comm/init/: {code, msg, datastr, data: {gameurl, ext, notice: {title, content}}}.
 * notice is absent when there is nothing to show.
 */
public class InitModel {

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
        /** A game page address, reported to the game as code 41. */
        private String gameurl;
        /** Free text kept as the init ext. */
        private String ext;
        private NoticeBean notice;

        public String getGameurl() {
            return gameurl;
        }

        public String getExt() {
            return ext;
        }

        public NoticeBean getNotice() {
            return notice;
        }

    }

    /**
     * The init notice, shown in a dialog before init completes.
     */
    public static class NoticeBean {
        private String title;
        private String content;

        public String getContent() {
            return content;
        }

    }
}
