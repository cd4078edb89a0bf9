/*
 * Drives whole game flows (init, login, role report, pay, logout, switch, exit and lifecycle
 * calls) through MfSdkHelper and YZXGameSDK against the stub PlatformServer from SdkTestCase.
 * Server tips and notices are set before each flow, and refusals are forced by giving YZXSDK extra
 * request params that replace a request's own fields. Game callbacks land in the shared events
 * list, and the channel's actions are read back from Robolectric's log under the DJ_SDK tag. Waits
 * poll until the asynchronous replies have arrived.
 */
package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.lanlevio.mfsdk.app.entity.MfGamePayInfo;
import com.lanlevio.mfsdk.app.entity.MfGameRoleInfo;
import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.mfsdk.app.service.ExitListener;
import com.lanlevio.mfsdk.app.service.PayListener;
import com.lanlevio.mfsdk.app.service.RoleInfoListener;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.imlp.user.LoginStatus;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.verify.NTToken;
import com.lanlevio.stub.server.PlatformServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

public class SdkFlowTest extends SdkTestCase {

    /**
     * Shorthand for the singleton the game calls.
     */
    private static MfSdkHelper sdk() {
        return MfSdkHelper.getInstance();
    }

    @Test
    public void initShowsTheNoticeBeforePlatformInitAndReportsTheGameUrlAs41() {
        // The notice and game URL that the stub server returns from init.
        server.setInitNotice("公告", "停服维护");
        server.setGameUrl("https://game.example/play");
        // Records each init result as "code msg", so the channel's and the platform's results can
        // be told apart by order.
        YZXGameSDK.getInstance().init(gameActivity(), new MfSdkHelper() {
            @Override
            public void onInitResult(int code, String msg) {
                events.add(code + " " + msg);
            }
        });
        // The notice dialog appears before the platform finishes init.
        waitUntil(() -> alertSays("停服维护"));
        // only the channel's init so far: the platform's initSuc waits for the notice
        assertEquals(Collections.singletonList("1 "), events);
        // Dismissing the notice lets platform init go on to report the game URL as code 41 and
        // then its own result.
        showingAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> events.size() == 3);
        assertEquals(Arrays.asList("1 ", "41 https://game.example/play", "1 "), events);
    }

    @Test
    public void initRefusedByThePlatformGivesInitFail() {
        // other params go in last, so they replace the request's own sign
        other("sign", "bad");
        initGame();
        waitForEvent("initFail");
        // The server received the forced sign instead of a computed one.
        assertTrue(server.lastBody("comm/init/").contains("\"sign\":\"bad\""));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化错误"));
    }

    @Test
    public void loginGoesThroughTheChannelAndThePlatformToLoginSuccess() {
        // Grants the phone permission and sets the IMEI that the login request should carry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        phone.setImei("861234567890123");
        Activity activity = loggedInGame();
        // The first loginSuccess event holds the login JSON with the channel-prefixed openid.
        String login = events.stream().filter(e -> e.startsWith("loginSuccess")).findFirst().get();
        assertTrue(login, login.contains("\"openid\":\"10070_dj_user_1\""));
        // the granted phone permission lets the device id reach the server, and never the log
        assertTrue(server.lastBody("user/login/").contains("\"imei\":\"861234567890123\""));
        assertEquals(0, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("861234567890123")).count());
        // a system that refuses device ids despite the permission (Android 10 on) still logs in
        phone.setReadPhoneStatePermission(false);
        sdk().login(activity);
        waitUntil(() -> count("loginSuccess") == 2);
        // The device id is sent as an empty string and the login still succeeds.
        assertTrue(server.lastBody("user/login/").contains("\"imei\":\"\""));
    }

    @Test
    public void platformLoginAfterALogoutStoresTheTokenAndTellsLoginStatusWithoutAListener() {
        YZXSDK platform = YZXSDK.getInstance();
        // An activity must be set before onLogout and onLoginResult can run.
        platform.setActivity(gameActivity());
        platform.onLogout();
        NTToken token = new NTToken();
        token.setSdkUserID("u9");
        // A null second argument: the result comes only through the LoginStatus recorder, with the
        // channel-prefixed openid.
        platform.onLoginResult(token, null, recorder(LoginStatus.class));
        waitForEvent("onSuccess 10070_u9");
        assertTrue(platform.isLogin());
        assertFalse(platform.isLogout());
    }

    @Test
    public void loginRefusalsAndRegLimitGiveNoLoginSuccess() {
        Activity activity = initGame();
        waitForEvent("initSuccess");
        // a channel token the platform rejects: the channel user is logged out
        other("ctoken", "forged");
        sdk().login(activity);
        waitForEvent("logoutSuccess");
        // user/login/ refused
        other("openid", "");
        sdk().login(activity);
        waitForEvent("loginFail");
        // user/token refused
        other("sign", "bad");
        sdk().login(activity);
        waitUntil(() -> count("loginFail") == 2);
        // Clears the extra params so that only the registration limit stops the next login.
        other(null, null);
        server.setRegLimitTip("未成年人限制登录");
        sdk().login(activity);
        // The limit tip is shown in a dialog and no login succeeds.
        waitUntil(() -> alertSays("未成年人限制登录"));
        assertEquals(events.toString(), 0, count("loginSuccess"));
        // the platform unreachable: the string-reply login fails too
        int port = server.getPort();
        // The port is kept so the finally block can restart the server where later calls expect
        // it.
        server.stop();
        try {
            // An empty token with null listeners still reports loginFail when the server is down.
            YZXSDK.getInstance().onLoginResult2(new NTToken(), null, null);
            waitUntil(() -> count("loginFail") == 3);
        } finally {
            server = PlatformServer.start(port);
        }
    }

    @Test
    public void roleReportReachesPlatformAndChannelAndEnterGameMarksTheNextLoginAgreed() {
        Activity activity = loggedInGame();
        // The first login's token is not marked agreed.
        assertFalse(YZXSDK.getInstance().getNTToken().isAgree());
        sdk().reportRoleInfo(activity, role("3"), recorder(RoleInfoListener.class));
        waitForEvent("roleSuccess");
        String body = server.lastBody("user/collinfo/");
        assertTrue(body, body.contains("\"openid\":\"10070_dj_user_1\"") && body.contains("\"roleid\":\"r1\"")
                && body.contains("\"type\":\"3\""));
        // The channel receives the role, with the server name as ZoneName.
        String roleData = djLogs("setRoleData").get(0);
        assertTrue(roleData, roleData.contains("RoleId=r1") && roleData.contains("ZoneName=S1")
                && roleData.contains("TypeId=0"));

        sdk().login(activity);
        waitUntil(() -> count("loginSuccess") == 2);
        // Data type 3 reported earlier makes the next login's token agreed.
        assertTrue(YZXSDK.getInstance().getNTToken().isAgree());

        // A bad sign makes the collinfo request fail, so the listener gets roleFail.
        other("sign", "bad");
        sdk().reportRoleInfo(activity, role("4"), recorder(RoleInfoListener.class));
        waitForEvent("roleFail");
    }

    @Test
    public void payOrdersOnThePlatformThenStartsDjPayWithThePlatformOrderId() {
        Activity activity = loggedInGame();
        sdk().pay(activity, payInfo("6"), recorder(PayListener.class));
        // The platform order comes first; DJ pay starts only after it, so the test waits for its
        // log.
        waitUntil(() -> !djLogs("startPay").isEmpty());
        String body = server.lastBody("pay/dopay/");
        // The amount reaches the server as the number 6.
        assertTrue(body, body.contains("\"openid\":\"10070_dj_user_1\"") && body.contains("\"paybill\":6")
                && body.contains("\"roleid\":\"r1\""));
        String pay = djLogs("startPay").get(0);
        // The platform order id, 1000444 followed by 16 digits, is both appOrderId and appExtInfo;
        // the backreference \1 checks that the two match.
        assertTrue(pay, pay.matches("startPay:DJ_PayParams\\{amount=6, productId=6, productName=gem, body=gem, "
                + "appOrderId=(1000444\\d{16}), appExtInfo=\\1}"));
        // The user's openid never appears in the log.
        assertEquals(0, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("10070_dj_user_1")).count());
    }

    @Test
    public void payLimitRefusedOrderAndEmptyAmountStartNoDjPay() {
        Activity activity = initGame();
        waitForEvent("initSuccess");
        // nobody logged in: no order
        sdk().pay(activity, payInfo("6"), recorder(PayListener.class));
        // Gives any order request time to appear; none should.
        settle();
        sdk().login(activity);
        waitForEvent("loginSuccess");
        // With the limit tip set, the order is refused with a dialog and DJ pay does not start.
        server.setPayLimitTip("未成年人限制充值");
        sdk().pay(activity, payInfo("6"), recorder(PayListener.class));
        waitUntil(() -> alertSays("未成年人限制充值"));
        assertTrue(djLogs("startPay").isEmpty());

        server.setPayLimitTip(null);
        other("sign", "bad");
        sdk().pay(activity, payInfo("6"), recorder(PayListener.class));
        // String.valueOf copes with no toast text yet while waiting for the failure toast.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("订单创建失败"));

        // Kept to check that no new order request follows.
        String sent = server.lastBody("pay/dopay/");
        // An empty amount throws from pay itself, before any request.
        assertThrows(NumberFormatException.class, () -> sdk().pay(activity, payInfo(""), recorder(PayListener.class)));
        settle();
        // The same String instance means the server recorded no new dopay body.
        assertSame(sent, server.lastBody("pay/dopay/"));
        assertTrue(djLogs("startPay").isEmpty());
    }

    @Test
    public void logoutReportsLogoutSuccess() {
        Activity activity = loggedInGame();
        sdk().logout(activity);
        waitForEvent("logoutSuccess");
    }

    @Test
    public void switchAccountLogsOutAndTheNextLoginReportsTheNewUser() {
        Activity activity = loggedInGame();
        // Cleared so that the last event below is the new login.
        events.clear();
        sdk().switchAccount(activity);
        waitForEvent("logoutSuccess");
        sdk().login(activity);
        waitForEvent("loginSuccess");
        // The stub channel hands out a different user after the switch.
        assertTrue(events.toString(), events.get(events.size() - 1).contains("\"openid\":\"10070_dj_user_2\""));
    }

    @Test
    public void exitAsksForConfirmationAndCancelKeepsTheGame() {
        Activity activity = initGame();
        waitForEvent("initSuccess");
        sdk().exitGame(activity, recorder(ExitListener.class));
        waitUntil(() -> alertSays("真的要退出游戏嘛"));
        AlertDialog dialog = showingAlert();
        // Cancelling closes the dialog without finishing the activity or starting another.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lifecycleCallsReachTheDjChannelOnce() {
        Activity a = initGame();
        waitForEvent("initSuccess");
        // Cleared so that only the lifecycle calls below are logged.
        ShadowLog.clear();
        Intent intent = new Intent("new");
        sdk().onStart(a);
        sdk().onRestart(a);
        sdk().onResume(a);
        sdk().onPause(a);
        sdk().onStop(a);
        sdk().onNewIntent(intent);
        sdk().onActivityResult(a, 7, 1, null);
        sdk().onDestroy(a);
        // Each call reaches the channel exactly once and in order; onActivityResult is logged with
        // its request and result codes.
        assertEquals(Arrays.asList("onStart:" + a, "onRestart:" + a, "onResume:" + a, "onPause:" + a, "onStop:" + a,
                "onNewIntent:" + intent, "onActivityResult:7,1", "onDestroy:" + a), djLogs("on"));
    }

    private long count(String prefix) {
        return events.stream().filter(e -> e.startsWith(prefix)).count();
    }

    /**
     * False when no dialog is showing; String.valueOf turns a null message into text that never
     * matches.
     */
    private static boolean alertSays(String message) {
        AlertDialog dialog = showingAlert();
        return dialog != null && message.equals(String.valueOf(messageOf(dialog)));
    }

    /** The game's extra request params: just this one, or none for a null key. */
    private static void other(String key, String value) {
        Map<String, Object> params = new HashMap<>();
        if (key != null) {
            params.put(key, value);
        }
        // Replaces the whole map, so a previous call's params no longer apply.
        YZXSDK.getInstance().setOtherParams(params);
    }

    /**
     * Messages logged under DJ_SDK by the channel, filtered by prefix.
     */
    private static List<String> djLogs(String prefix) {
        return ShadowLog.getLogsForTag("DJ_SDK").stream().map(l -> l.msg).filter(m -> m.startsWith(prefix))
                .collect(Collectors.toList());
    }

    /**
     * Role fixture; the type selects the report kind, such as 3 or 4 above.
     */
    private static MfGameRoleInfo role(String type) {
        MfGameRoleInfo role = new MfGameRoleInfo();
        role.setServerID("s1");
        role.setServerName("S1");
        role.setRoleID("r1");
        role.setRoleName("hero");
        role.setRoleLevel("20");
        role.setDataType(type);
        role.setRoleCreateTime("1700000000");
        return role;
    }

    /**
     * Pay fixture; an empty amount makes pay throw NumberFormatException.
     */
    private static MfGamePayInfo payInfo(String amount) {
        MfGamePayInfo pay = new MfGamePayInfo();
        pay.setAmount(amount);
        pay.setWarename("gem");
        pay.setCount("1");
        pay.setExtstr("ext");
        pay.setServerid("s1");
        pay.setServername("S1");
        pay.setRoleid("r1");
        pay.setRolename("hero");
        pay.setRolelevel("20");
        pay.setSignature("cp-sign");
        return pay;
    }
}
