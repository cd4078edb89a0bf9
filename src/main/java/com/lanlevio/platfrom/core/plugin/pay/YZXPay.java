/*
 * Holds the payment plugin. init picks a type-2 plugin from YZXPluginFactory or a DefaultPay, and
 * pay logs the parameters and hands them to that plugin.
 */
package com.lanlevio.platfrom.core.plugin.pay;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.imlp.pay.DefaultPay;
import com.lanlevio.platfrom.log.YZXSDKLogger;

/**
 * 支付代理类
 */
public class YZXPay {
	
	public static YZXPay instance;
	/** 支付插件 */
	private YZXPayPlugin mPayPlugin;
	
	/**
	 * 获取单例
	 *
	 * @return
	 */
	public static YZXPay getInstance() {
		if (instance == null) {
			instance = new YZXPay();
		}
		return instance;
	}
	
	public void init() {
		// 判断是否有支付插件
		mPayPlugin = (YZXPayPlugin) YZXPluginFactory.getInstance().factoryCreated(2);
		if (mPayPlugin == null) {
			mPayPlugin = new DefaultPay();
		}
	}
	
	/**
	 * 支付
	 *
	 * @param data - 支付参数
	 */
	public void pay(YZXPayParams data) {
		// pay does nothing until init has run.
		if (mPayPlugin == null) {
			return;
		}
		// data must be non-null, because its toString is evaluated for the log line before the
		// plugin receives it.
		YZXSDKLogger.d("\u652f\u4ed8\u53c2\u6570\u914d\u7f6e" + data.toString());
		mPayPlugin.pay(data);
	}
	
}
