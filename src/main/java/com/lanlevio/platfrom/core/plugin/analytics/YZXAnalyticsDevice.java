/*
 * Holds device details for an analytics report: the app and channel ids, device id, MAC, model, OS
 * code and DPI. Each field is filled through its own setter, and the class has no getters or other
 * logic.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

/**
 * Device info collected by YZXAnalyticsSupport.
 */
public class YZXAnalyticsDevice {

    private String appID;
    private String channelID;
    /**
     * A boxed Integer, so it stays null until set, while the int deviceOS starts at 0.
     */
    private Integer subChannelID;
    private String deviceID;
    private String mac;
    /** 机型 */
    private String deviceType;
    /** 1 = Android */
    private int deviceOS;
    /**
     * Kept as text, not as a number.
     */
    private String deviceDpi;

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setSubChannelID(Integer subChannelID) {
        this.subChannelID = subChannelID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceOS(int deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceDpi(String deviceDpi) {
        this.deviceDpi = deviceDpi;
    }
}
