/*
 * Contract an advertising plugin implements, so that YZXAd can initialise it with an Application
 * and a test flag and then show rewarded videos with caller-supplied data.
 */
package com.lanlevio.platfrom.core.plugin.ad;

import android.app.Application;

import com.lanlevio.platfrom.core.plugin.YZXPlugin;

/**
 * 广告依赖接口
 */
public interface YZXAdPlugin extends YZXPlugin {

   void  Init(Application application,boolean isTest);
   /**
    * @param customData 配置信息
    */
   void  showRewardVideo(String customData);

}
