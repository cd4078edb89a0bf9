/*
 * Robolectric tests that drive startup as the manifest declares it. They cover the application
 * class with its crash handler and consent-gated OAID. They cover the launcher's policy page,
 * splash image, privacy dialog and storage request, and YZXSplashActivity's timed splash,
 * agreements and permission note. Each test builds activities, advances the main looper by exact
 * milliseconds and clicks dialog buttons. It then checks which permissions were requested, which
 * activity started and what was stored in preferences. A refused storage request records
 * PermissionDeniedTime, and several tests move that value back 49 hours to show that requests
 * resume after 48.
 */
package com.lanlevio;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.crash.MyCrashHandler;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.view.ui.MfShowDialog;
import com.lanlevio.platfrom.view.ui.YZXSplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The app shell from the manifest, its splashes and its crash upload. */
public class AppStartTest extends SdkTestCase {

    /**
     * The activity both launchers must start once they finish. The redirect test also writes it as
     * YZX_CHANNEL_ACTIVITY meta-data.
     */
    private static final String GAME = "com.lanlevio.example.GameActivity";
    /**
     * Order matters, because assertRequested compares the requested array element by element.
     */
    private static final String[] STORAGE = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * One hour in milliseconds. 49 * HOUR is 176,400,000 ms, one hour past the 48-hour quiet
     * period.
     */
    private static final long HOUR = 3600_000L;

    // GameCoreApplication from the manifest.
    @Test
    public void appStartInitsOaidOnlyAfterPrivacyConsentAndInstallsItsHandlers() throws Exception {
        // Both callbacks add to the same list, so its size counts every answer, success or error.
        List<String> oaids = new ArrayList<>();
        YZXOaidCallback callback = new YZXOaidCallback() {
            @Override
            public void onSuccess(String oaid) {
                oaids.add(oaid);
            }

            @Override
            public void onError(String errMsg) {
                oaids.add("error " + errMsg);
            }
        };
        // The OAID is asked for before any privacy consent; after the looper runs, neither
        // callback may have fired.
        YZXOaid.getInstance().getOaid(callback);
        idleFor(0);
        assertTrue("no OAID before consent: " + oaids, oaids.isEmpty());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MyCrashHandler);
        // Debug logging is switched on before the activity is created, so lifecycle logging under
        // "AppLifecycleHandler" is captured.
        YZXSDKLogger.isDebug = true;
        Activity activity = gameActivity();
        assertFalse(ShadowLog.getLogsForTag("AppLifecycleHandler").isEmpty());

