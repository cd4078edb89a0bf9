package com.lanlevio.platfrom.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings of assets/yzx_config.properties (YZX_GAME_ID, YZX_CHANNELID, SDK_VER, IS_DEBUG,
 * PRIVACY, YZX_BASE_URL, ...). A file that could not be read gives no settings.
 */
public class SDKParams {

    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = configs == null ? new HashMap<String, String>() : configs;
    }

    /**
     * @return the value, or null when the key is not set
     */
    public String getString(String key) {
        return configs.get(key);
    }
}
