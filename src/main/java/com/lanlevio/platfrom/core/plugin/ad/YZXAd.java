/*
 * Fronts the advertising plugin. It obtains a type-3 plugin from YZXPluginFactory, or a DefaultAd
 * when the factory returns null, and forwards calls to it.
 */
package com.lanlevio.platfrom.core.plugin.ad;

import android.app.Application;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.imlp.ad.DefaultAd;

public class YZXAd {

    public static YZXAd instance;

    private YZXAdPlugin yzxAdPlugin;

    /**
     * 获取单例
     *
     * @return
     */
    public static YZXAd getInstance() {
        if (instance == null) {
            instance = new YZXAd();
        }
        return instance;
    }

    public void init(Application application) {
        yzxAdPlugin = (YZXAdPlugin) YZXPluginFactory.getInstance().factoryCreated(3);
        if (yzxAdPlugin == null) {
            yzxAdPlugin = new DefaultAd();
        }
        // The test flag passed to the plugin is fixed at false.
        yzxAdPlugin.Init(application,false);
    }

    public void showRewardVideo(String customData) {
        // Each call asks the factory for a new plugin and replaces the one stored by init. The
        // object that shows the video is therefore one on which Init has not been called here.
        yzxAdPlugin = (YZXAdPlugin) YZXPluginFactory.getInstance().factoryCreated(3);
        if (yzxAdPlugin == null) {
            yzxAdPlugin = new DefaultAd();
        }
        yzxAdPlugin.showRewardVideo(customData);
    }

}
