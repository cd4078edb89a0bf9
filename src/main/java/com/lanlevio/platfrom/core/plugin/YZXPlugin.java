package com.lanlevio.platfrom.core.plugin;

/**
 * 插件基础接口
 */
public interface YZXPlugin {

    /**
     * Whether the plugin implements the optional method of this name.
     */
    boolean isSupportMethod(String methodName);
}
