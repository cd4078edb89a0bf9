/*
 * Stand-in for the DJ channel SDK (com.dj.tools): result of DJ_GameProxy.startPay.
 */
package com.dj.tools.manager;

public interface DJ_PayCallBack {
    /**
     * code 0 is a completed payment; any other code is a payment that did not happen, with msg
     * saying why.
     */
    void onPayCallback(int code, String msg);
}
