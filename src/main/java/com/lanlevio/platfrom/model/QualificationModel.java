package com.lanlevio.platfrom.model;

import com.lanlevio.platfrom.core.plugin.game.YZXQualificationParams;

/**
 * Reply of the qualification check: {code, msg, data}, data in YZXQualificationParams' JSON
 * form (privary_url, service_url, qualification). code 200 = ok.
 */
public class QualificationModel {

    private int code;
    private String msg;
    private YZXQualificationParams data;

    public int getCode() {
        return code;
    }

    public YZXQualificationParams getData() {
        return data;
    }

}
