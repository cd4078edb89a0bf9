/*
 * Analytics plugin in which every level, task, payment, item, bonus and session hook has an empty
 * body, so each event passed in is dropped. isSupportMethod reports no method as supported.
 */
package com.lanlevio.platfrom.imlp.analytics;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsPlugin;

/**
 * 功能描述:热云统计接入实现示例
 */
public class TracingIOAnalytics implements YZXAnalyticsPlugin {
    /**
     * The level and task hooks get only identifiers or failure labels and keep nothing, so
     * repeated or out-of-order calls have no effect.
     */
    @Override
    public void startLevel(String userLevelID) {

    }

    @Override
    public void failLevel(String levelFailed) {

    }

    @Override
    public void finishLevel(String userLevelID) {

    }

    @Override
    public void startTask(String mainTaskID, String sonTaskID) {

    }

    @Override
    public void failTask(String mainTaskFailed) {

    }

    @Override
    public void finishTask(String mainTaskID) {

    }

    /**
     * Amounts and the order number are accepted here and in pay, but nothing reads them.
     */
    @Override
    public void payRequest(String currencyValue, String currencyName, double currencyAmount, String cpOrderNO) {

    }

    @Override
    public void pay(String currencyName, double currencyAmount, int virtualCurrencyAmount) {

    }

    @Override
    public void buy(String item, int itemNumber, double priceInVirtualCurrency) {

    }

    @Override
    public void use(String item, int itemNumber, double priceInVirtualCurrency) {

    }

    @Override
    public void bonus(String virtualCurrencyName, int virtualCurrencyAmount, double triggerCondition, int triggerId) {

    }

    @Override
    public void login(String loginId) {

    }

    @Override
    public void levelup(int level) {

    }

    @Override
    public void logout() {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // This is false for every name, including null.
        return false;
    }

}
