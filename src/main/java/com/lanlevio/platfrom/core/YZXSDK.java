/*
 * Serves as the single entry point a game uses to reach the platform. It holds the current
 * activity, one listener and the logged-in token. Init, login, payment and event reports go out
 * through APIManager, and the replies update that state and reach the listener. The usual order is
 * preInit or setActivity, then initialization, then onLoginResult; onPayOrder, submitInfo and
 * checkLoadHome send nothing until a login has stored a token with an openid. Activity lifecycle
 * calls are passed on to every registered ActivityProxyImpl. Each configuration flag is read again
 * from an asset properties file every time it is asked for.
 */
package com.lanlevio.platfrom.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lanlevio.platfrom.api.APIManager;
import com.lanlevio.platfrom.core.config.InfoBean;
import com.lanlevio.platfrom.core.itf.YZXSDKExitGameCallback;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.itf.YZXSDKListener;
import com.lanlevio.platfrom.core.plugin.ad.YZXAd;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalytics;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationCallback;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPay;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;
import com.lanlevio.platfrom.imlp.user.LoginStatus;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.model.InitModel;
import com.lanlevio.platfrom.model.LoginModel;
import com.lanlevio.platfrom.model.PayOrderModel;
import com.lanlevio.platfrom.model.QualificationModel;
import com.lanlevio.platfrom.net.http.callback.JsonCallback;
import com.lanlevio.platfrom.net.http.callback.StringCallback;
import com.lanlevio.platfrom.utils.ParameterMap;
import com.lanlevio.platfrom.utils.ProgressManager;
import com.lanlevio.platfrom.utils.SDKTools;
import com.lanlevio.platfrom.utils.YZXSDKAltDialog;
import com.lanlevio.platfrom.verify.NTToken;
import com.lanlevio.platfrom.view.ui.MfShowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YZXSDK {

    /**
     * Lazily created by getInstance and then reused, so all callers share the activity, token and
     * listener held below.
     */
    private static YZXSDK instance;

    /**
     * Set by setActivity, preInit or initialization; until then getActivity throws, and so does
     * every method that needs a context through it.
     */
    private Activity mActivity;

    /**
     * Static, unlike the other callbacks, so it can be registered through setInitCallback before
     * the singleton exists. It survives across instances.
     */
    private static YZXSDKInitCallback sdkInitCallback;
    /**
     * Holds only one listener: setSDKListener replaces the previous one, and each forwarding
     * method skips the call while this is null.
     */
    private YZXSDKListener listeners;
    private ProgressDialog progressDialog;
    /**
     * Receivers for the lifecycle methods below, called in registration order; the same proxy
     * added twice is called twice per event.
     */
    private List<ActivityProxyImpl> activityCallbacks = new ArrayList<>();
    /**
     * Null until a login reply succeeds and null again after onLogout; isLogin looks at its sdk
     * user id, while payment and reporting look at the server openid.
     */
    private NTToken tokenData = null;
    /**
     * Starts empty and is replaced only when an init reply carries a non-empty ext, so a later
     * empty ext keeps the earlier value.
     */
    private String initExt = "";
    /**
     * Becomes true in onLogout and false again after each successful login reply, so it is false
     * before any login.
     */
    private boolean isLogout = false;
    /**
     * Holds whatever map the caller passes in, by reference; the shown code only stores and
     * returns it.
     */
    private Map<String, Object> otherParams = new HashMap<>();
    /**
     * Set by submitInfo on every call, even when the user isn't logged in and nothing is sent, and
     * by setYZXAnalyticsParams.
     */
    private YZXAnalyticsParams yzxAnalyticsParams;
    /**
     * Cached only after a reply with code 200; stays null otherwise, so the next call asks the
     * server again.
     */
    private YZXQualificationParams qualificationParams;

    public void setOtherParams(Map<String, Object> otherParams) {
        this.otherParams = otherParams;
    }

    public Map<String, Object> getOtherParams() {
        return otherParams;
    }


    public String getInitExt() {
        return initExt;
    }

    private void setInitExt(String ext) {
        this.initExt = ext;
    }

    public YZXAnalyticsParams getYZXAnalyticsParams() {
        return yzxAnalyticsParams;
    }

    /**
     * Answers from the cache when it can. Otherwise it requests the info and always calls the
     * callback once: with the server data on code 200, or with an empty params object on any other
     * code or a failure. Calls made before the first reply arrives each send their own request.
     */
    public void getQualificationParams(Activity activity, YZXQualificationCallback yzxQualificationCallback) {
        if (qualificationParams != null) {
            yzxQualificationCallback.qualification(qualificationParams);
            return;
        }
        APIManager.getInstance().getQualificationInfo(activity, new JsonCallback<QualificationModel>() {
            @Override
            public void onSuccess(QualificationModel result) {
                if (result.getCode() == 200) {
                    qualificationParams = result.getData();
                    yzxQualificationCallback.qualification(qualificationParams);
                } else {
                    yzxQualificationCallback.qualification(new YZXQualificationParams());
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                yzxQualificationCallback.qualification(new YZXQualificationParams());
            }
        });
    }

    public String getMetaData(String key) {
        return SDKTools.getMetaData(getActivity(), key);
    }

    public String getMetaData(Context activity, String key) {
        return SDKTools.getMetaData(activity, key);
    }

    /**
     * Reads PRIVACY from the config file. A missing or empty value and any value other than
     * exactly "true" (case-sensitive, so "True" counts as false) return false.
     */
    public boolean usePrivacy(Activity activity) {
        SDKParams sdkParams = getSDKParams(activity);
        if (TextUtils.isEmpty(sdkParams.getString("PRIVACY"))) {
            YZXSDKLogger.d("不需要配置用户协议");
            return false;
        }
        if (sdkParams.getString("PRIVACY").equals("true")) {
            YZXSDKLogger.d("需要配置用户协议");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only for IS_DEBUG exactly "true", which also turns on the logger's debug flag.
     * A missing or empty value returns false and turns the flag off. Any other value returns false
     * and leaves the flag as it was.
     */
    public boolean isDebug() {
        SDKParams sdkParams = getSDKParams(getActivity());
        if (TextUtils.isEmpty(sdkParams.getString("IS_DEBUG"))) {
            YZXSDKLogger.isDebug = false;
            return false;
        } else {
            if (sdkParams.getString("IS_DEBUG").equals("true")) {
                YZXSDKLogger.isDebug = true;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns null, never an empty string, when YZX_BASE_URL is missing or empty. It needs an
     * activity, because getActivity throws without one.
     */
    public String getBaseUrl() {
        SDKParams sdkParams = getSDKParams(getActivity());
        if (TextUtils.isEmpty(sdkParams.getString("YZX_BASE_URL"))) {
            return null;
        } else {
            return sdkParams.getString("YZX_BASE_URL");
        }
    }

    /**
     * Counts as logged in when a token exists with a non-empty sdk user id; the openid that
     * payment and reporting check is not looked at here.
     */
    public boolean isLogin() {
        if (getNTToken() == null || TextUtils.isEmpty(getNTToken().getSdkUserID())) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isLogout() {
        return isLogout;
    }

    /**
     * Writes straight into the stored token, so it may be called only after a login has stored
     * one; with no token, getNTToken returns null and this throws.
     */
    public void setAntiAddictionStatus(int status) {
        getNTToken().setAntiAddictionStatus(status);
    }

    public void setSupportAuth(boolean status) {
        getNTToken().setSupportAuth(status);
    }

    /**
     * Parses yzx_config.properties from assets on every call with no cache, so every flag getter
     * above pays that cost each time.
     */
    public SDKParams getSDKParams(Context context) {
        Map<String, String> config = SDKTools.getAssetPropConfig(context, "yzx_config.properties");
        return new SDKParams(config);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public void setYZXAnalyticsParams(YZXAnalyticsParams yzxAnalyticsParams) {
        this.yzxAnalyticsParams = yzxAnalyticsParams;
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static YZXSDK getInstance() {
        if (instance == null) {
            instance = new YZXSDK();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener rather than adding to it.
     */
    public void setSDKListener(YZXSDKListener ntsdkListener) {
        this.listeners = ntsdkListener;
        YZXSDKLogger.i("设置接口回调");
    }

    public static void setInitCallback(YZXSDKInitCallback initCallback) {
        sdkInitCallback = initCallback;
    }

    public NTToken getNTToken() {
        return tokenData;
    }


    public void toExitWithUI() {
        toExitWithUI(null);
    }

    /**
     * Shows a confirm dialog. Confirm calls exitSuc and then toExit; cancel calls only exitCancel.
     * A null callback just skips those notifications.
     */
    public void toExitWithUI(YZXSDKExitGameCallback callback) {
        YZXSDKAltDialog.showDialog(getActivity(), true, "温馨提示", "真的要退出游戏嘛", "", new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.exitSuc();
                }
                toExit();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.exitCancel();
                }
            }
        });
    }


    /**
     * Sends the home intent, finishes the current activity and kills this process. Anything the
     * game must save has to happen before this call.
     */
    public void toExit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        mActivityManager.killBackgroundProcesses(getActivity().getPackageName());
    }


    public void setNTToken(NTToken tokens) {
        this.tokenData = tokens;
    }

    public void deliverNotify(Map<String, Object> map, JsonCallback channelUserCallback) {
        APIManager.getInstance().deliverNotify(map, channelUserCallback);
    }


    /**
     * The activity is stored first because initConfig and the failure toasts go through it. The
     * user, ad and pay plugins are set up before the init request is sent, so they are ready
     * whether or not it succeeds.
     */
    public void initialization(final Activity activity) {
        mActivity = activity;
        YZXUsers.getInstance().init();
        YZXAd.getInstance().init(activity.getApplication());
        YZXPay.getInstance().init();
        try {
            // The init request is sent with an empty parameter map. A code 200 reply goes on to
            // initConfig; any other code, or a network failure, reports CODE_INIT_FAI to the
            // listener and shows a toast.
            APIManager.getInstance().init(new HashMap<String, Object>(), new JsonCallback<InitModel>() {
                @Override
                public void onSuccess(final InitModel result) {
                    if (result.getCode() == 200) {
                        initConfig(result);
                    } else {
                        YZXSDKLogger.i("初始化失败");
                        onResult(YZXEventStatus.CODE_INIT_FAI, "YZX初始化错误 请检查您的参数");
                        Toast.makeText(activity, "初始化错误,请检查您的基本参数是否配置正确，RequestId=" + result.getRequestId(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    YZXSDKLogger.i("初始化失败");
                    onResult(YZXEventStatus.CODE_INIT_FAI, "YZX初始化错误 请检查您的参数");
                    Toast.makeText(activity, YZXEventStatus.channelConfigFAILED, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // An exception thrown while sending the request is only logged; neither the listener
            // nor the init callback hears about it.
            e.printStackTrace();
            YZXSDKLogger.i("初始化失败");
            YZXSDKLogger.e(e.toString());
        }

    }

    /**
     * When the reply carries a notice with text, the success steps run inside the Runnable handed
     * to the notice dialog (type 1); without a notice they run at once. In both branches the H5
     * game url is reported before initSuc.
     */
    private void initConfig(final InitModel result) {
        // A notice object whose content is empty counts as no notice, so the success steps run
        // immediately.
        if (result.getData().getNotice() != null && result.getData().getNotice().getContent().length() > 0) {
            MfShowDialog.getInstance().showNoticeDialog(getActivity(), GsonUtil.GsonString(result.getData().getNotice()), 1,GsonUtil.GsonString(result), new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(result.getData().getGameurl())) {
                        onResult(YZXEventStatus.CODE_INIT_SUC_H5, result.getData().getGameurl());
                    }
                    if (!TextUtils.isEmpty(result.getData().getExt())) {
                        setInitExt(result.getData().getExt());
                    }
                    if (sdkInitCallback != null) {
                        YZXSDKLogger.i("超级SDK:初始化成功");
                        sdkInitCallback.initSuc();
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(result.getData().getGameurl())) {
                onResult(YZXEventStatus.CODE_INIT_SUC_H5, result.getData().getGameurl());
            }
            if (!TextUtils.isEmpty(result.getData().getExt())) {
                setInitExt(result.getData().getExt());
            }
            if (sdkInitCallback != null) {
                YZXSDKLogger.i("超级SDK:初始化成功");
                sdkInitCallback.initSuc();
            }
        }
        // Runs right after the branch above. With a notice, analytics therefore starts before the
        // dialog's Runnable and before initSuc fires.
        YZXAnalytics.getInstance().init(getActivity());
    }

    /**
     * Throws NullPointerException with the message shown when no activity has been set, instead of
     * returning null.
     */
    public Activity getActivity() {
        if (this.mActivity == null) {
            throw new NullPointerException("getActivity:2");
        } else {
            return mActivity;
        }
    }

    public int getSubChannel() {
        return 0;
    }

    public String getPayPrivateKey() {
        return "";
    }

    /**
     * Posts the task to the main looper's queue, so it runs later even when called from the main
     * thread, never inline.
     */
    public void runOnMainThread(Runnable r) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(r);
        } else if (this.mActivity != null) {
            this.mActivity.runOnUiThread(r);
        }
    }

    /**
     * Shared by all submitInfo callbacks: each reply overwrites it, and a type outside "1" to "5"
     * keeps the text of an earlier report.
     */
    String des = "";

    /**
     * Every listener event with a code and message goes through here, and it is dropped silently
     * when no listener is set.
     */
    public void onResult(int code, String msg) {
        if (this.listeners != null) {
            this.listeners.onResult(code, msg);
        }
    }

    public void onAuthentication(int result, boolean status) {
        if (this.listeners != null) {
            this.listeners.onAuthentication(result, status);
        }
    }

    public void onResult(int code) {
        onResult(code, "");
    }

    /**
     * Private, so listeners learn about a login only from the login reply handlers below.
     */
    private void onAuthResult(NTToken tokenData) {
        if (this.listeners != null) {
            this.listeners.onAuthResult(tokenData);
        }
    }


    public void onSwitchAccount() {
        if (this.listeners != null) {
            this.listeners.onSwitchAccount();
        }
    }


    public void onSwitchAccount(NTToken tokenData) {

    }

    /**
     * The token is cleared before listeners are told, so isLogin() is already false inside
     * onLogout. isLogout is set here and reset by the next successful login.
     */
    public void onLogout() {
        tokenData = null;
        isLogout = true;
        YZXSDKLogger.i("超级SDK:注销");
        if (this.listeners != null) {
            this.listeners.onLogout();
        }
    }

    public void onPayResult(int paycode, String message) {
        if (this.listeners != null) {
            this.listeners.onPayResult(paycode, message);
        }
    }


    public void exit() {
        YZXSDKListener listener = this.listeners;
    }

    public boolean isAuto() {
        return false;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Stores the activity and runs the user plugin's early setup with no network request. This
     * lets getActivity work before initialization.
     */
    public void preInit(Activity activity) {
        setActivity(activity);
        YZXUsers.getInstance().earlyInit();
    }

    public void onRequestPermissionResult() {
    }


    /**
     * Sends the result to the same proxy method as onRequestPermissionResult below. A host should
     * call only one of the two for a given event, or each proxy receives it twice.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YZXSDKLogger.i("onRequestPermissionsResult");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        YZXSDKLogger.i("onKeyDown");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onKeyDown(keyCode, event);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YZXSDKLogger.i("onActivityResult");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void attachBaseContext() {
        YZXSDKLogger.i("attachBaseContext");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.attachBaseContext();
        }
    }

    /**
     * There is no duplicate check. Adding a proxy while a dispatch loop is iterating the list
     * makes that loop throw ConcurrentModificationException.
     */
    public void registerActivity(ActivityProxyImpl activityProxyImpl) {
        YZXSDKLogger.i("注册生命周期");
        activityCallbacks.add(activityProxyImpl);
    }

    public void onBackPressed() {
        YZXSDKLogger.i("onBackPressed");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onBackPressed();
        }
    }

    public void onCreate() {
        YZXSDKLogger.i("onCreate");
        onCreate(null);
    }

    /**
     * Each proxy receives both its no-argument onCreate and onCreate(bundle), in that order, for
     * one dispatch; through onCreate() the bundle is null.
     */
    public void onCreate(Bundle bundle) {
        YZXSDKLogger.i("onCreate bundle");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onCreate();
            activityProxyImpl.onCreate(bundle);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        YZXSDKLogger.i("onRestoreInstanceState bundle");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onRestoreInstanceState(savedInstanceState);
        }
    }


    public void onSaveInstanceState(Bundle outState) {
        YZXSDKLogger.i("onSaveInstanceState bundle");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onSaveInstanceState(outState);
        }
    }


    public void onInstall() {
        YZXSDKLogger.i("onInstall");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onInstall();
        }
    }

    public void onStart() {
        YZXSDKLogger.i("onStart");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onStart();
        }
    }


    public void onPause() {
        YZXSDKLogger.i("onPause");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onPause();
        }
    }


    public void onResume() {
        YZXSDKLogger.i("onResume");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onResume();
        }
    }

    public void onNewIntent(Intent intent) {
        YZXSDKLogger.i("onNewIntent");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onNewIntent(intent);
        }
    }

    public void onStop() {
        YZXSDKLogger.i("onStop");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onStop();
        }
    }


    public void onDestroy() {
        YZXSDKLogger.i("onDestroy");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onDestroy();
        }
    }

    public void onRestart() {
        YZXSDKLogger.i("onRestart");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onRestart();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        YZXSDKLogger.i("onConfigurationChanged");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        YZXSDKLogger.i("onRequestPermissionResult");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        YZXSDKLogger.i("dispatchTouchEvent");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.dispatchTouchEvent(event);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        YZXSDKLogger.i("onWindowFocusChanged");
        for (ActivityProxyImpl activityProxyImpl : activityCallbacks) {
            activityProxyImpl.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Does nothing when nobody is logged in or the openid is empty, and the caller gets no
     * callback. A caller-supplied map is modified in place.
     */
    public void onPayOrder(final YZXPayParams payParams, final Map<String, Object> map, final YZXPayOrderCallback callback) {
        // A null map is replaced by a new one; a caller's map gets the order fields written into
        // it and keeps them after the call.
        Map<String, Object> mapdata = map;
        if (mapdata == null) {
            mapdata = new HashMap<>();
        }
        // The check is on the server openid, which is set only by a successful login reply, not
        // just the channel's sdk user id.
        if (getNTToken() == null || TextUtils.isEmpty(getNTToken().getOpenid())) {
            YZXSDKLogger.i("未登录");
            return;
        }
        mapdata.put("openid", getNTToken().getOpenid()); // 平台uid
        // For this one channel id the plain openid is overwritten with its URL-encoded form; all
        // other channels send it unencoded.
        if (ParameterMap.getChannelId().equals("10397")) {
            mapdata.put("openid", URLEncoder.encode(getNTToken().getOpenid())); // 平台uid
        }
        // Logged before the order fields are added, so this first dump shows only openid and any
        // caller entries; only the keys are logged, as the values identify the user.
        Log.d("支付参数", "onPayOrder: " + mapdata.keySet());
        // The server receives numbers as strings: with buyNum 3 and roleLevel 25, count becomes
        // "3" and rolelevel "25". Role name is always URL-encoded.
        mapdata.put("warename", payParams.getProductName()); //商品名称
        mapdata.put("paybill", payParams.getPrice()); //金额
        mapdata.put("count", payParams.getBuyNum() + "");
        mapdata.put("extstr", payParams.getExtension1()); //透传字段
        mapdata.put("serverid", payParams.getServerId()); //服务器ID
        mapdata.put("servername", payParams.getServerName()); //服务器名称
        mapdata.put("roleid", payParams.getRoleId()); //角色ID
        mapdata.put("rolename", URLEncoder.encode(payParams.getRoleName())); //角色名称
        mapdata.put("rolelevel", payParams.getRoleLevel() + "");  //角色等级
        mapdata.put("signature", payParams.getSign());
        mapdata.put("cuid", getNTToken().getSdkUserID());
        mapdata.put("cusername", getNTToken().getSdkUsername());
        mapdata.put("cptradecode", payParams.getTradecode());   //CP自定义的内部订单号
        mapdata.put("props", payParams.getProps());   //道具ID
        Log.d("支付参数", "onPayOrder: " + mapdata.keySet());
        // The progress dialog is dismissed on both the success and the failure paths below.
        final ProgressDialog dialog = ProgressManager.create(getActivity());
        ProgressManager.show(dialog);
        APIManager.getInstance().onPayOrder(mapdata, new JsonCallback<PayOrderModel>() {
            @Override
            public void onSuccess(PayOrderModel result) {
                ProgressManager.dismiss(dialog);
                if (result.getCode() == 200) {
                    // A pay limit of 1 with a tip message shows only the anti-addiction notice
                    // (type 3); the order callback is not called.
                    if (result.getData().getPay_limit() == 1 && !TextUtils.isEmpty(result.getData().getTip_msg())) {//防沉迷限制充值包，只能弹出防沉迷弹窗
                        MfShowDialog.getInstance().showNoticeDialog(getActivity(), GsonUtil.GsonString(result.getData()), 3, null, null);
                    } else if (result.getData().getPay_change() != 1) {
                        YZXSDKLogger.i("超级SDK:支付下单成功");
                        // The server's order fields are written into the caller's own payParams
                        // object, which is then handed back. Both extension1 and extension2
                        // receive the same server data field, replacing the pass-through value
                        // sent in extstr.
                        payParams.setPayNotifyUrl(result.getData().getNotifyurl());
                        payParams.setSign(result.getData().getSign());
                        payParams.setTime(result.getData().getTime());
                        payParams.setExtension1(result.getData().getData());
                        payParams.setOrderID(result.getData().getOrderid());
                        payParams.setTransid(result.getData().getTransid());
                        payParams.setExtension2(result.getData().getData());
                        payParams.setCkey(result.getData().getCkey());
                        payParams.setCorderid(result.getData().getCorderid());
                        payParams.setPaykey(result.getData().getPaykey());
                        payParams.setGamemoney(result.getData().getGamemoney());
                        payParams.setTradecode(result.getData().getTradecode());
                        payParams.setOrderData(result.getData().getOrderData());
                        payParams.setStatus(result.getData().getStatus());
                        payParams.setGoodsid(result.getData().getGoodsid());
                        payParams.setExtension(result.getData().getExtension());
                        payParams.setSzPayJson(result.getData().getSzPayJson());
                        callback.order(payParams);
                    }
                } else {
                    // On a non-200 code the request id is logged and shown in a toast, and the
                    // order callback is not called.
                    YZXSDKLogger.i("超级SDK:支付下单失败，RequestId=" + result.getRequestId());
                    Toast.makeText(getActivity(), "订单创建失败，RequestId=" + result.getRequestId(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Exception e) {
                YZXSDKLogger.i("超级SDK:支付下单失败");
                // A network failure also leaves the callback uncalled; the toast is the only sign
                // of it.
                Toast.makeText(getActivity(), "订单创建失败", Toast.LENGTH_LONG).show();
                ProgressManager.dismiss(dialog);
            }
        });
    }

    /**
     * Sends no extra parameters beyond the order fields.
     */
    public void onPayOrder(YZXPayParams payParams, YZXPayOrderCallback callback) {
        onPayOrder(payParams, null, callback);
    }


    /**
     * Sends one event report; the type codes are the values logged on the first line. The result
     * reaches only the listener, as CODE_SUBMIT_INFO_SUC or CODE_SUBMIT_INFO_FAI.
     */
    public void submitInfo(final Map<String, Object> params, final YZXAnalyticsParams yzxAnalyticsParams) {
        YZXSDKLogger.i("上报事件数据类型: 1-选择服务器,2-创建角色,3-进入游戏,4-等级提升,5-退出游戏");
        YZXSDKLogger.i("当前上报类型: " + yzxAnalyticsParams.getType());
        this.yzxAnalyticsParams = yzxAnalyticsParams;
        Map<String, Object> data = params;
        if (data == null) {
            data = new HashMap<>();
        }
        // When not logged in it returns without sending anything and without any listener event;
        // the params were already stored on the line above.
        if (getNTToken() == null || TextUtils.isEmpty(getNTToken().getOpenid())) {
            return;
        }
        data.put("openid", getNTToken().getOpenid());
        if (ParameterMap.getChannelId().equals("10397")) {
            data.put("openid", URLEncoder.encode(getNTToken().getOpenid())); // 平台uid
        }
        data.put("serverid", yzxAnalyticsParams.getServerid());
        data.put("servername", yzxAnalyticsParams.getServername());
        data.put("roleid", yzxAnalyticsParams.getRoleid());
        data.put("rolename", yzxAnalyticsParams.getRolename());
        data.put("rolelevel", yzxAnalyticsParams.getRolelevel());
        data.put("cpRoleSign", yzxAnalyticsParams.getSignature());
        data.put("props", yzxAnalyticsParams.getProps());
        data.put("type", yzxAnalyticsParams.getType());

        // The enter-game flag is saved under the openid before the request is sent, so it is set
        // even if the report fails. onLoginResult later reads it back as the agree flag.
        if ("3".equals(yzxAnalyticsParams.getType())) {
            SharePreUtil.putBoolean(getActivity(), getNTToken().getOpenid(), true);
        }
        APIManager.getInstance().submitInfo(data, new JsonCallback<InfoBean>() {
            @Override
            public void onSuccess(InfoBean result) {
                if (result.getCode() == 200) {
                    onResult(YZXEventStatus.CODE_SUBMIT_INFO_SUC);
                    // Only the message text depends on the type. The listener code is the same for
                    // all five types, and an unknown type still gets CODE_SUBMIT_INFO_SUC.
                    switch (yzxAnalyticsParams.getType()) {
                        case "1":
                            des = "超级SDK:选服上报成功";
                            break;
                        case "2":
                            des = "超级SDK:创角上报成功";
                            break;
                        case "3":
                            des = "超级SDK:进入游戏上报成功";
                            break;
                        case "4":
                            des = "超级SDK:升级上报成功";
                            break;
                        case "5":
                            des = "超级SDK:退出游戏上报成功";
                            break;
                    }
                } else {
                    switch (yzxAnalyticsParams.getType()) {
                        case "1":
                            des = "超级SDK:选服上报失败";
                            break;
                        case "2":
                            des = "超级SDK:创角上报失败";
                            break;
                        case "3":
                            des = "超级SDK:进入游戏上报失败";
                            break;
                        case "4":
                            des = "超级SDK:升级上报失败";
                            break;
                        case "5":
                            des = "超级SDK:退出游戏上报失败";
                            break;
                    }
                    onResult(YZXEventStatus.CODE_SUBMIT_INFO_FAI);
                    YZXSDKLogger.i(des + "，RequestId=" + result.getRequestId());
                }
                // Runs after both branches, so after a non-200 reply the description is logged a
                // second time without the request id.
                YZXSDKLogger.i(des);
            }

            @Override
            public void onFailure(Exception e) {
                onResult(YZXEventStatus.CODE_SUBMIT_INFO_FAI);
                switch (yzxAnalyticsParams.getType()) {
                    case "1":
                        des = "超级SDK:选服上报失败";
                        break;
                    case "2":
                        des = "超级SDK:创角上报失败";
                        break;
                    case "3":
                        des = "超级SDK:进入游戏上报失败";
                        break;
                    case "4":
                        des = "超级SDK:升级上报失败";
                        break;
                    case "5":
                        des = "超级SDK:退出游戏上报失败";
                        break;
                }
                YZXSDKLogger.i(des);
            }
        });
    }

    public void submitInfo(YZXAnalyticsParams yzxAnalyticsParams) {
        submitInfo(new HashMap<String, Object>(), yzxAnalyticsParams);
    }

    /**
     * Forwards the raw reply string as the message on success; it does not check a login or add an
     * openid.
     */
    public void collect(Map<String, Object> data) {
        APIManager.getInstance().collect(data, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                onResult(YZXEventStatus.CODE_SUBMIT_INFO_SUC, result);
            }

            @Override
            public void onFailure(Exception e) {
                onResult(YZXEventStatus.CODE_SUBMIT_INFO_FAI, "收集事件失败");
            }
        });
    }

    /**
     * When not logged in the listener gets CODE_NO_SHOW_MALL_ICON and the string callback is never
     * called. Otherwise a new map is built, so the caller's params object is only read.
     */
    public void checkLoadHome(YZXAnalyticsParams yzxAnalyticsParams, StringCallback stringCallback) {
        if (getNTToken() == null || TextUtils.isEmpty(getNTToken().getOpenid())) {
            onResult(YZXEventStatus.CODE_NO_SHOW_MALL_ICON);
            return;
        }
        // openid is the server id from the login reply; copenid is the channel's sdk user id.
        Map<String, Object> data = new HashMap<>();
        data.put("openid", getNTToken().getOpenid());
        data.put("copenid", getNTToken().getSdkUserID());
        data.put("serverid", yzxAnalyticsParams.getServerid());
        data.put("roleid", yzxAnalyticsParams.getRoleid());
        APIManager.getInstance().checkLoadHome(data, stringCallback);

    }

    public void getChannelUserInfo(Map<String, Object> data, JsonCallback channelUserCallback) {
        APIManager.getInstance().getChannelToken(data, channelUserCallback);
    }

    public void getChannelUserInfo2(Map<String, Object> data, StringCallback callback) {
        APIManager.getInstance().getChannelToken2(getActivity(), data, callback);
    }

    public void userPlayCheck(JsonCallback callback) {
        APIManager.getInstance().userPlayCheck(new HashMap<String, Object>(), callback);
    }

    public void heartBeat(JsonCallback callback) {
        APIManager.getInstance().heartBeat(new HashMap<String, Object>(), callback);
    }

    /**
     * Exchanges the channel's login result for a platform token. The request's "openid" carries
     * the channel's sdk user id, and the reply's openid then replaces the token's openid, so the
     * two differ after login.
     */
    public void onLoginResult(final NTToken results, final Map<String, Object> map, final LoginStatus loginStatus) {
        Map<String, Object> mapdata = map;
        if (mapdata == null) {
            mapdata = new HashMap<>();
        }
        mapdata.put("params", results.getExtension());
        mapdata.put("openid", results.getSdkUserID());
        mapdata.put("sdkindex", results.getSdkindex());
        mapdata.put("username", results.getSdkUsername());
        mapdata.put("nickname", results.getNickname());
        APIManager.getInstance().getToken(mapdata, new JsonCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel model) {
                if (model.getCode() == 200) {
                    // A reg limit of 1 with a tip message shows only the anti-addiction notice
                    // (type 2). No token is stored and neither the listener nor loginStatus is
                    // told.
                    if (model.getData().getReg_limit() == 1 && !TextUtils.isEmpty(model.getData().getTip_msg())) {//防沉迷限制登录包，只能弹出防沉迷弹窗
                        MfShowDialog.getInstance().showNoticeDialog(getActivity(), GsonUtil.GsonString(model.getData()), 2, null, null);
                    } else {
                        // The passed-in NTToken object is filled in place and becomes the stored
                        // token, so the caller's reference and getNTToken point to the same
                        // object.
                        results.setOpenid(model.getData().getOpenid());
                        results.setChannelid(model.getData().getChannelid());
                        results.setSign(model.getData().getSign());
                        results.setTimeStamp(model.getData().getTs());
                        results.setData(GsonUtil.GsonString(model));
                        results.setGameName(SDKTools.getAppName(getActivity()));
                        results.setVersionId(ParameterMap.getChannelParam());
                        results.setGameId(ParameterMap.getGameId());
                        results.setChannelPackageId(results.getChannelPackageId());
                        results.setSuc(true);
                        results.setRegister(model.getData().isRegister());
                        // Reads the enter-game flag that submitInfo type "3" saved under this
                        // openid; for an openid never seen before it defaults to false.
                        boolean isAgree = SharePreUtil.getBoolean(getActivity(), results.getOpenid(), false);
                        results.setAgree(isAgree);
                        // The token is stored and loginStatus is called even when no listener
                        // is registered; onAuthResult skips a missing listener.
                        YZXSDKLogger.i("超级SDK:登录成功");
                        tokenData = results;
                        isLogout = false;
                        onAuthResult(results);
                        if (loginStatus != null) {
                            loginStatus.onSuccess(tokenData);
                        }
                    }
                } else {
                    // A non-200 code shows a toast with the request id and reports CODE_LOGIN_FAI;
                    // any token from an earlier login stays stored.
                    YZXSDKLogger.i("超级SDK:登录失败:，RequestId=" + model.getRequestId());
                    YZXSDK.getInstance().showToast("登录失败-2，RequestId=" + model.getRequestId());
                    onResult(YZXEventStatus.CODE_LOGIN_FAI, "登录失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure reports CODE_LOGIN_FAI with no toast.
                onResult(YZXEventStatus.CODE_LOGIN_FAI, "登录失败");
            }
        });
    }

    /**
     * Same flow as onLoginResult, but the reply is a string parsed here. This version skips the
     * game name, version, game id, register and agree fields.
     */
    public void onLoginResult2(final NTToken results, final Map<String, Object> map, final LoginStatus loginStatus) {
        Map<String, Object> mapdata = map;
        if (mapdata == null) {
            mapdata = new HashMap<>();
        }
        mapdata.put("params", results.getExtension());
        mapdata.put("openid", results.getSdkUserID());
        mapdata.put("sdkindex", results.getSdkindex());
        mapdata.put("username", results.getSdkUsername());
        mapdata.put("nickname", results.getNickname());
        APIManager.getInstance().getToken2(getActivity(), mapdata, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                // The raw reply string is parsed into LoginModel here, and then the same code,
                // limit and success checks as in onLoginResult follow.
                LoginModel model = GsonUtil.GsonToBean(result, LoginModel.class);
                if (model.getCode() == 200) {
                    if (model.getData().getReg_limit() == 1 && !TextUtils.isEmpty(model.getData().getTip_msg())) {//防沉迷限制登录包，只能弹出防沉迷弹窗
                        MfShowDialog.getInstance().showNoticeDialog(getActivity(), GsonUtil.GsonString(model.getData()), 2, null, null);
                    } else {
                        // Only the server fields and the success flag are set, and the login is
                        // not logged, unlike the success path of onLoginResult.
                        results.setOpenid(model.getData().getOpenid());
                        results.setChannelid(model.getData().getChannelid());
                        results.setSign(model.getData().getSign());
                        results.setTimeStamp(model.getData().getTs());
                        results.setData(GsonUtil.GsonString(model));
                        results.setSuc(true);
                        tokenData = results;
                        isLogout = false;
                        onAuthResult(results);
                        if (loginStatus != null) {
                            loginStatus.onSuccess(tokenData);
                        }
                    }
                } else {
                    YZXSDKLogger.i("超级SDK:登录失败:，RequestId=" + model.getRequestId());
                    YZXSDK.getInstance().showToast("登录失败-2，RequestId=" + model.getRequestId());
                    onResult(YZXEventStatus.CODE_LOGIN_FAI, "登录失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                onResult(YZXEventStatus.CODE_LOGIN_FAI, "登录失败");
            }
        });
    }


    /**
     * Sends no loginStatus, so the listener's onAuthResult is the only success notice.
     */
    public void onLoginResult(NTToken results, Map<String, Object> map) {
        onLoginResult(results, map, null);
    }

    public void onLoginResult(NTToken results) {
        onLoginResult(results, null);
    }


    /**
     * Built when the singleton is constructed and bound to the main looper, so runOnMainThread
     * reaches the main thread even when called from a background thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private void showDialog() {
        progressDialog = new ProgressDialog(YZXSDK.getInstance().getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        progressDialog.setMessage("Loading...");
        progressDialog.show(); // 显示进度对话框
    }

    private void dismiss() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
