package com.lanlevio.platfrom.core.plugin.analytics;

import android.app.Activity;

import com.lanlevio.platfrom.imlp.analytics.TracingIOAnalytics;

/**
 * 统计代理类
 * Hands the game's analytics events to the analytics plugin. TracingIOAnalytics is the only
 * implementation, so init always creates it.
 */
public class YZXAnalytics {

    public static YZXAnalytics instance;
    /** 统计插件 */
    private YZXAnalyticsPlugin mAnalyticsPlugin;

    /**
     * 获取单例
     *
     * @return
     */
    public static YZXAnalytics getInstance() {
        if (instance == null) {
            instance = new YZXAnalytics();
        }
        return instance;
    }

    /**
     * Until init runs, mAnalyticsPlugin is null and every event is dropped. The plugin takes no
     * activity, so the argument is not used.
     */
    public void init(Activity activity) {
        mAnalyticsPlugin = new TracingIOAnalytics();
    }

    public void startLevel(String level) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.startLevel(level);
    }

    public void failLevel(String level) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.failLevel(level);
    }

    public void finishLevel(String level) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.finishLevel(level);
    }

    public void startTask(String task, String type) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.startTask(task, type);
    }

    public void failTask(String task) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.failTask(task);
    }

    public void finishTask(String task) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.finishTask(task);
    }

    /**
     * The arguments are passed on in the order received.
     */
    public void payRequest(String orderID, String productID, double money, String currency) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.payRequest(orderID, productID, money, currency);
    }

    public void pay(String orderID, double money, int source) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.pay(orderID, money, source);
    }

    public void buy(String item, int number, double price) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.buy(item, number, price);
    }

    public void use(String item, int number, double price) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.use(item, number, price);
    }

    public void levelup(int level) {
        if (mAnalyticsPlugin == null) {
            return;
        }
        mAnalyticsPlugin.levelup(level);
    }

}
