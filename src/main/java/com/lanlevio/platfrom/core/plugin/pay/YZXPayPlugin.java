package com.lanlevio.platfrom.core.plugin.pay;

import com.lanlevio.platfrom.core.plugin.YZXPlugin;

/**
 * 支付依赖接口
 */
public interface YZXPayPlugin extends YZXPlugin {

    /**
     * @param data 支付参数
     */
    void pay(YZXPayParams data);
}
