/*
 * Stand-in for the DJ channel SDK (com.dj.tools): the order handed to DJ_GameProxy.startPay.
 */
package com.dj.tools.manager;

public class DJ_PayParams {
    /**
     * 支付金额
     */
    private int amount;
    private String productId;
    private String productName;
    /**
     * 商品描述
     */
    private String body;
    private String appOrderId;
    /**
     * 透传参数
     */
    private String appExtInfo;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setAppExtInfo(String appExtInfo) {
        this.appExtInfo = appExtInfo;
    }

    @Override
    public String toString() {
        return "DJ_PayParams{amount=" + amount + ", productId=" + productId + ", productName="
                + productName + ", body=" + body + ", appOrderId=" + appOrderId + ", appExtInfo="
                + appExtInfo + "}";
    }
}
