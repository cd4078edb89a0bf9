package com.lanlevio.mfsdk.app.service;

/**
 * Result of MfSdkHelper.init.
 */
public interface InitListener {
    void initSuccess();

    void initFail();
}
