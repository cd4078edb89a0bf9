/*
 * Declares the analytics hooks a plugin must provide: level and task progress, payment,
 * virtual-currency buying, use and bonus, login, level-up and logout. Every method returns void,
 * so any outcome has to come back some other way.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

import com.lanlevio.platfrom.core.plugin.YZXPlugin;

/**
 * 统计依赖接口
 */
public interface YZXAnalyticsPlugin extends YZXPlugin {

    void startLevel(String userLevelID);

    void failLevel(String levelFailed);

    void finishLevel(String userLevelID);

    void startTask(String mainTaskID, String sonTaskID);

    void failTask(String mainTaskFailed);

    void finishTask(String mainTaskID);

    /**
     * Reports the request before payment, with the game's order number, while pay below reports
     * the amount already paid.
     */
    void payRequest(String currencyValue, String currencyName, double currencyAmount, String cpOrderNO);

    void pay(String currencyName, double currencyAmount, int virtualCurrencyAmount);

    void buy(String item, int itemNumber, double priceInVirtualCurrency);

    void use(String item, int itemNumber, double priceInVirtualCurrency);

    /**
     * triggerCondition is a double and triggerId an int. They describe what granted the bonus.
     */
    void bonus(String virtualCurrencyName, int virtualCurrencyAmount, double triggerCondition, int triggerId);

    void login(String loginId);

    void levelup(int level);

    void logout();
}
