package com.lanlevio.platfrom.net.http;

import com.lanlevio.platfrom.core.YZXSDK;

/**
 * Server addresses and request constants.
 *
 * The two base URLs come from the YZX_BASE_URL setting (assets/yzx_config.properties) through
 * YZXSDK.getBaseUrl(), which needs the SDK's activity. They are read in the static block, which
 * runs the first time either field is read: APIManager.toPost reads them only after
 * YZXSDK.isDebug() has run (and that already needs the activity). SIGNKEY and SDKVERID are
 * compile-time constants, copied into their users by the compiler, so GenerateSign and
 * ParameterMap reading them never load this class early. A missing setting leaves the URLs null,
 * and requests to them fail as invalid URLs.
 */
public class URLConstant {

    /** 正式服地址 */
    public static final String ZSBASE_URL;
    /** 测试服地址, the same setting as ZSBASE_URL */
    public static final String TESTBASE_URL;

    /** Key appended to the signed fields, see GenerateSign. */
    public static final String SIGNKEY = "yzx-platform-sign-key";

    /** SDK version sent as "sdkverid". */
    public static final String SDKVERID = "103";

    static {
        String baseUrl = YZXSDK.getInstance().getBaseUrl();
        ZSBASE_URL = baseUrl;
        TESTBASE_URL = baseUrl;
    }
}
