package com.lanlevio.platfrom.core.plugin.user;

/**
 * 
 * 功能描述：用户基础类
 */
public abstract class YZXUserPlugin implements YZXUserPlugin2 {

	
	/**
	 * 
	 * 功能描述：初始化基类
	 */
	public void init() {}
	

}
