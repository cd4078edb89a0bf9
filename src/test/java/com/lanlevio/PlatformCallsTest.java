/*
 * Tests the game-facing calls on YZXGameSDK, YZXSDK and MfSdkHelper against the stub platform
 * server that SdkTestCase provides, inside Robolectric. Callbacks and recorders write strings into
 * the shared events list, and take consumes them by prefix in arrival order. Some tests swap a
 * plugin held by a singleton through ReflectionHelpers, so they can see what reaches it or force
 * the default plugin in. The main looper is idled, or its clock advanced, so that work the SDK
 * posts to it runs before the assertions.
 */
package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.dj.tools.manager.DJ_GameProxy;
import com.lanlevio.mfsdk.app.entity.MfGamePayInfo;
import com.lanlevio.mfsdk.app.entity.MfGameRoleInfo;
import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.mfsdk.app.service.ExitListener;
import com.lanlevio.mfsdk.app.service.PayListener;
import com.lanlevio.mfsdk.app.service.RoleInfoListener;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.ad.YZXAd;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalytics;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsPlugin;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationCallback;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPay;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;
import com.lanlevio.platfrom.imlp.ad.DefaultAd;
import com.lanlevio.platfrom.imlp.analytics.TracingIOAnalytics;
import com.lanlevio.platfrom.imlp.oaid.DefaultOaid;
import com.lanlevio.platfrom.imlp.pay.DefaultPay;
import com.lanlevio.platfrom.imlp.user.DefaultUser;
import com.lanlevio.platfrom.imlp.user.LoginStatus;
import com.lanlevio.platfrom.net.http.callback.JsonCallback;
import com.lanlevio.platfrom.net.http.callback.StringCallback;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.verify.NTToken;

import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The calls a game makes through YZXGameSDK and YZXSDK besides login and
 * pay, and the default plugins that serve when no channel class exists.
 */
public class PlatformCallsTest extends SdkTestCase {

    /**
     * Expected openid suffix after DefaultUser's switchAccount, compared literally against the
     * login and collinfo bodies.
     */
    private static final String SWITCH_ID = "2105c4a9fb441eaed10da29ad2eda4ae";

    @Test
    public void qualificationComesThroughTheProxyAndIsCachedOnlyAfterA200() throws Exception {
        Activity activity = gameActivity();
        YZXGameSDK game = YZXGameSDK.getInstance();
        // Records both URLs, so an unanswered request shows as "null null".
        YZXQualificationCallback callback = d -> events.add("qualification " + d.getPrivacyUrl() + " " + d.getUserServiceUrl());
        // Saved so the working proxy port can be restored after pointing requests at a dead one.
        String proxyPort = System.getProperty("http.proxyPort");

        // A port nothing listens on makes the request fail, so the callback gets null URLs and
        // nothing is cached.
        System.setProperty("http.proxyPort", closedPort());
        game.getQualificationParams(activity, callback);
        assertEquals("qualification null null", take("qualification"));

        // With the real port back, the server answers 200 and the URLs are cached, which the last
        // step depends on.
        System.setProperty("http.proxyPort", proxyPort);
        game.getQualificationParams(activity, callback);
        String answer = "qualification https://agreement.example/privacy?gameID=1000444 https://agreement.example/service?gameID=1000444";
        assertEquals(answer, take("qualification"));

        // Cached: answered although the host can no longer be reached.
        System.setProperty("http.proxyPort", closedPort());
        game.getQualificationParams(activity, callback);
        assertEquals(answer, take("qualification"));
    }

