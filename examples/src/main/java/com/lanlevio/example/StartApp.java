/*
 * Runs the app inside one JUnit test under Robolectric and drives it from the command line. main
 * passes its arguments to App through the yzx.start.commands system property, because
 * JUnitCore.run gives the test class no arguments of its own. App.run starts the server and routes
 * HTTP through it, then opens the launch activity and runs each command. After every step, pump
 * runs the main looper until things go quiet. While it waits, it calls answer to act for the user
 * and report to print new toasts and channel log lines. App keeps the current activity, which open
 * replaces whenever a started activity appears, so commands always act on the newest one.
 */
package com.lanlevio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dj.tools.utils.DJ_Log;
import com.lanlevio.mfsdk.app.entity.MfGamePayInfo;
import com.lanlevio.mfsdk.app.entity.MfGameRoleInfo;
import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.mfsdk.app.service.ExitListener;
import com.lanlevio.mfsdk.app.service.PayListener;
import com.lanlevio.mfsdk.app.service.RoleInfoListener;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationCallback;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationParams;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.stub.server.PlatformServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start: launches the app under Robolectric as Android does (GameCoreApplication, then the
 * launcher activity through its splash, privacy and permission steps to the gameActivity), with
 * the stand-in platform server running, then takes a game's calls as commands (arguments, or lines
 * on standard input) and prints every callback, toast and dialog. The user's side is played here:
 * dialogs are answered with their positive button (unless a command says otherwise), permission
 * requests are granted and the policy page is agreed to.
 */
public class StartApp {

