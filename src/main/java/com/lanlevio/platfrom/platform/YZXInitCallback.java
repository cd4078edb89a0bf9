/*
 * Callback the game implements to receive SDK results. PlatformBindNT calls each of its methods
 * inside runOnMainThread, and init also calls onInitResult directly when setup throws.
 */
package com.lanlevio.platfrom.platform;

import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

public interface YZXInitCallback {

    void onInitResult(int code, String message);

    /**
     * data is null whenever code is CODE_LOGIN_FAI.
     */
    void onLoginResult(int code, NTToken data);

    void onLogout();

    void onPayResult(int code, String message);

    void onSwitchAccount(NTToken data);

    void onProductQueryResult(List<NTProductQueryResult> result);

    void onAuthentication(int code, boolean data);

    void onExit();

    void onAdRewardVerify();

    void onSubmitExtraDataResult(int code);

    void onGMStoreResult(int code, String message);

}
