/*
 * Default OAID provider that does no setup and returns an empty identifier, both directly and
 * through the callback.
 */
package com.lanlevio.platfrom.imlp.oaid;

import android.app.Application;

import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidPlugin;

/**
 * 功能描述:
 * 获取oaid接入默认实现
 */
public class DefaultOaid  implements YZXOaidPlugin {
    @Override
    public void init(Application context) {

    }

    @Override
    public void getOaid(final YZXOaidCallback oaidCallback) {
        // The callback runs at once on the caller's thread with an empty string, and
        // onFailure-style paths are never taken; a null callback throws NullPointerException.
        oaidCallback.onSuccess("");
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public boolean isSupportMethod(String methodName){
        return false;
    }
}
