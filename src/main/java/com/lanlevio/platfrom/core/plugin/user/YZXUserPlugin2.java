package com.lanlevio.platfrom.core.plugin.user;

import com.lanlevio.platfrom.core.plugin.YZXPlugin;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;

/**
 * 用户依赖接口. Results come back through YZXSDK (onLoginResult, onLogout, onResult), not as
 * return values.
 */
public interface YZXUserPlugin2 extends YZXPlugin {

    void login();

    /**
     * Login with data from the game.
     */
    void loginCustom(String data);

    void switchLogin();

    /**
     * @return whether a user center was shown
     */
    boolean showAccountCenter();

    void logout();

    /**
     * Role report (select server, create role, enter game, level up, leave game).
     */
    void submitExtraData(YZXAnalyticsParams data);

    void changeLanguage(String language);

    void exit();

    void postGiftCode(String cdkey);

    /** 实名认证 */
    void realNameRegister();

    /** 防沉迷查询 */
    void queryAntiAddiction();

    void queryProducts();

    /**
     * @param type JSON {"type": "IsShowGMIcon" or "GMStore"}
     */
    void checkOrShowGMStore(String type);
}
