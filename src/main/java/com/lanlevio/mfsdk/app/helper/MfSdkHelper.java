/*
 * Singleton bridge between the game and YZXGameSDK. Game-facing calls store the caller's listener
 * in a field, copy entity data into YZX parameter objects and forward the request. YZXGameSDK then
 * reports back through the YZXInitCallback methods here, which map status codes onto listener
 * calls. Each listener field holds only the latest listener, so a second pay call replaces the
 * first listener before its result arrives. Login, logout and switch-account listeners are set
 * through separate registration methods and must be in place before the matching result comes;
 * otherwise the result is printed and dropped.
 */
package com.lanlevio.mfsdk.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;

import com.lanlevio.mfsdk.app.entity.MfGamePayInfo;
import com.lanlevio.mfsdk.app.entity.MfGameRoleInfo;
import com.lanlevio.mfsdk.app.service.ExitListener;
import com.lanlevio.mfsdk.app.service.InitListener;
import com.lanlevio.mfsdk.app.service.LoginListener;
import com.lanlevio.mfsdk.app.service.LogoutListener;
import com.lanlevio.mfsdk.app.service.PayListener;
import com.lanlevio.mfsdk.app.service.RoleInfoListener;
import com.lanlevio.mfsdk.app.service.SwitchAccountListener;
import com.lanlevio.platfrom.core.YZXEventStatus;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

public class MfSdkHelper implements YZXInitCallback {


    private static MfSdkHelper instance;

    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private SwitchAccountListener switchAccountListener;
    private ExitListener exitListener;
    private PayListener payListener;
    private RoleInfoListener roleInfoListener;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MfSdkHelper getInstance() {
        if (instance == null) {
            synchronized (MfSdkHelper.class) {
                if (instance == null) {
                    instance = new MfSdkHelper();
                }
            }
        }
        return instance;
    }


    /**
     * The listener is stored before init so that onInitResult can reach it; this object is passed
     * as the SDK callback.
     */
    public void init(Activity mContext, InitListener listener) {
        initListener = listener;
        YZXGameSDK.getInstance().init(mContext, this);
    }

    public void login(Activity mContext) {
        // With a null activity or one without window focus, login is skipped silently and no login
        // callback fires.
        if (mContext != null && mContext.hasWindowFocus()) {
            YZXGameSDK.getInstance().login(mContext);
        }
    }

    /**
     * mRoleInfo must not be null; the outcome arrives later in onSubmitExtraDataResult.
     */
    public void reportRoleInfo(Activity mContext, MfGameRoleInfo mRoleInfo, RoleInfoListener listener) {
        roleInfoListener = listener;
        YZXAnalyticsParams yzxAnalyticsParams = new YZXAnalyticsParams();
        yzxAnalyticsParams.setServerid(mRoleInfo.getServerID());
        yzxAnalyticsParams.setServername(mRoleInfo.getServerName());
        yzxAnalyticsParams.setRoleid(mRoleInfo.getRoleID());
        yzxAnalyticsParams.setRolename(mRoleInfo.getRoleName());
        yzxAnalyticsParams.setRolelevel(mRoleInfo.getRoleLevel());
        yzxAnalyticsParams.setType(mRoleInfo.getDataType());
        yzxAnalyticsParams.setRoleCreateTime(mRoleInfo.getRoleCreateTime());
        YZXGameSDK.getInstance().submitExtraData(yzxAnalyticsParams);
    }

    public void pay(Activity mContext, MfGamePayInfo mPayInfo, PayListener listener) {

        payListener = listener;

        YZXPayParams payParams = new YZXPayParams();

        // If amount, count and role level come back as text, non-numeric values throw
        // NumberFormatException here, before pay is called, so payListener gets no result.
        payParams.setPrice(Integer.valueOf(mPayInfo.getAmount()));
        payParams.setProductName(mPayInfo.getWarename());
        payParams.setBuyNum(Integer.valueOf(mPayInfo.getCount()));
        payParams.setExtension1(mPayInfo.getExtstr());

        payParams.setServerId(mPayInfo.getServerid());
        payParams.setServerName(mPayInfo.getServername());
        payParams.setRoleId(mPayInfo.getRoleid());
        payParams.setRoleName(mPayInfo.getRolename());
        payParams.setRoleLevel(Integer.valueOf(mPayInfo.getRolelevel()));
        payParams.setSign(mPayInfo.getSignature());

        // The outcome arrives asynchronously in onPayResult.
        YZXGameSDK.getInstance().pay(mContext, payParams);

    }

    public void logout(Activity mContext) {
        YZXGameSDK.getInstance().logOut();
    }

    public void switchAccount(Activity mContext) {
        Log.d("switchAccount", "switchAccount: ");
        YZXGameSDK.getInstance().switchAccount(mContext);
    }

    @Override
    public void onAuthentication(int code, boolean status) {
        switch (code) {
            case 6:

                break;
            case 7:

                break;
        }
    }