    @Test
    public void oaidComesAfterPrivacyConsentAndOneSetFromOutsideWins() {
        Activity activity = initGame();
        waitForEvent("initSuccess");
        YZXGameSDK game = YZXGameSDK.getInstance();
        // The app started ChannelOaid without consent: the identifier SDK never answers.
        game.getOaid(recorder(YZXOaidCallback.class));
        // Gives any late answer time to arrive before checking that none did.
        settle();
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("onSuccess")));

        // Without ChannelOaid, YZXOaid would use DefaultOaid: an empty id at once.
        ReflectionHelpers.setField(YZXOaid.getInstance(), "yzxOaidPlugin", new DefaultOaid());
        game.getOaid(recorder(YZXOaidCallback.class));
        // The event is "onSuccess " followed by an empty id.
        assertEquals("onSuccess ", take("onSuccess"));

        // Consent stored in shared preferences, then init again, lets the identifier provider
        // answer with a non-empty id.
        SharePreUtil.putBoolean(activity.getApplication(), "PRIVACY_CONSENT_SP_KEY", true);
        YZXOaid.getInstance().init(activity.getApplication());
        game.getOaid(recorder(YZXOaidCallback.class));
        // Strips the prefix and keeps only the id.
        String oaid = take("onSuccess ").substring("onSuccess ".length());
        assertFalse(oaid.isEmpty());
        // The heartbeat request carries the same oaid the callback reported.
        assertTrue(heartBeatBody().contains("\"oaid\":\"" + oaid + "\""));

        // An id set from outside replaces the provider's id in later requests.
        YZXOaid.getInstance().setOaid("oaid-from-game");
        assertTrue(heartBeatBody().contains("\"oaid\":\"oaid-from-game\""));
    }

    @Test
    public void analyticsCallsReachTheAnalyticsPlugin() {
        initGame();
        // Init sets the plugin asynchronously, so the test waits before inspecting or replacing
        // it.
        waitUntil(() -> ReflectionHelpers.getField(YZXAnalytics.getInstance(), "mAnalyticsPlugin") != null);
        assertTrue(ReflectionHelpers.getField(YZXAnalytics.getInstance(), "mAnalyticsPlugin") instanceof TracingIOAnalytics);
        // TracingIOAnalytics drops every event, so a recording plugin takes its place.
        ReflectionHelpers.setField(YZXAnalytics.getInstance(), "mAnalyticsPlugin", recorder(YZXAnalyticsPlugin.class));
        // Cleared so that only the analytics calls below are compared, apart from late init
        // events, which the filter drops.
        events.clear();
        YZXGameSDK game = YZXGameSDK.getInstance();
        game.analyticsStartLevel("L1");
        game.analyticsFailLevel("L2");
        game.analyticsFinishLevel("L3");
        game.analyticsStartTask("T1", "main");
        game.analyticsFailTask("T2");
        game.analyticsFinishTask("T3");
        game.analyticsPayRequest("O1", "P1", 6.0, "CNY");
        game.analyticsPay("O1", 6.0, 1);
        game.analyticsBuy("sword", 2, 3.5);
        game.analyticsUse("potion", 1, 1.0);
        game.analyticsLevelup(7);
        // Runs any analytics work posted to the main looper before the list is read.
        idle();
        assertEquals(Arrays.asList("startLevel L1", "failLevel L2", "finishLevel L3", "startTask T1 main",
                "failTask T2", "finishTask T3", "payRequest O1 P1 6.0 CNY", "pay O1 6.0 1", "buy sword 2 3.5",
                "use potion 1 1.0", "levelup 7"),
                events.stream().filter(e -> !e.startsWith("init")).collect(Collectors.toList()));
    }

    @Test
    public void rewardVideoReachesDefaultAdWithoutAChannelAd() {
        // No init beforehand: the call alone leaves YZXAd holding DefaultAd.
        YZXGameSDK.getInstance().showRewardVideo("{\"rewardTag\":\"coins\"}");
        idle();
        assertTrue(ReflectionHelpers.getField(YZXAd.getInstance(), "yzxAdPlugin") instanceof DefaultAd);
    }

    @Test
    public void userCenterFaqStoreLanguageAndAuthenticationReachTheUserPlugin() {
        Activity activity = platformGame();
        YZXGameSDK game = YZXGameSDK.getInstance();
        game.login(activity);
        // The prefix matches whatever numbered dj_user this login produced and consumes the event.
        take("onLoginResult 4 10070_dj_user_");
        // The token of this login (not one taken at class load) says auth is unsupported.
        assertEquals("暂时不支持主动调用实名认证,请隐藏游戏相关按钮", toastOf(() -> game.showAuthentication(activity)));

        // ChannelGameUser does nothing for these calls; DefaultUser shows what reaches it.
        ReflectionHelpers.setField(YZXUsers.getInstance(), "userPlugin", new DefaultUser() {
            @Override
            public void changeLanguage(String language) {
                events.add("changeLanguage " + language);
            }
        });
        // Once auth counts as supported, the same call gives the other toast.
        YZXSDK.getInstance().setSupportAuth(true);
        assertEquals("游戏中暂时不需要调用该接口", toastOf(() -> game.showAuthentication(activity)));
        assertEquals("调用[个人中心]接口成功", toastOf(game::showUserCenter));
        assertEquals("调用[个人中心]接口成功", toastOf(() -> game.openFaq(activity)));
        assertEquals("调用[显示商城]接口成功", toastOf(() -> game.checkOrShowGMStore("{\"type\":\"GMStore\"}")));
        game.changeLanguage("en");
        idle();
        assertTrue(events.contains("changeLanguage en"));

        // An empty JSON with no type asks whether to show the store; the answer is posted with a
        // five-second delay, so nothing has arrived yet.
        assertEquals("调用[是否显示商城]接口成功,默认为显示,5秒后返回结果", toastOf(() -> game.checkOrShowGMStore("{}")));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("onGMStoreResult")));
        // Moves the main looper clock past the delay so the posted onGMStoreResult runs.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("onGMStoreResult 47 {\"isOpen\":true,\"showNotification\":false,\"type\":\"isShowGMIcon\"}",
                take("onGMStoreResult"));
    }

    @Test
    public void defaultUserLogsInThroughItsDialogSwitchesSubmitsAndExits() {
        // Without ChannelGameUser, YZXUsers.init would make a DefaultUser; init keeps one already set.
        ReflectionHelpers.setField(YZXUsers.getInstance(), "userPlugin", new DefaultUser());
        Activity activity = initGame();
        waitForEvent("initSuccess");
        MfSdkHelper sdk = MfSdkHelper.getInstance();

        // Nobody logged in yet: DefaultUser stops the role report with a toast.
        MfGameRoleInfo role = new MfGameRoleInfo();
        role.setServerID("s1");
        role.setDataType("3");
        RoleInfoListener roleListener = recorder(RoleInfoListener.class);
        // reportRoleInfo must show exactly one toast before anyone has logged in.
        assertEquals("请先登陆", toastOf(() -> sdk.reportRoleInfo(activity, role, roleListener)));

        sdk.login(activity);
        idle();
        AlertDialog dialog = showingAlert();
        ((EditText) shadowOf(dialog).getView()).setText(" player7 ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(take("loginSuccess").contains("\"openid\":\"10070_player7\""));
        // The login request still carries the game id when DefaultUser does the login.
        assertTrue(server.lastBody("user/login/").contains("yzx_game_id"));

        sdk.switchAccount(activity);
        // Switching logs in again right away, with SWITCH_ID as the new user.
        assertTrue(take("loginSuccess").contains("\"openid\":\"10070_" + SWITCH_ID + "\""));

        sdk.reportRoleInfo(activity, role, roleListener);
        take("roleSuccess");
        // The role report goes out under the switched user, not player7.
        assertTrue(server.lastBody("user/collinfo/").contains("\"openid\":\"10070_" + SWITCH_ID + "\""));

        sdk.exitGame(activity, recorder(ExitListener.class));
        take("onSDKExit");
    }

    @Test
    public void defaultPayShowsTheOrderNotice() {
        Activity activity = loggedInGame();
        // YZXPay.init picks DefaultPay only when ChannelGamePay is missing, so it is put in after init.
        ReflectionHelpers.setField(YZXPay.getInstance(), "mPayPlugin", new DefaultPay());
        MfGamePayInfo pay = new MfGamePayInfo();
        pay.setAmount("6");
        pay.setWarename("gems");
        pay.setCount("1");
        pay.setServerid("s1");
        pay.setRoleid("r1");
        pay.setRolename("hero");
        pay.setRolelevel("3");
        MfSdkHelper.getInstance().pay(activity, pay, recorder(PayListener.class));
        // The order request is asynchronous, so the test waits until the notice dialog holds the
        // order text.
        waitUntil(() -> showingAlert() != null && messageOf(showingAlert()).toString().startsWith("请求订单成功"));
        // The order number is the game id 1000444 followed by digits; (?s) lets .* run past the
        // newline into the rest of the notice.
        assertTrue(messageOf(showingAlert()).toString().matches("(?s)请求订单成功,我方订单号: 1000444\\d+\n.*"));
    }

    @Test
    public void gameConfigJsonNamesTheConfiguredIds() {
        // The JSON holds the configured game id, channel id, channel tag and SDK version.
        assertEquals("{\"YZX_GAME_ID\":\"1000444\",\"YZX_CHANNEL_ID\":\"10070\",\"YZX_CHANNEL_TAG\":\"dj_1\",\"SDK_VER\":\"103\"}",
                YZXGameSDK.getInstance().getGameConfigJson(gameActivity()));
    }

    @Test
    public void otherPlatformCallsReachTheServerSignedAndATamperedSignIsRefused() throws Exception {
        platformGame();
        YZXSDK sdk = YZXSDK.getInstance();
        YZXAnalyticsParams role = new YZXAnalyticsParams();
        role.setServerid("s1");
        role.setRoleid("r1");
        // Before any platform login, the call ends in onSubmitExtraDataResult 48 rather than a
        // server reply.
        sdk.checkLoadHome(role, string("loadHome"));
        take("onSubmitExtraDataResult 48");

        Map<String, Object> channelUser = new HashMap<>();
        channelUser.put("cuid", "c1");
        // signToken makes a channel token the platform accepts for cuid c1.
        channelUser.put("ctoken", DJ_GameProxy.signToken("c1"));
        sdk.getChannelUserInfo2(channelUser, string("token"));
        // The reply arrives URL-encoded; once decoded it holds Code "0".
        assertTrue(URLDecoder.decode(take("token "), "UTF-8").contains("\"Code\":\"0\""));
        NTToken token = new NTToken();
        token.setSdkUserID("c1");
        // With a null second argument, the result still reaches both the LoginStatus recorder and
        // the game's onLoginResult 4.
        sdk.onLoginResult2(token, null, recorder(LoginStatus.class));
        take("onSuccess 10070_c1");
        take("onLoginResult 4 10070_c1");

        sdk.checkLoadHome(role, string("loadHome"));
        // After the login above, the same call reaches the server, which answers with code 200 and
        // receives both the platform and channel openids.
        assertTrue(take("loadHome ").contains("\"code\":200"));
        String loadHome = server.lastBody("comm/loadHome/");
        assertTrue(loadHome, loadHome.contains("\"openid\":\"10070_c1\"") && loadHome.contains("\"copenid\":\"c1\""));
        sdk.deliverNotify(new HashMap<>(Collections.singletonMap("orderid", "o1")), json("notify"));
        sdk.userPlayCheck(json("playCheck"));
        // The parsed reply prints its numeric code as 200.0.
        assertTrue(take("notify ").contains("code=200.0"));
        assertTrue(server.lastBody("deliver/notify").contains("\"orderid\":\"o1\""));
        assertTrue(take("playCheck ").contains("code=200.0"));
        // The heartbeat body carries a sign field.
        assertTrue(heartBeatBody().contains("\"sign\""));
        sdk.collect(new HashMap<>(Collections.singletonMap("err", "boom")));
        // Reporting an error map ends in onSubmitExtraDataResult 37 and posts the map to
        // extra/collerr.
        take("onSubmitExtraDataResult 37");
        assertTrue(server.lastBody("extra/collerr").contains("\"err\":\"boom\""));

        // Extra params replace ParameterMap's own keys, sign included: GenerateSign's rule fails.
        sdk.setOtherParams(Collections.singletonMap("sign", "0"));
        sdk.heartBeat(json("tampered"));
        // The server refuses the replaced sign with 401.
        assertTrue(take("tampered ").contains("code=401.0"));
    }

    /** YZXGameSDK.init as a game on the lower API calls it, every callback recorded. */
    private Activity platformGame() {
        Activity activity = gameActivity();
        YZXGameSDK.getInstance().init(activity, recorder(YZXInitCallback.class));
        // Waits for the init result code 1 and consumes it.
        take("onInitResult 1");
        return activity;
    }

    /**
     * Records the name and either the parsed result or "failed" with the exception.
     */
    private JsonCallback<Object> json(final String name) {
        return new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                events.add(name + " " + result);
            }

            @Override
            public void onFailure(Exception e) {
                events.add(name + " failed " + e);
            }
        };
    }

    /**
     * Same as json, for replies kept as raw strings.
     */
    private StringCallback string(final String name) {
        return new StringCallback() {
            @Override
            public void onSuccess(String result) {
                events.add(name + " " + result);
            }

            @Override
            public void onFailure(Exception e) {
                events.add(name + " failed " + e);
            }
        };
    }

    /** The body of a heartBeat the server accepted. */
    private String heartBeatBody() {
        // Asserts that the server accepted the heartbeat before returning the body it recorded.
        YZXSDK.getInstance().heartBeat(json("heartBeat"));
        assertTrue(take("heartBeat ").contains("code=200.0"));
        return server.lastBody("antiaddiction/heartBeat");
    }

    /** Waits for the first event starting with prefix and removes it from events. */
    private String take(String prefix) {
        // Blocks until a matching event exists, then removes only the first match, so a later take
        // can consume a duplicate.
        waitUntil(() -> events.stream().anyMatch(e -> e.startsWith(prefix)));
        String event = events.stream().filter(e -> e.startsWith(prefix)).findFirst().get();
        events.remove(event);
        return event;
    }

    /** The text of the one toast the call shows. */
    private static String toastOf(Runnable call) {
        // Counts toasts before the call so that exactly one new toast, and not an older one, is
        // checked.
        int before = ShadowToast.shownToastCount();
        call.run();
        // Toasts may be posted to the main looper, so it is idled before counting.
        idle();
        assertEquals(before + 1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        // Runs the tasks due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String closedPort() throws Exception {
        // Port 0 picks a free port; closing the socket when the try block ends leaves nothing
        // listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return String.valueOf(socket.getLocalPort());
        }
    }
}
