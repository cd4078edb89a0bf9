package com.lanlevio.platfrom.core.itf;

import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

/**
 * Receives every result YZXSDK reports. code is one of the SDK result codes (1 init ok, 2 init
 * failed, 5 login failed, 8/9 logout, 10/11/33 pay, 37/38 report, 40 exit, 41 game url, ...).
 */
public interface YZXSDKListener {

    void onResult(int code, String message);

    void onLoginResult(NTToken data);

    void onSwitchAccount();

    void onSwitchAccount(String data);

    void onLogout();

    void onAuthentication(int code, boolean data);

    void onPayResult(int code, String message);

    /**
     * The platform token after the server accepted the login; isSuc() tells the outcome.
     */
    void onAuthResult(NTToken authResult);

    void onProductQueryResult(List<NTProductQueryResult> result);
}
