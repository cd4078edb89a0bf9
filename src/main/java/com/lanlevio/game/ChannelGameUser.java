/*
 * User plugin whose real work is done by the SDKUtils singleton. Login, account switch, logout,
 * role data and exit are forwarded there, and results come back through SDKUtils callbacks rather
 * than return values. Custom login, language, gift code, real-name, anti-addiction, product and
 * store calls are accepted but do nothing.
 */
package com.lanlevio.game;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUserPlugin;

public class ChannelGameUser extends YZXUserPlugin {

    /**
     * Creating the plugin starts channel initialization and lifecycle forwarding, so it must exist
     * before login is called.
     */
    public ChannelGameUser() {
        SDKUtils.getInstance().init();
    }

    @Override
    public void login() {
        SDKUtils.getInstance().login();
    }

    @Override
    public void loginCustom(String data) {

    }

    @Override
    public void switchLogin() {
        // Switching only logs out; the new account comes back through the user listener that
        // SDKUtils sets up during initialization.
        SDKUtils.getInstance().switchAccount();
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void logout() {
        SDKUtils.getInstance().logout();
    }

    @Override
    public void submitExtraData(YZXAnalyticsParams yzxAnalyticsParams) {
        SDKUtils.getInstance().submit(yzxAnalyticsParams);
    }

    @Override
    public void changeLanguage(String language) {

    }

    @Override
    public void exit() {
        SDKUtils.getInstance().exit();

    }

    @Override
    public void postGiftCode(String cdkey) {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void queryProducts() {

    }

    @Override
    public void checkOrShowGMStore(String type) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
