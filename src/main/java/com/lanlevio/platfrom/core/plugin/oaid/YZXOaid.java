/*
 * Holds the OAID plugin and answers OAID requests. init loads a type-4 plugin from
 * YZXPluginFactory, or a DefaultOaid, and initialises it. A value given to setOaid takes priority
 * in the synchronous getter, while the callback getter ignores that value and asks the plugin.
 */
package com.lanlevio.platfrom.core.plugin.oaid;

import android.app.Application;
import android.util.Log;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.imlp.oaid.DefaultOaid;

/**
 * oaid 代理类
 */
public class YZXOaid {

    public static YZXOaid instance;
    private YZXOaidPlugin yzxOaidPlugin;
    /**
     * Externally supplied OAID. null means none has been set, and setOaid never resets it back to
     * null.
     */
    private String oaid = null;

    /**
     * 获取单例
     *
     * @return
     */
    public static YZXOaid getInstance() {
        if (instance == null) {
            instance = new YZXOaid();
        }
        return instance;
    }

    public void init(Application application) {
        yzxOaidPlugin = (YZXOaidPlugin) YZXPluginFactory.getInstance().factoryCreated(4);
        if (yzxOaidPlugin == null) {
            yzxOaidPlugin = new DefaultOaid();
        }
        yzxOaidPlugin.init(application);
    }

    /**
     * 异步获取oaid
     *
     * @param oaidCallback 获取oaid的回调
     */
    public void getOaid(YZXOaidCallback oaidCallback) {
        // Before init, the call returns without invoking the callback, so the caller gets neither
        // onSuccess nor onError.
        if (yzxOaidPlugin == null) {
            return;
        }
        yzxOaidPlugin.getOaid(oaidCallback);
    }

    /**
     * 同步获取oaid
     *
     * @return 获取oaid的结果
     */
    public String getOaid() {
        if (oaid != null) {
            Log.d("YZXOaid","\u83b7\u53d6\u5230\u5916\u90e8\u4f20\u5165\u7684oaid:"+oaid);
            return oaid;
        }

        // Before init, with no external value, the result is an empty string rather than null.
        if(yzxOaidPlugin == null){
            return "";
        }
        return yzxOaidPlugin.getOaid();
    }
    public void setOaid(String oaid) {
        if(oaid != null){
            this.oaid = oaid;
        }
    }


}
