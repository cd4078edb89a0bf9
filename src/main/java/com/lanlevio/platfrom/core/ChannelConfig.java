package com.lanlevio.platfrom.core;

/**
 * 主要获取对应的渠道的--channelId deployId packageId
 */
public class ChannelConfig {
    /**
     * Fields are package-private, so code in com.lanlevio.platfrom.core can set them without going
     * through the setters.
     */
    String channelId, deployId, packageId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeployId() {
        return deployId;
    }

    public void setDeployId(String deployId) {
        this.deployId = deployId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
