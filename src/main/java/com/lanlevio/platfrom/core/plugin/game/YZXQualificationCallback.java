package com.lanlevio.platfrom.core.plugin.game;

/**
 * 资质信息回调接口
 */
public interface YZXQualificationCallback {
    /**
     * 处理资质信息
     * @param data 包含各种资质信息的对象
     */
    void qualification(YZXQualificationParams data);
}
