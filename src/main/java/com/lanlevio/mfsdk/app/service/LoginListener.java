package com.lanlevio.mfsdk.app.service;

/**
 * Result of a login. loginSuccess gets the token data: the login reply as JSON text.
 */
public interface LoginListener {
    void loginSuccess(String data);

    void loginFail(String msg);
}
