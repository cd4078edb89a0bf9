/*
 * Singleton that bridges the unified platform SDK (YZXSDK) to the channel SDK (DJ_GameProxy). init
 * starts channel app initialization, registers itself as the platform init callback, and forwards
 * activity lifecycle events to the channel. Login takes a channel user token, verifies it through
 * the platform server and then reports the login to the platform. Account switching and logout are
 * observed through a user listener installed during initialization, which re-runs the same
 * verification for a new user. Pay, role reporting and exit translate platform parameters into
 * channel calls, filling defaults for empty fields. isInit is shared between the init paths so
 * that a later platform init callback does not start the channel again.
 */
package com.lanlevio.game;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.utils.DJ_Log;
import com.lanlevio.platfrom.core.ActivityProxyImpl;
import com.lanlevio.platfrom.core.YZXEventStatus;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.model.AuModel;
import com.lanlevio.platfrom.net.http.callback.JsonCallback;
import com.lanlevio.platfrom.utils.SDKTools;
import com.lanlevio.platfrom.verify.NTToken;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtils implements YZXSDKInitCallback {

    // 单例
    public static SDKUtils instance=null;
    //防止多次初始化
    private boolean isInit=false;
    /**
     * Lazily creates the single instance, with a locked second check so that two threads racing on
     * first use still create only one.
     */
    public static SDKUtils getInstance() {
        if(instance==null) {
            synchronized(SDKUtils.class) {
                if(instance==null) {
                    instance=new SDKUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Every channel call uses the platform's current activity, so the platform must have an
     * activity set before any of these methods run.
     */
    public Activity getActivity() {
        return YZXSDK.getInstance().getActivity();
    }


    public void init() {
        // Channel initialization starts immediately; it does not wait for the platform callback
        // registered on the next line.
        initChannel();
        YZXSDK.setInitCallback(this);
        // Each lifecycle event of the platform's activity is passed on to the channel proxy
        // together with that activity.
        YZXSDK.getInstance().registerActivity(new ActivityProxyImpl() {
            @Override
            public void onCreate() {
            }

            // 生命周期方法
            @Override
            public void onResume() {
                super.onResume();
                DJ_GameProxy.getInstance().onResume(getActivity());
            }

            @Override
            public void onStart() {
                super.onStart();
                DJ_GameProxy.getInstance().onStart(getActivity());
            }
            @Override
            public void onRestart() {
                super.onRestart();
                DJ_GameProxy.getInstance().onRestart(getActivity());
            }

            @Override
            public void onPause() {
                super.onPause();
                DJ_GameProxy.getInstance().onPause(getActivity());
            }

            @Override
            public void onStop() {
                super.onStop();
                DJ_GameProxy.getInstance().onStop(getActivity());
            }

            @Override
            public void onDestroy() {
                DJ_GameProxy.getInstance().onDestroy(getActivity());
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                DJ_GameProxy.getInstance().onNewIntent(intent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                DJ_GameProxy.getInstance().onActivityResult(getActivity(),requestCode, resultCode, data);
            }
        });
    }


    /**
     * 用户登录,供客户端游戏调用
     */
    public void login() {
        DJ_GameProxy.getInstance().login(getActivity(), new DJ_LoginCallBack() {
            @Override
            public void onLoginSuccess(DJ_User localUser) {
                // Channel login alone does not complete the platform login; the token still has to
                // pass server verification in doLogin.
                doLogin(localUser);
            }

            @Override
            public void onLoginFailed(int i, String s) {
                YZXSDK.getInstance().onResult(YZXEventStatus.CODE_LOGIN_FAI);
            }
        });
    }
    /**
     * Sends the channel token, the user id and the channel-supplied check URL to the platform
     * server. Only a decoded response whose "Code" is the string "0" completes the platform login
     * with the user id and token.
     */
    private  void doLogin(DJ_User localUser){
        Log.d("HAOJISDK", "userId: " + localUser.getUserId() +
                "\n渠道用户id:" + localUser.getChannelUserId() +
                "\n渠道用户名: " + localUser.getChannelUserName() +
                "\n登录校验地址: " + localUser.getCheckTokenUrl());
        Map<String,Object> params=new HashMap<String, Object>();
        params.put("ctoken",localUser.getToken());
        params.put("cuid",localUser.getUserId());
        params.put("url",localUser.getCheckTokenUrl());
        YZXSDK.getInstance().getChannelUserInfo(params, new JsonCallback<AuModel>() {
            @Override
            public void onSuccess(AuModel result) {
                // A refused request carries no data and reports the same code as a failed one.
                if (result.getData() == null) {
                    YZXSDK.getInstance().onResult(YZXEventStatus.CODE_LOGIN_FAI);
                    return;
                }
                // The server payload is URL-encoded JSON and must be decoded before it is parsed.
                String decoded= URLDecoder.decode(result.getData().getData());
                Log.e("HAOJISDK","onSuccess:"+decoded);
                try {
                    JSONObject jsonObject=new JSONObject(decoded);
                    // optString returns an empty string for a missing Code, so a response without
                    // it is treated as rejected.
                    if(jsonObject.optString("Code").equals("0")){
                        NTToken tokenData = new NTToken();
                        tokenData.setSdkUserID(localUser.getUserId());
                        tokenData.setToken(localUser.getToken());
                        //token验证成功，将信息传递给统一平台SDK
                        YZXSDK.getInstance().onLoginResult(tokenData);
                    }else{
                        // A rejected or unparseable token logs the channel user out instead of
                        // reporting a login result.
                        logout();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    logout();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed verification request reports the same code as a failed channel login.
                YZXSDK.getInstance().onResult(YZXEventStatus.CODE_LOGIN_FAI);
            }
        });
    }

    public void logout() {
        // The outcome arrives asynchronously through onLogout in the user listener set up in
        // initChannel.
        DJ_GameProxy.getInstance().logout(getActivity(), "注销");
    }

    /**
     * 应用内支付(充值)
     */
    public void pay(YZXPayParams payParams) {
        // The platform creates the order first; the channel payment starts only inside this
        // callback, using the order returned there.
        YZXSDK.getInstance().onPayOrder(payParams, new YZXPayOrderCallback() {
            @Override
            public void order(YZXPayParams params) {
                DJ_PayParams djPayParams = new DJ_PayParams();
                djPayParams.setAmount(params.getPrice());         //支付价格
                // An empty product id falls back to the price as text, and an empty name to the
                // price followed by "充值". For example, price 6 with no product data gives id "6"
                // and name "6充值".
                djPayParams.setProductId(TextUtils.isEmpty(params.getProductId()) ? params.getPrice()+"" : params.getProductId());//商品id
                djPayParams.setProductName(TextUtils.isEmpty(params.getProductName()) ? params.getPrice() + "充值" : params.getProductName());//商品名称
                // Reads the name already set on the channel params, so an empty description falls
                // back to the name, including the price-based default.
                djPayParams.setBody(TextUtils.isEmpty(params.getProductDesc()) ? djPayParams.getProductName() : params.getProductDesc());  //商品描述
                djPayParams.setAppOrderId(params.getOrderID());     //应用订单号
                // The platform order id is passed both as the app order id and as the pass-through
                // extra.
                djPayParams.setAppExtInfo(params.getOrderID());    //应用透传扩展参数
                DJ_GameProxy.getInstance().startPay(getActivity(),djPayParams, new DJ_PayCallBack() {
                    @Override
                    public void onPayCallback(int i, String s) {

                    }
                });
            }
        });
    }

    /**
     * 切换帐号
     */
    public void switchAccount() {
        // Logging out is the whole switch; once the user logs in again, the channel reports the
        // new user through onSwitchUser.
        logout();
    }

    /**
     * 退出接口 (调用渠道退出接口，当游戏退出时再调用统一平台退出)
     */
    public void exit() {
        DJ_GameProxy.getInstance().exit(getActivity(), new DJ_ExitCallback() {
            @Override
            public void onGameExit() {
                // The two branches call different platform exit methods: one with UI when the game
                // is to show its own exit, one without when the channel handles the exit itself.
                YZXSDK.getInstance().toExitWithUI();
            }

            @Override
            public void onChannelExit() {
                YZXSDK.getInstance().toExit();
            }
        });
    }

    /**
     * 角色数据上报接口
     */
    public void submit(YZXAnalyticsParams params) {
        // The platform receives the raw parameters before the channel map is built with defaults.
        YZXSDK.getInstance().submitInfo(params);
        Map<String, String> roleInfo = new HashMap<>();
        // An empty role id falls back to the user id of the current platform token, so this
        // requires a completed login.
        roleInfo.put("RoleId", TextUtils.isEmpty(params.getRoleid()) ? YZXSDK.getInstance().getNTToken().getUserID()+"": params.getRoleid());    // 角色id
        roleInfo.put("RoleName", !TextUtils.isEmpty(params.getRolename())?params.getRolename():"");         // 角色名
        // Empty numeric fields default to strings such as "1" for level and zone and "0" for
        // balance, VIP, party id and create time, so the channel always gets every key.
        roleInfo.put("RoleLevel", TextUtils.isEmpty(params.getRolelevel())?"1":params.getRolelevel());               // 等级
        roleInfo.put("ZoneId", TextUtils.isEmpty(params.getServerid())?"1":params.getServerid());                                // 区服id
        roleInfo.put("ZoneName", TextUtils.isEmpty(params.getServername())?SDKTools.getApplicationName(getActivity()) + "1区":params.getServername());                     // 区服名
        roleInfo.put("Balance", TextUtils.isEmpty(params.getMoneyNum())?"0":params.getMoneyNum());                                // 元宝数
        roleInfo.put("Vip", TextUtils.isEmpty(params.getVip())?"0":params.getVip());                                     // VIP等级
        roleInfo.put("PartyId", TextUtils.isEmpty(params.getPartyID())?"0":params.getPartyID());                                 // 帮派编号
        roleInfo.put("PartyName", TextUtils.isEmpty(params.getPartyName())?"无帮派":params.getPartyName());                    // 帮派名称
        roleInfo.put("CreateTime", TextUtils.isEmpty(params.getRoleCreateTime())?"0":params.getRoleCreateTime());                      // 角色创建时间
        // Platform types "2" to "5" map to channel TypeId "1", "0", "2" and "3"; any other type
        // leaves TypeId out of the map.
        if(params.getType().equals("2")){
            roleInfo.put("TypeId", "1");                                                                                                                                          // 角色创建
        }
        if(params.getType().equals("3")){
            roleInfo.put("TypeId", "0");                                                                                                                                            // 进入游戏
        }
        if(params.getType().equals("4")){
            roleInfo.put("TypeId", "2");                                                                                                                                         // 玩家升级
        }
        if(params.getType().equals("5")){
            roleInfo.put("TypeId", "3");                                                                                                                                        // 玩家退出
        }
        DJ_GameProxy.getInstance().setRoleData(getActivity(), roleInfo);
    }

    /*
     SDK初始化回调
      */
    @Override
    public void initSuc() {
        // Once channel init has succeeded, a later platform callback only reports success again
        // instead of reinitializing the channel.
        if(isInit){
            YZXSDK.getInstance().onResult(YZXEventStatus.CODE_INIT_SUC);
        }else{
            // Until the channel reports success, each platform init callback starts channel
            // initialization again.
            initChannel();
        }
    }
    /**
     * Besides init, this runs the channel onCreate with a null argument and installs the user
     * listener. It runs once from init and again from initSuc for as long as isInit is false.
     */
    public void initChannel() {
        /**
         * App初始化
         */
        DJ_GameProxy.getInstance().appInit(getActivity(), false, new DJ_InitCallback() {
            @Override
            public void onSuccess(String msg) {
                DJ_Log.d("11初始化成功");
                YZXSDK.getInstance().onResult(YZXEventStatus.CODE_INIT_SUC);
                // Set only here, after the channel reports success; a failed init leaves it false
                // so that the next initSuc retries.
                isInit=true;
            }

            @Override
            public void onFailed(int code, String msg) {
                DJ_Log.d("初始化失败");
                YZXSDK.getInstance().onResult(YZXEventStatus.CODE_INIT_FAI);
            }
        });

        /**
         * onCreate
         */
        DJ_GameProxy.getInstance().onCreate(null);

        /**
         * 设置切换账号回调监听
         */
        DJ_GameProxy.getInstance().setUserListener(getActivity(), new DJ_UserListener() {
            @Override
            public void onSwitchUser(DJ_User djUser, int code) {
                // Code 0 is a completed switch; 2 is a cancel; any other code is treated as a
                // failure that reports the same result as success, without a new login.
                switch (code) {
                    case 0:
                        //切换帐号成功
                        YZXSDK.getInstance().onResult(YZXEventStatus.CODE_LOGOUT_SUC);
                        // The new user's token goes through the same server verification as a
                        // normal login before the platform treats it as logged in.
                        doLogin(djUser);
                        break;
                    case 2:
                        //切换账号取消
                        DJ_Log.d("切换账号取消");
                        YZXSDK.getInstance().onResult(YZXEventStatus.CODE_SWITCH_FAI);
                        break;
                    default:
                        //切换帐号失败
                        DJ_Log.d("切换账号失败");
                        YZXSDK.getInstance().onResult(YZXEventStatus.CODE_LOGOUT_SUC);
                }
            }

            @Override
            public void onLogout(int code, Object extra) {
                // Code 0 is the only value treated as a successful logout.
                if (code == 0) {
                    //登出成功
                    YZXSDK.getInstance().onResult(YZXEventStatus.CODE_LOGOUT_SUC);
                } else {
                    //登出失败
                    YZXSDK.getInstance().onResult(YZXEventStatus.CODE_LOGOUT_FAI);
                }
            }
        });
    }
}