        // The user agrees to the privacy dialog; the next start of the app reads the OAID.
        MfShowDialog.getInstance().showPrivacyDialog(activity, "p", "u", null);
        click(showingAlert(), BUTTON_POSITIVE);
        // A fresh application start reads the stored consent, so the next getOaid gives exactly
        // one non-empty answer.
        startApp();
        YZXOaid.getInstance().getOaid(callback);
        idleFor(0);
        assertEquals(1, oaids.size());
        assertFalse(oaids.get(0).isEmpty());
    }

    // MyCrashHandler -> CrashUploadUtil -> YZXSDK.collect -> extra/collerr, then handed on.
    @Test
    public void uncaughtExceptionIsUploadedToCollerrAndHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // The current handler and MyCrashHandler's static instance are set aside, so the handler
        // that startApp installs forwards to the recording lambda. The finally block restores both
        // for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Object installed = ReflectionHelpers.getStaticField(MyCrashHandler.class, "instance");
        ReflectionHelpers.setStaticField(MyCrashHandler.class, "instance", null);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            startApp();
            // Before the SDK has an activity the upload fails, yet the crash still goes on.
            RuntimeException early = new RuntimeException("early");
            // This crash comes before the SDK has finished init. The crash still reaches the next
            // handler, as the size check shows.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), early);
            assertEquals(1, handedOn.size());

            initGame();
            waitForEvent("initSuccess");
            // nanoTime makes the message unique, so the wait below cannot match an upload from an
            // earlier run.
            RuntimeException crash = new IllegalStateException("crash " + System.nanoTime());
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, handedOn.get(1));
            // Polls until the last collerr body holds this message. String.valueOf turns a missing
            // body into "null" instead of throwing.
            waitUntil(() -> String.valueOf(server.lastBody("extra/collerr")).contains(crash.getMessage()));
            String content = new JSONObject(server.lastBody("extra/collerr")).getString("errorContent");
            // The uploaded content starts with the exception's class and message and includes
            // frames from this test class.
            assertTrue(content, content.startsWith("java.lang.IllegalStateException: " + crash.getMessage()));
            assertTrue(content, content.contains("at com.lanlevio.AppStartTest."));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            ReflectionHelpers.setStaticField(MyCrashHandler.class, "instance", installed);
        }
    }

    // The launcher through the DJ policy page, its splash, HaoJi's privacy and permissions.
    @Test
    public void launcherGoesThroughPolicySplashPrivacyAndPermissionsToTheGame() throws Exception {
        Activity splash = launch();
        // The first launch shows the policy page. Agreeing to it requests READ_PHONE_STATE with
        // code 1202.
        assertEquals(View.VISIBLE, view(splash, "dj_privacy_policy_btn_rl").getVisibility());
        view(splash, "dj_privacy_policy_agree_btn").performClick();
        assertRequested(splash, 1202, "android.permission.READ_PHONE_STATE");
        answerPermissions(splash, true);
        // The splash image is the first child of the content view; the test checks it came from
        // the dj_photo drawable.
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(resId("dj_photo", "drawable"), shadowOf(image.getDrawable()).getCreatedFromResId());
        // The privacy dialog appears exactly 1500 ms after the permission answer: none at 1499 ms,
        // shown one millisecond later.
        idleFor(1499);
        assertNull(showingAlert());
        idleFor(1);
        AlertDialog privacy = showingAlert();
        // Spans are read in text order, so this also checks that the user agreement link comes
        // before the privacy link.
        assertEquals("https://agreement.example/user.html https://agreement.example/privacy.html", links(privacy));
        click(privacy, BUTTON_POSITIVE);
        // After privacy consent, the storage permissions are requested with code 2. Granting them
        // starts the game and finishes the launcher.
        assertRequested(splash, 2, STORAGE);
        answerPermissions(splash, true);
        assertStarted(splash);

        // Second launch: the policy page was shown once (mode 1), permissions are held.
        Activity again = launch();
        // On a later launch the policy page's agree button no longer exists. No permission is
        // requested, since the permissions are already held.
        assertNull(view(again, "dj_privacy_policy_agree_btn"));
        idleFor(1500);
        click(showingAlert(), BUTTON_POSITIVE);
        assertStarted(again);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void decliningThePolicyOrThePrivacyKeepsTheLauncherWaiting() throws Exception {
        Activity splash = launch();
        // Cancelling the policy shows a tip. Confirming it returns to the policy page without
        // asking for anything.
        view(splash, "dj_privacy_policy_cancel_btn").performClick();
        AlertDialog tips = showingAlert();
        assertEquals("温馨提示", shadowOf(tips).getTitle());
        assertTrue(messageOf(tips).toString().startsWith("取消《用户协议》或《隐私政策》的授权"));
        click(tips, BUTTON_POSITIVE); // 进行授权: back on the policy page, nothing asked
        assertNull(showingAlert());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(view(splash, "dj_privacy_policy_agree_btn").isShown());

        view(splash, "dj_privacy_policy_agree_btn").performClick();
        answerPermissions(splash, false); // with permission_check_state=1 a denial still goes on
        idleFor(1500);
        // Declining privacy leaves the launcher open. Even after 60 s no dialog shows, no new
        // request is made and no activity starts.
        click(showingAlert(), BUTTON_NEGATIVE); // 不同意
        idleFor(60000);
        assertNull(showingAlert());
        assertEquals(1202, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertNull(startedClass(splash));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void launcherDenialStartsTheGameAndSilencesRequestsFor48Hours() throws Exception {
        Activity splash = launch();
        view(splash, "dj_privacy_policy_agree_btn").performClick();
        answerPermissions(splash, true);
        idleFor(1500);
        click(showingAlert(), BUTTON_POSITIVE);
        // A plain refusal still starts the game and records the refusal time.
        deny(splash);
        assertStarted(splash);

        // A launch within 48 hours of the refusal starts the game without requesting permissions.
        Activity within = launch();
        idleFor(1500);
        click(showingAlert(), BUTTON_POSITIVE);
        assertStarted(within);
        assertNull(shadowOf(within).getLastRequestedPermission());

        // Moving the refusal time 49 hours back makes the next launch request storage again.
        SharePreUtil.putLong(app(), "PermissionDeniedTime", System.currentTimeMillis() - 49 * HOUR);
        Activity after = launch();
        idleFor(1500);
        click(showingAlert(), BUTTON_POSITIVE);
        assertRequested(after, 2, STORAGE);
    }

    // YZXSplashActivity.
    @Test
    public void yzxSplashFadesThenShowsTheServersAgreementsThenExplainsAndRequests() throws Exception {
        // The fade runs on looper frames that move the clock. The splash must last at least 2000
        // ms and less than 2200 ms.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(YZXSplashActivity.class).setup().get();
        ImageView image = (ImageView) view(splash, "spl");
        assertEquals(resId("splash_p", "drawable"), shadowOf(image.getDrawable()).getCreatedFromResId());
        // The fade runs on the looper's frames, which move its clock: 2000 ms of splash.
        long shown = SystemClock.uptimeMillis() - start;
        assertTrue("splash shown " + shown, shown >= 2000 && shown < 2200);
        waitUntil(() -> showingAlert() != null);
        // The agreement links come from the server's config, with the game id in each url.
        assertEquals("https://agreement.example/service?gameID=1000444 https://agreement.example/privacy?gameID=1000444",
                links(showingAlert()));
        click(showingAlert(), BUTTON_POSITIVE);
        AlertDialog note = showingAlert();
        assertEquals("权限申请说明", shadowOf(note).getTitle());
        assertTrue(messageOf(note).toString().contains("存储权限"));
        // An explanation note comes first; the storage request is made only after it is confirmed.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        click(note, BUTTON_POSITIVE);
        assertRequested(splash, 2, STORAGE);
    }

    @Test
    public void yzxSplashRedirectsToTheChannelActivityUnlessItIsSDKActivity() throws Exception {
        // With a channel activity named in meta-data, the splash forwards straight to it.
        setMetaData("YZX_CHANNEL_ACTIVITY", GAME);
        assertStarted(Robolectric.buildActivity(YZXSplashActivity.class).setup().get());

        // The value "SDKActivity" means no redirect: nothing starts and no dialog shows, yet the
        // consent flag is already true.
        setMetaData("YZX_CHANNEL_ACTIVITY", "SDKActivity");
        Activity splash = Robolectric.buildActivity(YZXSplashActivity.class).setup().get();
        settle();
        assertNull(showingAlert());
        assertNull(startedClass(splash));
        assertTrue(SharePreUtil.getBoolean(app(), "PRIVACY_CONSENT_SP_KEY", false));
    }

    @Test
    public void yzxSplashAsksNoPermissionWithin48HoursOfADenial() throws Exception {
        // The first run agrees, confirms the note, then refuses storage. That sets
        // PermissionDeniedTime.
        Activity first = yzxToPrivacy();
        click(showingAlert(), BUTTON_POSITIVE); // 同意
        click(showingAlert(), BUTTON_POSITIVE); // the permission note, then the request
        deny(first);

        // Within 48 hours, agreeing leads to no permission note and no request.
        yzxToPrivacy(); // within 48 h: no note, no request
        click(showingAlert(), BUTTON_POSITIVE);
        assertNull(showingAlert());

        // Once the refusal time is 49 hours old, the note and the request with code 2 both come
        // back.
        SharePreUtil.putLong(app(), "PermissionDeniedTime", System.currentTimeMillis() - 49 * HOUR);
        Activity after = yzxToPrivacy();
        click(showingAlert(), BUTTON_POSITIVE);
        assertEquals("权限申请说明", shadowOf(showingAlert()).getTitle());
        click(showingAlert(), BUTTON_POSITIVE);
        assertRequested(after, 2, STORAGE);
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher the manifest names, started by its launch intent. */
    private static Activity launch() throws Exception {
        // The launcher class is read from the manifest's launch intent, so the test follows
        // whatever activity the manifest names.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next start of the process on this install: a new Application of the manifest's class. */
    private static void startApp() throws Exception {
        // Copies the system's order for a new process: no-arg constructor, then attachBaseContext,
        // then onCreate. attachBaseContext is protected, so it is called through reflection.
        Application next = (Application) Class.forName(app().getApplicationInfo().className)
                .getDeclaredConstructor().newInstance();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, next, "attachBaseContext",
                ClassParameter.from(Context.class, app().getBaseContext()));
        next.onCreate();
    }

    private static Activity yzxToPrivacy() {
        Activity splash = Robolectric.buildActivity(YZXSplashActivity.class).setup().get();
        // Waits for the splash to reach its first dialog, the privacy agreement.
        waitUntil(() -> showingAlert() != null);
        return splash;
    }

    /** A plain refusal: the system will show a rationale for the refused permissions. */
    private static void deny(Activity activity) {
        // Marking each storage permission as showing a rationale makes the refusal a plain one,
        // not "don't ask again".
        for (String permission : STORAGE) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answerPermissions(activity, false);
        // The refusal must have written PermissionDeniedTime within the last 5 seconds.
        long denied = SharePreUtil.getLong(app(), "PermissionDeniedTime", 0);
        assertTrue(System.currentTimeMillis() - denied < 5000);
    }

    private static void setMetaData(String key, String value) throws Exception {
        // Editing the stored package info means later meta-data reads from the package manager see
        // the new value.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward by the given time and runs every task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles after the click, so work posted by the click, such as the next dialog, is already
        // shown when the call returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int resId(String name, String type) {
        return app().getResources().getIdentifier(name, type, app().getPackageName());
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(resId(id, "id"));
    }

    private static String links(AlertDialog dialog) {
        // This works only for dialogs whose custom view is a TextView carrying spanned text.
        Spanned text = (Spanned) ((TextView) shadowOf(dialog).getView()).getText();
        StringBuilder out = new StringBuilder();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            out.append(out.length() > 0 ? " " : "").append(span.getURL());
        }
        return out.toString();
    }

    private static void assertRequested(Activity activity, int code, String... permissions) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
    }

    /** The activity started next, skipping the system's permission requests. */
    private static String startedClass(Activity activity) {
        Intent next;
        // Intents with no component are skipped; the method returns the first one naming a class,
        // or null when none was started.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
            // a permission request
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void assertStarted(Activity activity) {
        assertEquals(GAME, startedClass(activity));
        // Starting the game must also finish the splash activity.
        assertTrue(activity.isFinishing());
    }
}
