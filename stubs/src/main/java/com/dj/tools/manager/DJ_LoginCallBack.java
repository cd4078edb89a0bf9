/*
 * Stand-in for the DJ channel SDK (com.dj.tools): result of DJ_GameProxy.login.
 */
package com.dj.tools.manager;

public interface DJ_LoginCallBack {
    void onLoginSuccess(DJ_User user);

    void onLoginFailed(int code, String msg);
}
