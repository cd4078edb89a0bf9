/*
 * Stand-in for the DJ channel SDK (com.dj.tools): result of DJ_GameProxy.appInit.
 */
package com.dj.tools.manager;

public interface DJ_InitCallback {
    void onSuccess(String msg);

    void onFailed(int code, String msg);
}
