/*
 * Gathers device details into a YZXAnalyticsDevice for analytics. It combines the ids passed in,
 * the sub-channel from YZXSDK, device id, MAC and screen dpi from SDKDeviceMark, and the model
 * from Build.MODEL.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

import android.app.Activity;
import android.os.Build;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.utils.SDKDeviceMark;

public class YZXAnalyticsSupport {

	public static YZXAnalyticsSupport instance;
	
	public static YZXAnalyticsSupport getInstance() {
		if (instance == null) {
			instance = new YZXAnalyticsSupport();
		}
		return instance;
	}
	
	public YZXAnalyticsDevice collectDeviceInfo(Activity context, String appID, String channelID, Integer subChannelID) {
		try {
			YZXAnalyticsDevice device = new YZXAnalyticsDevice();
			device.setAppID(appID);
			device.setChannelID(channelID);
			// The sub-channel stored is the one YZXSDK reports, replacing whatever value the
			// caller passed.
			subChannelID = YZXSDK.getInstance().getSubChannel();
			device.setSubChannelID(subChannelID);
			String deviceID = SDKDeviceMark.getDeviceID(context);
			device.setDeviceID(deviceID);
			String mac = SDKDeviceMark.getMacAddress(context);
			device.setMac(mac);
			device.setDeviceType(Build.MODEL);
			// The OS code is fixed at 1 for every device collected here.
			device.setDeviceOS(1);
			String dpi = SDKDeviceMark.getScreenDpi(context);
			device.setDeviceDpi(dpi);
			return device;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
