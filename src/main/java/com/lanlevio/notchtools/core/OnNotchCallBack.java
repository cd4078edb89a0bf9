/*
 * Callback interface through which a NotchProperty value reaches implementers.
 */
package com.lanlevio.notchtools.core;

public interface OnNotchCallBack {
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
