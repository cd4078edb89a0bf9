/*
 * Creates channel plugin objects by reflection. An integer type picks one of four fixed class
 * names, the class is loaded, and its no-argument constructor is invoked. Callers cast the result
 * to their plugin interface and fall back to a default implementation when null comes back. One
 * shared factory is handed out lazily by getInstance.
 */
package com.lanlevio.platfrom.core.plugin;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能描述：插件工厂类
 */
public class YZXPluginFactory {
	
	/** 工厂类的唯一实例 */
	private static YZXPluginFactory instance;
	
	
	/** 支持的插件列表 */
	private Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();
	
	/**
	 * 
	 * 功能描述：创建实例
	 */
	public static YZXPluginFactory getInstance() {
		
		if (instance == null) {
			instance = new YZXPluginFactory();
		}
		return instance;
	}
	
	/**
	 * 
	 * 功能描述：工厂类的创造方法
	 *
	 * @param type 插件类型：1 用户，2 支付，3 广告，4 oaid
	 * @return 插件实例，创建失败时为 null
	 */
	public Object factoryCreated(int type) {	
		Class clazz = null;
		try {
			if (type == 1) {
				clazz = Class.forName("com.lanlevio.game.ChannelGameUser");
			} else if (type == 2) {
				clazz = Class.forName("com.lanlevio.game.ChannelGamePay");
			} else if (type == 3) {
				clazz = Class.forName("com.lanlevio.game.ChannelAd");
			}else if(type == 4){
				clazz = Class.forName("com.lanlevio.game.ChannelOaid");
			}else {
				// Any type other than 1 to 4 throws here, so control jumps to the catch block. For
				// example, type 5 leaves clazz null, the second attempt below fails too, and the
				// method returns null.
				throw new NullPointerException("\u6e20\u9053\u63a5\u5165\u5de5\u5177\u7c7b\u8def\u5f84/\u547d\u540d\u9519\u8bef");
			}
			Log.d("", "factoryCreated: "+clazz.getSimpleName());
			Constructor con = clazz.getDeclaredConstructor();
			return con.newInstance();
		}catch (Exception e){
			e.printStackTrace();
			// A second construction attempt is made with the same class. If it also fails, it is
			// logged and control falls through to return null.
			try{
				return clazz.getDeclaredConstructor().newInstance();
			}catch (Exception ep){
				ep.printStackTrace();
			}
		}

		return null;
	}
	
	private String getPluginName(int type) {
		if (supportedPlugins.containsKey(type)) {
			return supportedPlugins.get(type);
		}
		return null;
	}
	
}
