/*
 * Gives the game one entry point to the platform SDK through a singleton whose methods hand work
 * to the YZXSDK core and its user, pay, ad, analytics and OAID plugins. init must run first,
 * because it installs a PlatformBindNT wrapping the game's YZXInitCallback, and that is how
 * results come back. Most calls that take an Activity store it on the core before posting the
 * plugin call with runOnMainThread, so the core already holds that activity when the runnable
 * runs. The lifecycle methods pass the host activity's callbacks straight to the core.
 */
package com.lanlevio.platfrom.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanlevio.platfrom.core.ChannelConfig;
import com.lanlevio.platfrom.core.YZXEventStatus;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.ad.YZXAd;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalytics;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationCallback;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPay;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.utils.ParameterMap;
import com.lanlevio.platfrom.verify.NTToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装SDK提供的接口
 */
public class YZXGameSDK {
    private static YZXGameSDK instance;
    private static NTToken userToken = YZXSDK.getInstance().getNTToken();


    public static boolean isLogin = YZXSDK.getInstance().isLogin();

    /**
     * Creates the facade on the first call and returns that same object on later calls.
     */
    public static YZXGameSDK getInstance() {
        if (instance == null) {
            synchronized (YZXGameSDK.class) {
                if (instance == null) {
                    instance = new YZXGameSDK();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback throws before the core is touched. The listener is installed before
     * initialization, so results produced while the core starts already reach the game. Any
     * exception during setup is reported straight to the callback as CODE_INIT_FAI with its
     * message, on the calling thread rather than through runOnMainThread.
     */
    public void init(Activity activity, YZXInitCallback callback) {
        YZXSDKLogger.i("开始初始化");

        if (callback == null) {
            throw new NullPointerException("YZXInitCallback cant be null");
        }

        try {
            YZXSDK.getInstance().setSDKListener(new PlatformBindNT(callback));
            YZXSDK.getInstance().initialization(activity);
            YZXSDK.getInstance().isDebug();

        } catch (Exception e) {

            callback.onInitResult(YZXEventStatus.CODE_INIT_FAI, e.getMessage());
            YZXSDKLogger.d("init failed.", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 展示广告数据
     */
    public void showRewardVideo(final String jsonData) {
        // The JSON string is handed unparsed to the ad plugin on the main thread.
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAd.getInstance().showRewardVideo(jsonData);
            }
        });

    }

    public void changeLanguage(final String language) {
        // The language string is passed unchanged to the user plugin on the main thread.
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().changeLanguage(language);
            }
        });
    }

    public void getQualificationParams(final Activity activity,final YZXQualificationCallback yzxQualificationCallback) {
        // The activity is stored on the core now and is also passed to the posted call. Results go
        // to the given YZXQualificationCallback, not to the init callback.
        YZXSDK.getInstance().setActivity(activity);
        YZXSDKLogger.d("获取游戏协议及版署信息");

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXSDK.getInstance().getQualificationParams(activity, yzxQualificationCallback);
            }
        });

    }

    public void openFaq(final Activity activity) {
        // Opens the same account center as showUserCenter, after first storing the activity on the
        // core.
        YZXSDK.getInstance().setActivity(activity);
        YZXSDKLogger.d("显示客服中心");

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().showAccountCenter();
            }
        });

    }

    public ChannelConfig getChannelConfig() {
        // Reads the core's current token on each call rather than the token cached in userToken.
        return YZXSDK.getInstance().getNTToken().getChannelConfig();
    }


    public void login(final Activity activity) {
        // Results arrive through PlatformBindNT: success as onLoginResult with the token from
        // onAuthResult, failure as CODE_LOGIN_FAI with a null token.
        YZXSDKLogger.i("开始登录");
        YZXSDK.getInstance().setActivity(activity);
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().login();
            }
        });
    }

    public void logOut() {
        // The outcome reaches the game as onLogout, whether the core reports CODE_LOGOUT_SUC or
        // CODE_LOGOUT_FAI or calls the listener's onLogout.
        YZXSDKLogger.i("登出");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().logout();
            }
        });
    }


    public void checkOrShowGMStore(final String typeData) {
        // Store outcomes that the core reports as mall codes reach the game as onGMStoreResult,
        // and the icon codes also reach onSubmitExtraDataResult.
        YZXSDKLogger.i("检查是否支持商城或者打开商城");

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().checkOrShowGMStore(typeData);
            }
        });

    }


    public void switchAccount(final Activity activity) {
        // The account switched to reaches the game through onSwitchAccount with its token only
        // after the core sends a switch event with data and then a successful auth result.
        YZXSDKLogger.i("切换账户");
        YZXSDK.getInstance().setActivity(activity);
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().switchLogin();
            }
        });

    }


    public void showUserCenter() {
        // Unlike openFaq, no activity is stored first, so the core keeps whatever activity it
        // already holds.
        YZXSDKLogger.i("显示用户中心");

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().showAccountCenter();
            }
        });

    }

    public void showAuthentication(Activity activity) {
        YZXSDK.getInstance().setActivity(activity);
        // Reads the current token. When auth is unsupported, a toast is shown and no callback
        // follows.
        if (YZXSDK.getInstance().getNTToken().isSupportAuth()) {

            YZXSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The result comes back as onAuthentication(code, data) through PlatformBindNT
                    // on the main thread.
                    YZXUsers.getInstance().showAuthentication();
                }
            });

        } else {
            YZXSDK.getInstance().showToast("暂时不支持主动调用实名认证,请隐藏游戏相关按钮");
        }

    }


    public void submitExtraData(final YZXAnalyticsParams data) {
        // The data is handed to the user plugin; the status comes back as onSubmitExtraDataResult
        // with one of the submit-info codes.
        YZXSDKLogger.i("提交数据");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                YZXUsers.getInstance().submitExtraData(data);
            }
        });

    }


    public void exit() {
        // The exit flow ends in onExit on the init callback when the core reports CODE_EXIT.
        YZXSDKLogger.i("退出");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().exit();
            }
        });
    }

    public void pay(final Activity activity, final YZXPayParams payParams) {
        YZXSDKLogger.i("开始支付");
        // The activity is stored before the pay call is posted. The outcome comes back as
        // onPayResult, either from a pay status code or from the listener's own onPayResult.
        YZXSDK.getInstance().setActivity(activity);


        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                YZXPay.getInstance().pay(payParams);
            }
        });

    }

    /**
     * Each analytics method below posts its arguments unchanged to YZXAnalytics on the main thread
     * and returns at once, so nothing is recorded before the runnable runs and no result is
     * returned.
     */
    public void analyticsStartLevel(final String level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().startLevel(level);
            }
        });

    }

    public void analyticsFailLevel(final String level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().failLevel(level);

            }
        });
    }

    public void analyticsFinishLevel(final String level) {

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().finishLevel(level);
            }
        });

    }

    public void analyticsStartTask(final String task, final String type) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().startTask(task, type);
            }
        });
    }

    public void analyticsFailTask(final String task) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().failTask(task);

            }
        });
    }

    public void analyticsFinishTask(final String task) {

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().finishTask(task);

            }
        });
    }

    /**
     * Money and currency are passed as given, with no rounding or currency check here.
     */
    public void analyticsPayRequest(final String orderID, final String productID, final double money, final String currency) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().payRequest(orderID, productID, money, currency);

            }
        });
    }

    public void analyticsPay(final String orderID, final double money, final int source) {


        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().pay(orderID, money, source);

            }
        });
    }

    public void analyticsBuy(final String item, final int number, final double price) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().buy(item, number, price);

            }
        });
    }

    public void analyticsUse(final String item, final int number, final double price) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().use(item, number, price);

            }
        });
    }

    public void analyticsLevelup(final int level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().levelup(level);

            }
        });
    }

    /**
     * With a callback, the OAID is handed to the plugin together with that callback; the
     * no-argument form below passes none.
     */
    public void getOaid(final YZXOaidCallback oaidCallback) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXOaid.getInstance().getOaid(oaidCallback);

            }
        });
    }

    public void getOaid() {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXOaid.getInstance().getOaid();

            }
        });
    }

    /************************************* 周期 *******************************************/
    @Deprecated
    public void onCreate() {
        // Unlike the two-argument form, this skips preInit and passes no saved state to the core.
        YZXSDK.getInstance().onCreate();
    }

    public void onCreate(Activity activity,Bundle savedInstanceState) {
        // preInit must get the activity before the core's onCreate, which then receives the saved
        // state bundle (null on a first launch).
        YZXSDK.getInstance().preInit(activity);
        YZXSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        YZXSDK.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        YZXSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * Each lifecycle method below forwards one host callback to the core unchanged, so the host
     * activity must call each one from the matching Activity method.
     */
    public void onStart() {
        YZXSDK.getInstance().onStart();
    }

    public void onRestart() {
        YZXSDK.getInstance().onRestart();
    }

    public void onPause() {
        YZXSDK.getInstance().onPause();
    }

    public void onResume() {
        YZXSDK.getInstance().onResume();
    }

    public void onStop() {
        YZXSDK.getInstance().onStop();
    }

    public void onDestroy() {
        YZXSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        YZXSDK.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YZXSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        // Returns nothing, so the host activity's own onKeyDown decides what to return.
        YZXSDK.getInstance().onKeyDown(keyCode, event);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YZXSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void attachBaseContext() {
        YZXSDK.getInstance().attachBaseContext();
    }

    public void onBackPressed() {
        YZXSDK.getInstance().onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        YZXSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void dispatchTouchEvent(MotionEvent event) {
        YZXSDK.getInstance().dispatchTouchEvent(event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        YZXSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    public String getGameConfigJson(Context context) {
        // Builds a JSON object with four keys from the core's SDK parameters and the channel tag;
        // the parameter YZX_CHANNELID is published under the key YZX_CHANNEL_ID. If a put throws
        // JSONException, the keys already added stay and the partial object is returned ("{}" if
        // the first put fails), so this method never throws JSONException.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("YZX_GAME_ID", YZXSDK.getInstance().getSDKParams(context).getString("YZX_GAME_ID"));
            jsonObject.put("YZX_CHANNEL_ID", YZXSDK.getInstance().getSDKParams(context).getString("YZX_CHANNELID"));
            jsonObject.put("YZX_CHANNEL_TAG", ParameterMap.getChannelParam(context));
            jsonObject.put("SDK_VER", YZXSDK.getInstance().getSDKParams(context).getString("SDK_VER"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
