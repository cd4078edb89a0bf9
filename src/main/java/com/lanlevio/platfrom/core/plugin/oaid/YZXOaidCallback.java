package com.lanlevio.platfrom.core.plugin.oaid;

/**
 * The SDK receives an oaid result through onSuccess or onError.
 */
public interface YZXOaidCallback {

    /**
     *
     * @param oaid oaid
     */
    void onSuccess(String oaid);

    /**
     *
     * @param errMsg 错误描述
     */
    void onError(String errMsg);

}
