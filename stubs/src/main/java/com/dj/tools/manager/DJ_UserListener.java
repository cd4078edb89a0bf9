/*
 * Stand-in for the DJ channel SDK (com.dj.tools): account events set through
 * DJ_GameProxy.setUserListener. Code 0 is success in both.
 */
package com.dj.tools.manager;

public interface DJ_UserListener {
    void onSwitchUser(DJ_User user, int code);

    void onLogout(int code, Object extra);
}
