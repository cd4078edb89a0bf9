/*
 * Shows a splash image that fades in, then runs a privacy step and, on API 23 and above, a
 * runtime-permission step before calling onMfSplashStop, which every finishing path ends in. The
 * permission list comes from an asset JSON file, defaults to two storage permissions, and is
 * emptied when a denial was stored in the last two days. Control runs from onCreate to the
 * animation end, then showPrivacy, then methodRequiresTwoPermission, then PermissionUtils
 * callbacks, optionally requestPermissionAlert, and finally onRequestPermissionsResult. The steps
 * share the PERMISSIONS field and three SharedPreferences keys: consent, denial time and the
 * first-request flag.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lanlevio.mfsdk.app.ChannelHelp;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationCallback;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationParams;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.utils.PermissionUtils;
import com.lanlevio.platfrom.utils.PhoneUtil;
import com.lanlevio.platfrom.utils.ResourceUtil;
import com.lanlevio.platfrom.utils.YZXSDKAltDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YZXSplashActivity extends Activity {
    private static final int GRANTED = 1000;
    private static final String PRIVACY_CONSENT_SP_KEY = "PRIVACY_CONSENT_SP_KEY";
    private static final String SP_KEY = "PermissionDeniedTime";
    /**
     * Two days in milliseconds: 1000 * 60 * 60 * 24 * 2 = 172,800,000, which still fits in an int
     * before widening to long.
     */
    private static final long TIME_LIMIT = 1000 * 60 * 60 * 24 * 2;
    /**
     * Not final: onCreate may replace it from the asset file or empty it, and every later callback
     * reads the value set there.
     */
    String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * The same code is matched in onRequestPermissionsResult; a different value there would drop
     * the result.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            getWindow().setAttributes(lp);
        }
        setContentView(ResourceUtil.getLayoutId(this, "activity_splash_yzx"));
        try {
            // An entry in the asset file replaces the two default storage permissions; a
            // missing file or bad JSON keeps them.
            JSONObject permissionJson = new JSONObject(getJson("yzx_permission.json"));
            if (permissionJson.has("permissionList")) {
                // GsonUtil turns the array's JSON text into strings; an empty array leaves
                // PERMISSIONS empty, so no permission is ever asked for.
                List<String> permissionList = GsonUtil.GsonToList(permissionJson.get("permissionList").toString(), String.class);
                this.PERMISSIONS = permissionList.toArray(new String[0]);
            }
        } catch (IOException | JSONException e) {
            Log.e("yzx_permission", "没有权限配置文件可以读取，默认只获取存储权限");
            e.printStackTrace();
        }
        // Skip permission requests if the user denied them within the last TIME_LIMIT ms
        long lastTime = SharePreUtil.getLong(getApplicationContext(), SP_KEY, 0L);
        long difference = System.currentTimeMillis() - lastTime;
        // lastTime 0 means no denial was stored, and difference > 0 ignores a clock set back.
        // Example: a denial 86,400,000 ms ago is under 172,800,000, so the list is emptied and
        // methodRequiresTwoPermission ends the splash directly.
        if (lastTime != 0 && difference > 0 && difference < TIME_LIMIT) {
            this.PERMISSIONS = new String[0];
        }
        // Skipping the splash stores consent without showing any privacy dialog; when the
        // channel-start check is true instead, onCreate does nothing further.
        if (ChannelHelp.isSkipSplash(this)) {
            onMfSplashStop();
            SharePreUtil.putBoolean(this, PRIVACY_CONSENT_SP_KEY, true);
        } else if (!ChannelHelp.isChannelStart(this)) {
            int id = getResources().getIdentifier("spl", "id", getPackageName());
            // An id of 0 means the app has no view named spl, so consent is stored and the splash
            // ends with no image or dialog.
            if (id == 0) {
                SharePreUtil.putBoolean(this, PRIVACY_CONSENT_SP_KEY, true);
                onMfSplashStop();
                return;
            }
            ImageView image = findViewById(getResources().getIdentifier("spl", "id", getPackageName()));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Orientations other than landscape or portrait leave the image as the layout set it.
            int ori = getResources().getConfiguration().orientation;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                int crashScreenId = ResourceUtil.getDrawableId(this, "crash_screen");
                // ResourceUtil results of 0 or -1 are treated as no crash_screen drawable, which
                // falls back to the orientation-specific splash_l or splash_p.
                if (crashScreenId == 0 || crashScreenId == -1) {
                    image.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "splash_l")));
                } else {
                    image.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "crash_screen")));
                }
            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                int crashScreenId = ResourceUtil.getDrawableId(this, "crash_screen");
                if (crashScreenId == 0 || crashScreenId == -1) {
                    image.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "splash_p")));
                } else {
                    image.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "crash_screen")));
                }
            }
            // Fades from transparent to opaque over 2000 ms; with a repeat count of 0 it plays
            // once, so the reverse mode never comes into play.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(0);
            alphaAnimation.setDuration(2000L);
            image.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Below API 23 there are no runtime permissions, so after the privacy step
                    // consent is stored and the splash ends without any permission check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        YZXSplashActivity.this.showPrivacy(new Runnable() {
                            @Override
                            public void run() {
                                YZXSplashActivity.this.methodRequiresTwoPermission();
                            }
                        });
                    } else {
                        YZXSplashActivity.this.showPrivacy(new Runnable() {
                            @Override
                            public void run() {
                                SharePreUtil.putBoolean(YZXSplashActivity.this, YZXSplashActivity.PRIVACY_CONSENT_SP_KEY, true);
                                YZXSplashActivity.this.onMfSplashStop();
                            }
                        });
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Runs the runnable once the qualification params arrive: at once if privacy is off or either
     * agreement URL is null, otherwise only from the dialog's initSuc callback, so nothing
     * continues until that callback fires.
     */
    private void showPrivacy(final Runnable runnable) {
        YZXSDK.getInstance().getQualificationParams(this, new YZXQualificationCallback() {
            @Override
            public void qualification(YZXQualificationParams params) {
                YZXSDKLogger.d("qualification:" + params.toString());
                if (YZXSDK.getInstance().usePrivacy(YZXSplashActivity.this)) {
                    String userAgreement = params.getUserServiceUrl();
                    String privacyAgreement = params.getPrivacyUrl();
                    if (userAgreement == null || privacyAgreement == null) {
                        runnable.run();
                        return;
                    } else {
                        MfShowDialog.getInstance().showPrivacyDialog(YZXSplashActivity.this, privacyAgreement, userAgreement, new YZXSDKInitCallback() {
                            @Override
                            public void initSuc() {
                                runnable.run();
                            }
                        });
                        return;
                    }
                }
                runnable.run();
            }
        });
    }

    private void methodRequiresTwoPermission() {
        // Reached only once the privacy dialog is accepted, so consent is recorded before any
        // path below ends the splash.
        SharePreUtil.putBoolean(this, PRIVACY_CONSENT_SP_KEY, true);
        // An empty list, from the asset file or from a denial within two days, ends the splash
        // without touching PermissionUtils.
        if (this.PERMISSIONS.length == 0) {
            onMfSplashStop();
        } else {
            PermissionUtils.checkMorePermissions(this, this.PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    YZXSplashActivity.this.onMfSplashStop();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    // With nothing reported as refused there is nothing to explain, so the splash
                    // ends; otherwise the explanation dialog is shown first.
                    if (permission.length == 0) {
                        YZXSplashActivity.this.onMfSplashStop();
                    } else {
                        YZXSplashActivity.this.requestPermissionAlert();
                    }
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // The flag defaults to true, so the first permanent refusal gets the
                    // explanation dialog once and clears the flag; every later run ends the splash
                    // directly.
                    boolean isFirstRequestYzxPermission = SharePreUtil.getBoolean(YZXSplashActivity.this, "requestYzxPermission", true);
                    if (isFirstRequestYzxPermission) {
                        YZXSplashActivity.this.requestPermissionAlert();
                        SharePreUtil.putBoolean(YZXSplashActivity.this, "requestYzxPermission", false);
                        return;
                    }
                    YZXSplashActivity.this.onMfSplashStop();
                }
            });
        }
    }

    /**
     * Builds an explanation from PERMISSIONS and, on confirm, asks the system for them under
     * REQUEST_CODE_PERMISSIONS.
     */
    private void requestPermissionAlert() {
        StringBuilder permissionStr = new StringBuilder();
        String storage = "存储权限：用于下载并保存内容，或者通过缓存来实现相应服务等功能\n";
        String readPhone = "设备权限：用于识别设备，进行安全保障等相关功能\n";
        // Only READ_PHONE_STATE and READ_EXTERNAL_STORAGE add a line. Example: the default list
        // adds only the storage line, because WRITE_EXTERNAL_STORAGE matches neither check; other
        // permissions add nothing.
        for (String p : this.PERMISSIONS) {
            if (p.equals("android.permission.READ_PHONE_STATE")) {
                permissionStr.append(readPhone);
            }
            if (p.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                permissionStr.append(storage);
            }
        }
        // If PermissionUtils reports the permissions as already held, the splash ends here;
        // otherwise the outcome comes back through onRequestPermissionsResult. The second runnable
        // does nothing when the dialog is dismissed.
        YZXSDKAltDialog.showDialog(this, false, "权限申请说明", "为了提供完善的服务，我们需要申请以下权限:\n" + permissionStr, "确认", new Runnable() {
            @Override
            public void run() {
                PermissionUtils.checkAndRequestMorePermissions(YZXSplashActivity.this, YZXSplashActivity.this.PERMISSIONS, REQUEST_CODE_PERMISSIONS, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        SharePreUtil.putBoolean(YZXSplashActivity.this, YZXSplashActivity.PRIVACY_CONSENT_SP_KEY, true);
                        YZXSplashActivity.this.onMfSplashStop();
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Does nothing in this class; every path that finishes the splash calls it, so any work after
     * the splash belongs in an override.
     */
    public void onMfSplashStop() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled; any other code returns after the superclass call.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // Each outcome stores consent and ends the splash, so a refusal never blocks the
                // app; only the cases below add extra work.
                PermissionUtils.onRequestMorePermissionsResult(this, this.PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        SharePreUtil.putBoolean(YZXSplashActivity.this, YZXSplashActivity.PRIVACY_CONSENT_SP_KEY, true);
                        PhoneUtil phoneUtil = new PhoneUtil(YZXSplashActivity.this);
                        // The getIMEI call runs only on this branch, after the permissions were
                        // granted.
                        phoneUtil.getIMEI(YZXSplashActivity.this.getApplication());
                        YZXSplashActivity.this.onMfSplashStop();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        SharePreUtil.putBoolean(YZXSplashActivity.this, YZXSplashActivity.PRIVACY_CONSENT_SP_KEY, true);
                        // onCreate reads this time and skips permission prompts for the next two
                        // days; the don't-ask-again branch stores no time, so those runs rely on
                        // the first-request flag instead.
                        SharePreUtil.putLong(YZXSplashActivity.this.getApplicationContext(), SP_KEY, System.currentTimeMillis());
                        YZXSplashActivity.this.onMfSplashStop();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        SharePreUtil.putBoolean(YZXSplashActivity.this, YZXSplashActivity.PRIVACY_CONSENT_SP_KEY, true);
                        YZXSplashActivity.this.onMfSplashStop();
                    }
                });
                return;
            default:
                return;
        }
    }

    /**
     * Joins the asset's lines without separators, which suits JSON; the reader is closed on return.
     */
    public String getJson(String fileName) throws IOException {
        // Throws IOException when the asset is missing, which onCreate catches to keep the default
        // permissions.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            while (true) {
                String line = bf.readLine();
                if (line != null) {
                    stringBuilder.append(line);
                } else {
                    return stringBuilder.toString();
                }
            }
        }
    }
}
