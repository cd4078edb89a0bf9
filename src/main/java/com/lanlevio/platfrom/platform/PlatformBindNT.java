/*
 * Adapts the core SDK's listener events onto the game's YZXInitCallback, reposting every event
 * through YZXSDK.runOnMainThread before calling the game. Status codes from onResult are grouped
 * and forwarded to the matching callback, and codes not listed are dropped. A switch-account flag
 * decides how an auth result is reported: onSwitchAccount(String) sets it, onLoginResult clears
 * it, and onAuthResult reads it. Every read and write of the flag happens inside a runnable given
 * to runOnMainThread.
 */
package com.lanlevio.platfrom.platform;

import android.util.Log;

import com.lanlevio.platfrom.core.YZXEventStatus;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKListener;
import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

public class PlatformBindNT implements YZXSDKListener {
    private static final String TAG = "NUTS_SDK_1.0";
    /**
     * Game callback that receives every forwarded event; set once by the constructor and never
     * null-checked, so it must be non-null.
     */
    private YZXInitCallback mNtInitCallback;

    /**
     * True from onSwitchAccount(String) until the next onLoginResult; while true, a successful
     * auth result goes to onSwitchAccount instead of onLoginResult.
     */
    private boolean isSwitchAccount = false;

    public PlatformBindNT(YZXInitCallback ntInitCallback) {
        mNtInitCallback = ntInitCallback;
    }


    @Override
    public void onResult(final int code, final String message) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                // 将SDK结果码转发给游戏回调
                switch (code) {
                    case YZXEventStatus.CODE_INIT_SUC:
                    case YZXEventStatus.CODE_INIT_FAI:
                    case YZXEventStatus.CODE_INIT_SUC_H5:
                    case YZXEventStatus.RELOAD:
                        mNtInitCallback.onInitResult(code, message);
                        break;

                    // Only failure arrives here as a status code; a successful login reaches the
                    // game through onAuthResult, which carries the token.
                    case YZXEventStatus.CODE_LOGIN_FAI:
                        mNtInitCallback.onLoginResult(YZXEventStatus.CODE_LOGIN_FAI, null);
                        break;

                    case YZXEventStatus.CODE_LOGOUT_SUC:
                    case YZXEventStatus.CODE_LOGOUT_FAI:
                        // Success and failure both end in the same onLogout call, so the game
                        // cannot tell them apart by this route.
                        mNtInitCallback.onLogout();
                        break;

                    case YZXEventStatus.CODE_PAY_SUC:
                    case YZXEventStatus.CODE_PAY_FAI:
                    case YZXEventStatus.CODE_PAY_CANCEL:
                    case YZXEventStatus.CODE_PAY_UNKNOWN:
                    case YZXEventStatus.CODE_PAYING:
                        mNtInitCallback.onPayResult(code, message);
                        break;

                    case YZXEventStatus.CODE_SUBMIT_INFO_SUC:
                    case YZXEventStatus.CODE_SUBMIT_INFO_FAI:
                    case YZXEventStatus.CODE_SUBMIT_INFO:
                        mNtInitCallback.onSubmitExtraDataResult(code);
                        break;

                    case YZXEventStatus.CODE_EXIT:
                        mNtInitCallback.onExit();
                        break;

                    case YZXEventStatus.CODE_AD_REWARDVERIFY:
                        mNtInitCallback.onAdRewardVerify();
                        break;

                    // Both codes reach the game twice, once through onSubmitExtraDataResult and
                    // once through onGMStoreResult with the message.
                    case YZXEventStatus.CODE_SHOW_MALL_ICON:
                    case YZXEventStatus.CODE_NO_SHOW_MALL_ICON:
                        mNtInitCallback.onSubmitExtraDataResult(code);
                        mNtInitCallback.onGMStoreResult(code, message);
                        break;
                    case YZXEventStatus.CODE_SHOW_MALL_TO_GAME:
                        mNtInitCallback.onGMStoreResult(YZXEventStatus.CODE_SHOW_MALL_TO_GAME, message);
                        break;


                }
            }
        });

    }

    @Override
    public void onLoginResult(final NTToken data) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                isSwitchAccount = false;
            }
        });

    }

    @Override
    public void onSwitchAccount() {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mNtInitCallback.onSwitchAccount(null);

            }
        });


    }

    @Override
    public void onSwitchAccount(String data) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                isSwitchAccount = true;
            }
        });

    }

    @Override
    public void onLogout() {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mNtInitCallback.onLogout();
            }
        });

    }

    @Override
    public void onAuthentication(final int code, final boolean data) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mNtInitCallback.onAuthentication(code, data);
            }
        });
    }

    @Override
    public void onPayResult(final int code, final String message) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mNtInitCallback.onPayResult(code, message);
            }
        });
    }

    @Override
    public void onAuthResult(final NTToken authResult) {

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onAuthResult");

                // Example: after onSwitchAccount("x"), a successful result calls
                // onSwitchAccount(authResult) and a failed one is only logged, with no callback.
                // Without the flag, success gives onLoginResult(CODE_LOGIN_SUC, token) and failure
                // gives CODE_LOGIN_FAI with a null token.
                if (isSwitchAccount) {
                    if (authResult.isSuc()) {
                        // The flag stays set after this, so further auth results are still treated
                        // as switches until onLoginResult clears it.
                        mNtInitCallback.onSwitchAccount(authResult);
                    } else {
                        Log.d(TAG, "切换账户失败");
                    }
                } else {
                    if (authResult.isSuc()) {
                        Log.d(TAG, "onAuthResult noSwitchAccount");

                        mNtInitCallback.onLoginResult(YZXEventStatus.CODE_LOGIN_SUC, authResult);

                    } else {
                        mNtInitCallback.onLoginResult(YZXEventStatus.CODE_LOGIN_FAI, null);
                    }
                }
            }
        });
    }

    @Override
    public void onProductQueryResult(final List<NTProductQueryResult> result) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null list is logged and dropped, so the game is not called; an empty list is
                // still forwarded.
                if (result == null) {
                    Log.e(TAG, "product query result with null. ");
                    return;
                }

                mNtInitCallback.onProductQueryResult(result);

            }
        });
    }
}
