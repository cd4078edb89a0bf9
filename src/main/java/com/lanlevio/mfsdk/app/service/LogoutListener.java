package com.lanlevio.mfsdk.app.service;

/**
 * Told when the user logged out.
 */
public interface LogoutListener {
    void logoutSuccess();
}