    @Override
    public void onProductQueryResult(List<NTProductQueryResult> result) {

    }

    public void exitGame(Activity mContext, ExitListener listener) {
        exitListener = listener;
        // The SDK answers through onExit, which forwards to the listener stored above.
        YZXGameSDK.getInstance().exit();
    }

    @Override
    public void onExit() {
        if (exitListener == null) {
            System.out.println("未设置上报信息回调");
            return;
        }
        exitListener.onSDKExit();
    }


    /**
     * From here down, each lifecycle method forwards the event to YZXGameSDK; the Activity
     * argument is not passed on.
     */
    public void onCreate(Activity mContext) {
        YZXGameSDK.getInstance().onCreate();
    }

    public void onStart(Activity mContext) {
        YZXGameSDK.getInstance().onStart();
    }

    public void onRestart(Activity mContext) {
        YZXGameSDK.getInstance().onRestart();
    }

    public void onPause(Activity mContext) {
        YZXGameSDK.getInstance().onPause();
    }

    public void onResume(Activity mContext) {
        YZXGameSDK.getInstance().onResume();
    }

    public void onStop(Activity mContext) {
        YZXGameSDK.getInstance().onStop();
    }

    public void onDestroy(Activity mContext) {
        YZXGameSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        YZXGameSDK.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(Activity mContext, int requestCode, int resultCode, Intent data) {
        YZXGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        YZXGameSDK.getInstance().onBackPressed();
    }

    /**
     * newBase is not handed to the SDK.
     */
    public void attachBaseContext(Context newBase) {
        YZXGameSDK.getInstance().attachBaseContext();
    }


    /**
     * This only registers the listener; the SDK reports switches through onSwitchAccount.
     */
    public void switchAccountListener(Activity mContext, SwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public void loginListener(Activity mContext, LoginListener listener) {
        loginListener = listener;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        YZXGameSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void dispatchTouchEvent(Activity mContext, MotionEvent ev) {
        YZXGameSDK.getInstance().dispatchTouchEvent(ev);
    }


    public void logoutListener(Activity mContext, LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }


    @Override
    public void onInitResult(int code, String msg) {
        // Without a listener, the result is printed and lost.
        if (initListener == null) {
            System.out.println("未设置初始化回调");
            return;
        }
        // Codes other than success and failure fall through with no listener call.
        switch (code) {
            case YZXEventStatus.CODE_INIT_SUC:
                initListener.initSuccess();
                break;
            case YZXEventStatus.CODE_INIT_FAI:
                initListener.initFail();
                break;
        }
    }


    @Override
    public void onLoginResult(int code, NTToken token) {
        if (loginListener == null) {
            System.out.println("未设置登录回调");
            return;
        }
        switch (code) {
            case YZXEventStatus.CODE_LOGIN_SUC:
                // On success, the token's data is passed on, so the token must not be null here.
                loginListener.loginSuccess(token.getData());
                break;
            case YZXEventStatus.CODE_LOGIN_FAI:
                // The listener receives fixed failure text, not any SDK detail.
                loginListener.loginFail("登录失败");
                break;
        }
    }

    @Override
    public void onSwitchAccount(NTToken token) {
        if (switchAccountListener == null) {
            System.out.println("未设置切换账户回调");
            return;
        }
        // The new token is ignored; the listener only learns that the switch succeeded.
        switchAccountListener.onSuccess();
    }

    @Override
    public void onLogout() {
        if (logoutListener == null) {
            System.out.println("未设置登出回调");
            return;
        }
        logoutListener.logoutSuccess();
    }

    @Override
    public void onPayResult(int code, String msg) {
        if (payListener == null) {
            System.out.println("未设置支付回调");
            return;
        }
        // msg reaches both the success and failure callbacks, cancel gets no argument, and any
        // other code is ignored.
        switch (code) {
            case YZXEventStatus.CODE_PAY_SUC:
                payListener.paySuccess(msg);
                break;
            case YZXEventStatus.CODE_PAY_FAI:
                payListener.payFail(msg);
                break;
            case YZXEventStatus.CODE_PAY_CANCEL:
                payListener.payCancel();
                break;
        }
    }

    @Override
    public void onSubmitExtraDataResult(int code) {
        if (roleInfoListener == null) {
            System.out.println("未设置上报信息回调");
            return;
        }
        // Only the success and failure codes reach roleInfoListener; others are dropped.
        switch (code) {
            case YZXEventStatus.CODE_SUBMIT_INFO_SUC:
                roleInfoListener.roleSuccess();
                break;
            case YZXEventStatus.CODE_SUBMIT_INFO_FAI:
                roleInfoListener.roleFail();
                break;
        }
    }

    @Override
    public void onGMStoreResult(int code, String msg) {

    }

    @Override
    public void onAdRewardVerify() {

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        YZXGameSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

}
