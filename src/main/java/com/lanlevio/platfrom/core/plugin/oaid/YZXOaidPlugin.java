/*
 * Contract an OAID plugin implements: init with the Application, then supply the OAID either
 * asynchronously through a YZXOaidCallback or directly as a return value. YZXOaid uses both forms.
 */
package com.lanlevio.platfrom.core.plugin.oaid;

import android.app.Application;

import com.lanlevio.platfrom.core.plugin.YZXPlugin;

/**
 *  oaid依赖接口
 */
public interface YZXOaidPlugin extends YZXPlugin {

   void  init(Application application);
   /**
    * 获取oaid
    * @param oaidCallback 回调
    */
   void  getOaid(YZXOaidCallback oaidCallback);

   /**
    * 获取oaid
    */
   String getOaid();

}
