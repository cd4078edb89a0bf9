/*
 * Tells whether a platform method name is supported, matching it case-insensitively against a
 * fixed list.
 */
package com.lanlevio.game;

public class SupportMethod {
	/**
	 * Only InitDSBridge, Login, Pay, SaveData, Toast, Logout and SwitchAccount return true; the
	 * three named false cases and any unlisted name return false. A null name throws
	 * NullPointerException on the first comparison.
	 */
	public static boolean isSupportMethod(String methodName) {
		boolean isSupport = false;
		if (methodName.equalsIgnoreCase("InitDSBridge")) {
			isSupport = true;
		} else if(methodName.equalsIgnoreCase("Login")) {
			isSupport = true;
		} else if(methodName.equalsIgnoreCase("Pay")) {
			isSupport = true;
		} else if(methodName.equalsIgnoreCase("SaveData")) {
			isSupport = true;
		} else if(methodName.equalsIgnoreCase("Toast")) {
			isSupport = true;
		} else if(methodName.equalsIgnoreCase("Logout")) {
			isSupport = true;
		} else if(methodName.equalsIgnoreCase("IsHasMethod")) {
			isSupport = false;
		} else if(methodName.equalsIgnoreCase("UserCenter")) {
			isSupport = false;
		} else if(methodName.equalsIgnoreCase("Share")) {
			isSupport = false;
		} else if(methodName.equalsIgnoreCase("SwitchAccount")) {
			isSupport = true;
		}
		return isSupport;
	}
}
