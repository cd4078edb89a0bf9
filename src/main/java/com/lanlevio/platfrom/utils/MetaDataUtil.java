/*
 * Reads meta-data declared in the app manifest for the application, an activity, a service or a
 * receiver, asking the package manager with GET_META_DATA on each call. The int lookups fall back
 * to 0 and the string lookups to "0" or null, so callers get a default rather than an exception
 * when a name, bundle or component is missing.
 */
package com.lanlevio.platfrom.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

public class MetaDataUtil {
	
	static String TAG = "TAG";
	/**
	 * 获取APPLICATION的metadata
	 * @param activity
	 * @param metaDataName
	 */
	public static int getMetaDataInApplication(Activity activity, String metaDataName) {
		// Stays 0 when the bundle is absent, the name is empty, the package cannot be found, or
		// the key is missing or not an int, since Bundle.getInt defaults to 0.
		int value=0;
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			if(appInfo.metaData!=null&&!TextUtils.isEmpty(metaDataName)) {
				value = appInfo.metaData.getInt(metaDataName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 获取清单文件Application标签下的mete-data
	 */
	public static String getMetaData(Context ctx,String key){
		try {
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
				// Concatenating with "" turns any stored type into text, so an integer value 42
				// comes back as "42" instead of failing a string type check.
				return appInfo.metaData.get(key) + "";
			}else{
				return "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}


	/**
	 * Same lookup as getMetaDataInApplication, but driven by an Application context.
	 */
	public static int getMetaDataInApplication(Application context, String metaDataName) {
		int value=0;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if(appInfo.metaData!=null&&!TextUtils.isEmpty(metaDataName)) {
				value = appInfo.metaData.getInt(metaDataName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}


	/**
	 * 获取activity的metadata
	 */
	public static String getMetaDataInActivity(Activity activity, String metaDataName) {
		ActivityInfo info;
		try {
			info = activity.getPackageManager().getActivityInfo(
					activity.getComponentName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// Bundle.getString yields null for values that are not strings, so numeric meta-data on an
		// activity reads as null here.
		return info.metaData == null ? null : info.metaData.getString(metaDataName);
	}

	/**
	 * 获取Service的metadata
	 */
	public static String getMetaDataInService(Context context, Class<?> serviceClazz, String metaDataName) {
		// The ComponentName is built from the class, so only a service declared in this package is
		// found; an undeclared one ends in NameNotFoundException and null.
		ComponentName cn = new ComponentName(context, serviceClazz);
		ServiceInfo info;
		try {
			info = context.getPackageManager().getServiceInfo(cn, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return info.metaData == null ? null : info.metaData.getString(metaDataName);
	}

	/**
	 * 获取Receiver的metadata
	 */
	public static String getMetaDataInReceiver(Context context, Class<?> receiverClazz, String metaDataName) {
		ComponentName cn = new ComponentName(context, receiverClazz);
		ActivityInfo info;
		try {
			info = context.getPackageManager().getReceiverInfo(cn, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return info.metaData == null ? null : info.metaData.getString(metaDataName);
	}

}
