package com.lanlevio.mfsdk.app.service;

/**
 * Result of a pay call.
 */
public interface PayListener {
    void paySuccess(String msg);

    void payFail(String msg);

    void payCancel();
}
