/*
 * Default ad plugin in which init and showRewardVideo do nothing. isSupportMethod returns false
 * for any method name.
 */
package com.lanlevio.platfrom.imlp.ad;

import android.app.Application;

import com.lanlevio.platfrom.core.plugin.ad.YZXAdPlugin;

/**
 * 功能描述:广告接入默认实现
 */
public class DefaultAd implements YZXAdPlugin {
    @Override
    public void Init(Application application, boolean isLandscape) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void showRewardVideo(String rewardTag) {

    }

}