    /**
     * The exit status is 0 only when the single test passed. Each failure's stack trace is printed
     * before exiting.
     */
    public static void main(String[] args) {
        // For example, the arguments {"login", "pay 6"} become "login\npay 6", which run splits on
        // "\n" again. No arguments leave the property empty, and run then reads standard input
        // instead. An argument that contains a newline becomes two commands.
        System.setProperty("yzx.start.commands", String.join("\n", args));
        Result result = new JUnitCore().run(App.class);
        result.getFailures().forEach(f -> System.out.println("[start] failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(org.robolectric.RobolectricTestRunner.class)
    public static class App {
        /**
         * The activity that commands and answer act on. open replaces it each time a started
         * activity is found.
         */
        private Activity current;
        /**
         * Set by open for each new activity. Only the latest one is kept.
         */
        private ActivityController<? extends Activity> controller;
        /**
         * Dialogs already printed and answered. contains prevents a still-showing dialog from
         * being handled twice. The list grows for the whole run.
         */
        private final List<Dialog> seenDialogs = new ArrayList<>();
        /**
         * Compared by reference in answer, so the same request is granted only once.
         */
        private ShadowActivity.PermissionsRequest lastPermissionRequest;
        /**
         * The ShadowToast count at the last print. If two toasts appear between checks, only the
         * latest text is printed.
         */
        private int toastCount;
        /** Channel (DJ stand-in) log lines are printed from the first command on. */
        private int channelLines = -1;
        /**
         * Ensures the agree button is tapped at most once per run.
         */
        private boolean policyAgreed;
        /**
         * Reset to true at the start of every command. Only "exit no" sets it false, and then only
         * for the dialogs handled while that command pumps.
         */
        private boolean answerPositive = true;
        private PlatformServer server;

        @Test
        public void run() throws Exception {
            // The path is relative to the working directory, so the program must be started from
            // the directory that holds src/main/assets.
            server = PlatformServer.start(PlatformServer.portFromConfig(new File("src/main/assets/yzx_config.properties")));
            // Plain HTTP clients that honour the standard proxy properties, such as
            // HttpURLConnection, now send every request to the local server whatever host they
            // name.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            try {
                PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
                // If the manifest declares no launcher activity, launch is null and the next line
                // throws. That ends the run as a failed test.
                Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                System.out.println("[start] launching " + launch.getComponent().getClassName());
                open(launch);
                // Waits for a longer quiet spell than a command does (1.5 s against 0.7 s). This
                // gives the launch steps time to reach the game activity before the first command
                // runs.
                pump(1500);
                String commands = System.getProperty("yzx.start.commands");
                // Interactive mode reads lines until end of input or "quit". In argument mode
                // "quit" is not special: it falls to command's default case and prints help.
                if (commands.isEmpty()) {
                    help();
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                    String line;
                    while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
                        command(line.trim());
                    }
                } else {
                    for (String line : commands.split("\n")) {
                        command(line.trim());
                    }
                }
            } finally {
                // Runs even when a command throws, so the server's port is released.
                server.stop();
            }
        }

        private void command(String line) throws Exception {
            // Blank lines are skipped without pumping the looper.
            if (line.isEmpty()) {
                return;
            }
            System.out.println("> " + line);
            if (channelLines < 0) {
                channelLines = ShadowLog.getLogsForTag(DJ_Log.TAG).size();
            }
            // The limit of 2 keeps spaces inside the argument. For example, "server notice Hello
            // world" gives words[0]="server" and arg="notice Hello world".
            String[] words = line.split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            MfSdkHelper sdk = MfSdkHelper.getInstance();
            YZXGameSDK game = YZXGameSDK.getInstance();
            answerPositive = true;
            switch (words[0]) {
                case "login":
                    sdk.login(current);
                    break;
                case "role":
                    MfGameRoleInfo role = new MfGameRoleInfo();
                    role.setServerID("1");
                    role.setServerName("S1");
                    role.setRoleID("role1");
                    role.setRoleName("hero");
                    role.setRoleLevel("10");
                    // Creation time in whole seconds since the epoch.
                    role.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
                    // Defaults to "3" when no argument is given. Any other text is passed on
                    // without a check.
                    role.setDataType(arg.isEmpty() ? "3" : arg);
                    sdk.reportRoleInfo(current, role, new RoleInfoListener() {
                        @Override
                        public void roleSuccess() {
                            System.out.println("[game] roleSuccess");
                        }

                        @Override
                        public void roleFail() {
                            System.out.println("[game] roleFail");
                        }
                    });
                    break;
                case "pay":
                    MfGamePayInfo pay = new MfGamePayInfo();
                    // The amount is used exactly as typed, and is an empty string for a bare
                    // "pay".
                    pay.setAmount(arg);
                    pay.setCount("1");
                    pay.setWarename("gems");
                    pay.setExtstr("ext-" + System.currentTimeMillis());
                    pay.setServerid("1");
                    pay.setServername("S1");
                    pay.setRoleid("role1");
                    pay.setRolename("hero");
                    pay.setRolelevel("10");
                    pay.setSignature("");
                    try {
                        sdk.pay(current, pay, new PayListener() {
                            @Override
                            public void paySuccess(String msg) {
                                System.out.println("[game] paySuccess " + msg);
                            }

                            @Override
                            public void payFail(String msg) {
                                System.out.println("[game] payFail " + msg);
                            }

                            @Override
                            public void payCancel() {
                                System.out.println("[game] payCancel");
                            }
                        });
                    } catch (NumberFormatException e) {
                        System.out.println("[start] pay refused by MfSdkHelper: " + e);
                    }
                    break;
                case "logout":
                    sdk.logout(current);
                    break;
                case "switch":
                    sdk.switchAccount(current);
                    break;
                case "exit":
                    // Only the word "no" gives negative answers. Bare "exit", "exit yes" or any
                    // other word keeps the positive button.
                    answerPositive = !arg.equals("no");
                    sdk.exitGame(current, new ExitListener() {
                        @Override
                        public void onSDKExit() {
                            System.out.println("[game] onSDKExit");
                        }
                    });
                    break;
                case "usercenter":
                    game.showUserCenter();
                    break;
                case "faq":
                    game.openFaq(current);
                    break;
                case "gmstore":
                    game.checkOrShowGMStore(arg.isEmpty() ? "{\"type\":\"IsShowGMIcon\"}" : arg);
                    break;
                case "language":
                    game.changeLanguage(arg);
                    break;
                case "auth":
                    game.showAuthentication(current);
                    break;
                case "qualification":
                    game.getQualificationParams(current, new YZXQualificationCallback() {
                        @Override
                        public void qualification(YZXQualificationParams data) {
                            System.out.println("[game] qualification " + data);
                        }
                    });
                    break;
                case "oaid":
                    game.getOaid(new YZXOaidCallback() {
                        @Override
                        public void onSuccess(String oaid) {
                            System.out.println("[game] oaid " + oaid);
                        }

                        @Override
                        public void onError(String errMsg) {
                            System.out.println("[game] oaid error " + errMsg);
                        }
                    });
                    // This is read straight after the request and before pump runs the looper. It
                    // therefore shows the value held at that moment, which may come before the
                    // callback line.
                    System.out.println("[game] oaid now: " + YZXOaid.getInstance().getOaid());
                    break;
                case "config":
                    System.out.println("[game] " + game.getGameConfigJson(current));
                    break;
                case "analytics":
                    game.analyticsStartLevel("1");
                    game.analyticsFinishLevel("1");
                    game.analyticsLevelup(2);
                    System.out.println("[start] analytics events handed to YZXGameSDK");
                    break;
                case "video":
                    game.showRewardVideo(arg.isEmpty() ? "{}" : arg);
                    System.out.println("[start] reward video handed to YZXGameSDK");
                    break;
                case "server":
                    server(arg);
                    break;
                default:
                    help();
            }
            // Every command pumps afterwards, including unknown ones that only print help.
            pump(700);
        }

        private void server(String arg) {
            String[] words = arg.split("\\s+", 2);
            // value is null when only a keyword is given. For example, "server notice" calls
            // setInitNotice with a null text and prints "[server] notice = null".
            String value = words.length > 1 ? words[1] : null;
            switch (words[0]) {
                case "notice":
                    server.setInitNotice("公告", value);
                    break;
                case "gameurl":
                    server.setGameUrl(value);
                    break;
                case "reglimit":
                    server.setRegLimitTip(value);
                    break;
                case "paylimit":
                    server.setPayLimitTip(value);
                    break;
                default:
                    help();
                    // An unknown keyword prints help and returns before the echo line.
                    return;
            }
            System.out.println("[server] " + words[0] + " = " + value);
        }

        private void help() {
            System.out.println("commands: login | role <type 1-5> | pay <amount> | logout | switch | exit [yes|no]"
                    + " | usercenter | faq | gmstore [json] | language <lang> | auth | qualification | oaid"
                    + " | config | analytics | video [json] | server notice|gameurl|reglimit|paylimit <text> | quit");
        }

        private void open(Intent intent) throws ClassNotFoundException {
            // The activity class is loaded by name in this process. asSubclass throws
            // ClassCastException when the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Robolectric's setup drives create, start, postCreate, resume and visible, so the
            // activity is shown before any command reaches it.
            controller = Robolectric.buildActivity(cls, intent).setup();
            // Gives the window focus as a shown activity would have.
            controller.windowFocusChanged(true);
            current = controller.get();
            System.out.println("[activity] " + cls.getSimpleName() + " shown");
        }

        /**
         * Runs the main looper and answers the user's side until nothing has happened for quietMs
         * (network replies arrive from other threads, so it keeps polling).
         */
        private void pump(long quietMs) throws Exception {
            // The cast holds only when Robolectric runs the main looper in paused mode.
            ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
            long last = System.currentTimeMillis();
            // The loop ends only after quietMs pass with no task run and nothing answered, because
            // each busy round resets last. For example, with 700 ms, a network reply posted 500 ms
            // after the last task gets run and restarts the 700 ms wait.
            while (System.currentTimeMillis() - last < quietMs) {
                boolean busy = false;
                // Runs every task due now. report runs after each one so toasts and log lines
                // print in the order the tasks produced them.
                while (!main.isIdle()) {
                    main.runOneTask();
                    report();
                    busy = true;
                }
                busy |= answer();
                // getNextScheduledTaskTime is zero when nothing is scheduled. Otherwise
                // runToNextTask advances the looper's clock to the next delayed task, so
                // postDelayed work runs at once instead of waiting in real time.
                if (!busy && !main.getNextScheduledTaskTime().isZero()) {
                    main.runToNextTask();
                    busy = true;
                }
                if (busy) {
                    last = System.currentTimeMillis();
                } else {
                    // Sleeping in real time lets other threads post their results to the looper.
                    Thread.sleep(20);
                }
            }
        }

        private void report() {
            if (ShadowToast.shownToastCount() != toastCount) {
                toastCount = ShadowToast.shownToastCount();
                System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            }
            List<ShadowLog.LogItem> channel = ShadowLog.getLogsForTag(DJ_Log.TAG);
            // Nothing is printed while channelLines is still -1, which is before the first
            // command.
            while (channelLines >= 0 && channelLines < channel.size()) {
                System.out.println("[channel] " + channel.get(channelLines++).msg);
            }
        }

        /** Plays the user: dialogs, permission prompts, the policy page and started activities. */
        private boolean answer() throws Exception {
            // answer does at most one thing per call and returns true after it. pump calls it
            // again in the next round. The checks run in this order: a new dialog, a permission
            // request, the policy page, then a started activity.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && !seenDialogs.contains(dialog)) {
                    seenDialogs.add(dialog);
                    printDialog(dialog);
                    // Only an AlertDialog gets a tap, and only on a visible button that has text.
                    // Other dialogs are printed and left showing, though the call still counts as
                    // busy.
                    if (dialog instanceof AlertDialog) {
                        Button button = ((AlertDialog) dialog).getButton(answerPositive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
                        if (button != null && button.getVisibility() == View.VISIBLE && button.getText().length() > 0) {
                            System.out.println("[user] taps " + button.getText());
                            button.performClick();
                        }
                    }
                    return true;
                }
            }
            ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
            if (request != null && request != lastPermissionRequest) {
                lastPermissionRequest = request;
                System.out.println("[user] grants " + Arrays.toString(request.requestedPermissions));
                // Granting on the application's shadow makes later permission checks succeed for
                // these permissions.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // Delivered the way the system does, so the activity's pending-request flag clears.
                Intent result = new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[request.requestedPermissions.length]);
                // Calls the hidden Activity method by reflection, so these five parameter types
                // must match its signature at the Robolectric SDK level in use. A mismatch throws
                // at runtime.
                ReflectionHelpers.callInstanceMethod(Activity.class, current, "dispatchActivityResult",
                        ClassParameter.from(String.class, "@android:requestPermissions:"),
                        ClassParameter.from(int.class, request.requestCode),
                        ClassParameter.from(int.class, Activity.RESULT_OK),
                        ClassParameter.from(Intent.class, result),
                        ClassParameter.from(String.class, "start"));
                return true;
            }
            // getIdentifier returns 0 when the resources have no view of that name.
            int agreeId = current.getResources().getIdentifier("dj_privacy_policy_agree_btn", "id", current.getPackageName());
            View agree = current.findViewById(agreeId);
            if (!policyAgreed && agree != null && agree.isShown()) {
                policyAgreed = true;
                // The cast assumes the agree view is a Button. Any other view type throws
                // ClassCastException.
                System.out.println("[activity] policy page shown; [user] taps " + ((Button) agree).getText());
                agree.performClick();
                return true;
            }
            // Robolectric removes the intent from its queue when it is read. Only intents that
            // name a component get opened, and the rest are dropped.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return true;
            }
            return false;
        }

        /**
         * The title falls back to the dialog's class name. An empty message falls back to the text
         * of a custom TextView. A non-AlertDialog prints only its class name.
         */
        private void printDialog(Dialog dialog) {
            CharSequence title = null;
            CharSequence message = null;
            if (dialog instanceof AlertDialog) {
                org.robolectric.shadows.ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
                title = shadow.getTitle();
                message = shadow.getMessage();
                if ((message == null || message.length() == 0) && shadow.getView() instanceof TextView) {
                    message = ((TextView) shadow.getView()).getText();
                }
            }
            System.out.println("[dialog] " + (title == null ? dialog.getClass().getSimpleName() : title)
                    + (message == null ? "" : ": " + message));
        }
    }
}
