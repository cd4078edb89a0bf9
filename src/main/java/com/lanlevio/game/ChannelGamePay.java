/*
 * Payment plugin that hands every pay request straight to the SDKUtils singleton and reports no
 * optional method as supported.
 */
package com.lanlevio.game;

import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayPlugin;

public class ChannelGamePay implements YZXPayPlugin {
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void pay(YZXPayParams yzxPayParams) {
        SDKUtils.getInstance().pay(yzxPayParams);
    }
}
