/*
 * Gathers the integer status codes the SDK uses for its events: init, login, logout, pay, push
 * tags and aliases, sharing, updates, real-name registration, role creation, ads and the mall
 * icon. It also holds one error message for failed channel configuration. The codes run from 0 to
 * 49 with no gaps or duplicates, so the next free value is 50.
 */
package com.lanlevio.platfrom.core;

/**
 * sdk 状态码的统一管理
 */

public class YZXEventStatus {

    public static final int CODE_NO_NETWORK = 0;//未联网
    /**
     * Init has a second success code, CODE_INIT_SUC_H5 (41), so a receiver that checks only for 1
     * does not see that case.
     */
    public static final int CODE_INIT_SUC = 1;
    public static final int CODE_INIT_FAI = 2;
    public static final int CODE_UNINIT = 3;
    public static final int CODE_LOGIN_SUC = 4;
    public static final int CODE_LOGIN_FAI = 5;
    public static final int CODE_LOGIN_TIMEOUT = 6;
    public static final int CODE_UNLOGIN = 7; //未登录或者登录超时
    public static final int CODE_LOGOUT_SUC = 8;
    public static final int CODE_LOGOUT_FAI = 9;
    /**
     * Payment outcomes are split across 10, 11 and 33 to 35 (cancel, unknown, in progress), so a
     * handler for pay results has five codes to cover.
     */
    public static final int CODE_PAY_SUC = 10;
    public static final int CODE_PAY_FAI = 11;
    public static final int CODE_TAG_ADD_SUC = 12;
    public static final int CODE_TAG_ADD_FAI = 13;
    public static final int CODE_TAG_DEL_SUC = 14;
    public static final int CODE_TAG_DEL_FAILED = 15;
    public static final int CODE_ALIAS_ADD_SUC = 16;
    public static final int CODE_ALIAS_ADD_FAILED = 17;
    public static final int CODE_ALIAS_REMOVE_SUC = 18;
    public static final int CODE_ALIAS_REMOVE_FAILED = 19;
    public static final int CODE_PUSH_MSG_RECEIVED = 20;//push消息接收状态码
    public static final int CODE_PARAM_ERROR = 21;
    public static final int CODE_PARAM_NOT_COMPLETE = 22;//上传的数据不完整
    public static final int CODE_SHARE_SUCCESS = 23;//分享成功
    public static final int CODE_SHARE_FAILED = 24;//分享失败
    public static final int CODE_UPDATE_SUCCESS = 25;//版本更新
    public static final int CODE_UPDATE_FAILED = 26;//版本更新
    public static final int CODE_REAL_NAME_REG_SUC = 27; //实名制登录成功
    public static final int CODE_REAL_NAME_REG_FAILED = 28;//实名制登录失败
    public static final int CODE_ADDICTION_ANTI_RESULT = 29;/// 收到防沉迷结果的回调
    public static final int CODE_PUSH_ENABLED = 30;
    public static final int CODE_POST_GIFT_SUC = 31;
    public static final int CODE_POST_GIFT_FAILED = 32;
    public static final int CODE_PAY_CANCEL = 33;
    public static final int CODE_PAY_UNKNOWN = 34;
    public static final int CODE_PAYING = 35;
    /**
     * Switch failure is 36 while switch success is 42, so this pair is not adjacent as the other
     * success and failure pairs are.
     */
    public static final int CODE_SWITCH_FAI = 36;
    public static final int CODE_SUBMIT_INFO_SUC = 37;
    public static final int CODE_SUBMIT_INFO_FAI = 38;
    public static final int CODE_SUBMIT_INFO = 39;
    public static final int CODE_EXIT = 40;
    public static final int CODE_INIT_SUC_H5 = 41;
    public static final int CODE_SWITCH_SUC = 42;
    public static final int CODE_CREATE_ROLE_SUC = 43;
    public static final int CODE_CREATE_ROLE_FAI = 44;
    /**
     * Unlike its neighbours, this constant has no CODE_ prefix.
     */
    public static final int RELOAD = 45; //重回
    public static final int CODE_AD_REWARDVERIFY = 46; //广告奖励
    public static final int CODE_SHOW_MALL_ICON = 47; //展示商城icon
    public static final int CODE_NO_SHOW_MALL_ICON = 48; // 隐藏商城icon
    public static final int CODE_SHOW_MALL_TO_GAME =49; //跳转应用商城

    /**
     * The only member that is not an int code: a message string for a failed channel
     * configuration.
     */
    public static final String channelConfigFAILED = "初始化错误,请检查您的基本参数是否配置正确";

}
