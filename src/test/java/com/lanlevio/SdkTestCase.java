package com.lanlevio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.mfsdk.app.service.InitListener;
import com.lanlevio.mfsdk.app.service.LoginListener;
import com.lanlevio.mfsdk.app.service.LogoutListener;
import com.lanlevio.mfsdk.app.service.SwitchAccountListener;
import com.lanlevio.platfrom.verify.NTToken;
import com.lanlevio.stub.server.PlatformServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Base of the tests: each test starts as a fresh process would (the SDK's singletons cleared),
 * with the stand-in platform server running on the port of YZX_BASE_URL and the JVM proxy
 * pointing the qualification host at it. Listener callbacks are recorded in {@link #events}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    /** One server for the whole sandbox: the SDK reads its base URL once per process. */
    protected static PlatformServer server;

    protected final List<String> events = new CopyOnWriteArrayList<>();

    private static final String[][] SINGLETONS = {
            {"com.lanlevio.platfrom.core.YZXSDK", "instance"},
            {"com.lanlevio.platfrom.platform.YZXGameSDK", "instance"},
            {"com.lanlevio.mfsdk.app.helper.MfSdkHelper", "instance"},
            {"com.lanlevio.game.SDKUtils", "instance"},
            {"com.lanlevio.platfrom.core.plugin.user.YZXUsers", "instance"},
            {"com.lanlevio.platfrom.core.plugin.pay.YZXPay", "instance"},
            {"com.lanlevio.platfrom.core.plugin.ad.YZXAd", "instance"},
            {"com.lanlevio.platfrom.core.plugin.analytics.YZXAnalytics", "instance"},
            {"com.lanlevio.platfrom.utils.ParameterMap", "instance"},
            {"com.lanlevio.platfrom.utils.PhoneUtil", "instance"},
            {"com.dj.tools.manager.DJ_GameProxy", "instance"},
    };

    @Before
    public void freshProcess() throws Exception {
        for (String[] singleton : SINGLETONS) {
            ReflectionHelpers.setStaticField(Class.forName(singleton[0]), singleton[1], null);
        }
        if (server == null) {
            server = PlatformServer.start(PlatformServer.portFromConfig(new File("src/main/assets/yzx_config.properties")));
        }
        server.setInitNotice(null, null);
        server.setGameUrl(null);
        server.setRegLimitTip(null);
        server.setPayLimitTip(null);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /**
     * YZXOaid is set up by the Application before each test, so it is cleared after one: an oaid
     * set from outside must not reach the next test.
     */
    @After
    public void forgetOaid() {
        ReflectionHelpers.setStaticField(com.lanlevio.platfrom.core.plugin.oaid.YZXOaid.class, "instance", null);
    }

    /** A game activity that has window focus (MfSdkHelper.login needs it). */
    protected Activity gameActivity() {
        return Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
    }

    /** MfSdkHelper.init as a game calls it, with every account listener recording into events. */
    protected Activity initGame() {
        Activity activity = gameActivity();
        MfSdkHelper sdk = MfSdkHelper.getInstance();
        sdk.loginListener(activity, new LoginListener() {
            @Override
            public void loginSuccess(String data) {
                events.add("loginSuccess " + data);
            }

            @Override
            public void loginFail(String msg) {
                events.add("loginFail");
            }
        });
        sdk.logoutListener(activity, new LogoutListener() {
            @Override
            public void logoutSuccess() {
                events.add("logoutSuccess");
            }
        });
        sdk.switchAccountListener(activity, new SwitchAccountListener() {
            @Override
            public void onSuccess() {
                events.add("switchSuccess");
            }
        });
        sdk.init(activity, new InitListener() {
            @Override
            public void initSuccess() {
                events.add("initSuccess");
            }

            @Override
            public void initFail() {
                events.add("initFail");
            }
        });
        return activity;
    }

    /** Init, then a DJ login through user/token and user/login/ until loginSuccess. */
    protected Activity loggedInGame() {
        Activity activity = initGame();
        waitForEvent("initSuccess");
        MfSdkHelper.getInstance().login(activity);
        waitForEvent("loginSuccess");
        return activity;
    }

    /** A listener whose every call is recorded as "method arg...", a token shown by its openid. */
    protected <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                call.append(' ').append(arg instanceof NTToken ? ((NTToken) arg).getOpenid() : arg);
            }
            events.add(call.toString());
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
    }

    /** Runs the main looper until the condition holds; network replies come from other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    protected void waitForEvent(String prefix) {
        waitUntil(() -> events.stream().anyMatch(e -> e.startsWith(prefix)));
    }

    /** Lets outstanding requests answer (for checks that something did NOT happen). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialog shown last, if it is still showing. */
    protected static AlertDialog showingAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static CharSequence messageOf(AlertDialog dialog) {
        return shadowOf(dialog).getMessage();
    }

    /**
     * Answers the activity's last permission request the way the system delivers it (so the
     * activity's pending-request flag clears), granting or denying every permission.
     */
    protected static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, result),
                ClassParameter.from(String.class, "test"));
    }
}
