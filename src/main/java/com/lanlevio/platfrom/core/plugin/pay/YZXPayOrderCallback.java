package com.lanlevio.platfrom.core.plugin.pay;

/**
 * Told when the platform created the order; the params now carry the order id and the server's
 * order fields.
 */
public interface YZXPayOrderCallback {
    void order(YZXPayParams params);
}
