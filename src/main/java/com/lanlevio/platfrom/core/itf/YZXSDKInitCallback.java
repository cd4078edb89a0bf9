package com.lanlevio.platfrom.core.itf;

/**
 * Told when the platform init has completed (after any init notice was closed).
 */
public interface YZXSDKInitCallback {
    void initSuc();
}
