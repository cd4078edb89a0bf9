/*
 * Stand-in for the DJ channel SDK (com.dj.tools): its entry point for sign-in and billing. There
 * is no channel account service behind it: init always succeeds; login signs in a numbered user
 * kept in the channel preferences, with a token made by signToken; a login after a logout signs in
 * the next number and reports it through the user listener's onSwitchUser instead of the login
 * callback; pay always answers unpaid; exit leaves the exit to the game. Answers arrive later
 * through the main looper, as the real SDK's do. Lifecycle calls and role data are only logged.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dj.tools.utils.DJ_Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class DJ_GameProxy {
    /**
     * Suffix of the token rule shared with the platform server stand-in.
     */
    private static final String TOKEN_SALT = "#dj-standin";
    /**
     * Check-token address handed out with every user; a placeholder that nothing fetches.
     */
    private static final String CHECK_TOKEN_URL = "https://dj-channel.example/user/checktoken";
    /**
     * Preference keys: the number of the current user, and whether a logout came after the last
     * login.
     */
    private static final String SP_USER_NO = "dj_user_no";
    private static final String SP_LOGGED_OUT = "dj_logged_out";
    /**
     * Code and message of every pay answer: no money is taken.
     */
    private static final int PAY_CODE_UNPAID = 1;
    private static final String PAY_MSG_UNPAID = "unpaid: the stand-in channel takes no payment";

    private static DJ_GameProxy instance;

    private DJ_UserListener userListener;

    private DJ_GameProxy() {
    }

    public static synchronized DJ_GameProxy getInstance() {
        if (instance == null) {
            instance = new DJ_GameProxy();
        }
        return instance;
    }

    /**
     * The channel token of a user: lower-case hex MD5 of the UTF-8 bytes of userId + "#dj-standin".
     */
    public static String signToken(String userId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((userId + TOKEN_SALT).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void appInit(Activity activity, boolean debug, final DJ_InitCallback callback) {
        DJ_Log.d("appInit debug:" + debug);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("init success");
            }
        });
    }

    public void setUserListener(Activity activity, DJ_UserListener listener) {
        userListener = listener;
    }

    /**
     * Signs in the stored user (number 1 on a new install). After a logout the next number is
     * signed in, and with a user listener set it is reported as a switch.
     */
    public void login(Activity activity, final DJ_LoginCallBack callback) {
        SharedPreferences sp = prefs(activity);
        int userNo = sp.getInt(SP_USER_NO, 1);
        final boolean switched = sp.getBoolean(SP_LOGGED_OUT, false);
        if (switched) {
            userNo++;
        }
        sp.edit().putInt(SP_USER_NO, userNo).putBoolean(SP_LOGGED_OUT, false).apply();
        final DJ_User user = new DJ_User("dj_user_" + userNo, "dj_cuid_" + userNo,
                "dj_player_" + userNo, CHECK_TOKEN_URL);
        DJ_Log.d("login userId:" + user.getUserId() + ",switch:" + switched);
        final DJ_UserListener listener = userListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (switched && listener != null) {
                    listener.onSwitchUser(user, 0);
                } else {
                    callback.onLoginSuccess(user);
                }
            }
        });
    }

    public void logout(Activity activity, final String msg) {
        DJ_Log.d("logout:" + msg);
        prefs(activity).edit().putBoolean(SP_LOGGED_OUT, true).apply();
        final DJ_UserListener listener = userListener;
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLogout(0, msg);
            }
        });
    }

    public void startPay(Activity activity, DJ_PayParams params, final DJ_PayCallBack callback) {
        DJ_Log.d("startPay:" + params);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onPayCallback(PAY_CODE_UNPAID, PAY_MSG_UNPAID);
            }
        });
    }

    public void exit(Activity activity, final DJ_ExitCallback callback) {
        DJ_Log.d("exit");
        post(new Runnable() {
            @Override
            public void run() {
                callback.onGameExit();
            }
        });
    }

    public void setRoleData(Activity activity, Map<String, String> roleData) {
        DJ_Log.d("setRoleData:" + roleData);
    }

    public void onCreate(Activity activity) {
        DJ_Log.d("onCreate:" + activity);
    }

    public void onStart(Activity activity) {
        DJ_Log.d("onStart:" + activity);
    }

    public void onRestart(Activity activity) {
        DJ_Log.d("onRestart:" + activity);
    }

    public void onResume(Activity activity) {
        DJ_Log.d("onResume:" + activity);
    }

    public void onPause(Activity activity) {
        DJ_Log.d("onPause:" + activity);
    }

    public void onStop(Activity activity) {
        DJ_Log.d("onStop:" + activity);
    }

    public void onDestroy(Activity activity) {
        DJ_Log.d("onDestroy:" + activity);
    }

    public void onNewIntent(Intent intent) {
        DJ_Log.d("onNewIntent:" + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        DJ_Log.d("onActivityResult:" + requestCode + "," + resultCode);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(DJ_Utils.SP_NAME, Context.MODE_PRIVATE);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
