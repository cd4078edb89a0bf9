package com.lanlevio.mfsdk.app.service;

/**
 * Told when the SDK leaves it to the game to exit.
 */
public interface ExitListener {
    void onSDKExit();
}
