package com.lanlevio.mfsdk.app.service;

/**
 * Told when the user switched to another account.
 */
public interface SwitchAccountListener {
    void onSuccess();
}
