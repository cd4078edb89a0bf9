/*
 * Single entry point for account features. It holds one YZXUserPlugin, obtained as a type-1 plugin
 * from YZXPluginFactory or a DefaultUser, and forwards login, logout, account centre, language,
 * gift-code, store, exit and data-reporting calls to it. earlyInit only creates the plugin, while
 * init creates it if still missing and then calls its init. While no plugin is held, each
 * forwarding method returns silently and isSupport returns false.
 */
package com.lanlevio.platfrom.core.plugin.user;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.imlp.user.DefaultUser;

/**
 * user 代理类
 */
public class YZXUsers {
	
	public static YZXUsers instance;
	/** 用户插件 */
	private YZXUserPlugin userPlugin;
	
	/**
	 * 获取单例
	 *
	 * @return
	 */
	public static YZXUsers getInstance() {
		if (instance == null) {
			instance = new YZXUsers();
		}
		return instance;
	}
	
	/**
	 * 尽早初始化userPlugin
	 */
	public void earlyInit() {
		// Replaces any plugin already held without calling init on it, so init must still run
		// later.
		userPlugin = (YZXUserPlugin) YZXPluginFactory.getInstance().factoryCreated(1);
		if (userPlugin == null) {
			userPlugin = new DefaultUser();
		}
	}
	
	/**
	 * 初始化插件
	 */
	public void init() {
		// Reuses a plugin made by earlyInit, so calling earlyInit and then init creates only one
		// plugin.
		if (userPlugin == null) {
			// 判断是否有用户插件
			userPlugin = (YZXUserPlugin) YZXPluginFactory.getInstance().factoryCreated(1);
			if (userPlugin == null) {
				userPlugin = new DefaultUser();
			}
		}
		// Runs on every call to init, even if this plugin was initialised before.
		userPlugin.init();
	}
	
	/**
	 * 是否支持该方法
	 * @param methodTag
	 * @return
	 */
	public boolean isSupport(String methodTag) {
		if (userPlugin == null) {
			return false;
		}
		return userPlugin.isSupportMethod(methodTag);
	}
	
	public void login() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.login();
	}
	
	public void changeLanguage(String data) {
		if (userPlugin == null) {
			return;
		}
		userPlugin.changeLanguage(data);
	}
	
	/**
	 * The overload that takes data routes to loginCustom rather than login.
	 */
	public void login(String data) {
		if (userPlugin == null) {
			return;
		}
		userPlugin.loginCustom(data);
	}
	
	public void switchLogin() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.switchLogin();
	}

	
	public void showAccountCenter() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.showAccountCenter();
	}
	
	/**
	 * Maps to the plugin's realNameRegister.
	 */
	public void showAuthentication() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.realNameRegister();
	}
	
	public void logout() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.logout();
	}
	
	
	public void checkOrShowGMStore(String data) {
		if (userPlugin == null) {
			return;
		}
		userPlugin.checkOrShowGMStore(data);
	}
	
	
	public void exit() {
		if (userPlugin == null) {
			return;
		}
		userPlugin.exit();
	}
	
	public void postGiftCode(String data) {
		if (userPlugin == null) {
			return;
		}
		userPlugin.postGiftCode(data);
	}
	
	public void submitExtraData(YZXAnalyticsParams data)
	{
		if (userPlugin == null) {
			return;
		}
		userPlugin.submitExtraData(data);
	}

}
