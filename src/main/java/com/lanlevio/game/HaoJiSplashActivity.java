/*
 * Splash activity that runs privacy consent and a runtime permission request, then opens the game
 * activity named in manifest meta-data. When the splash ends, the permission list is loaded from
 * an asset file, emptied if the user refused permissions within the last two days, and a privacy
 * dialog is shown if the platform requires one. After consent, devices on Android 6.0 or later go
 * through the permission request; older devices launch the game directly. Every permission outcome
 * still launches the game, so a refusal never blocks startup.
 */
package com.lanlevio.game;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dj.tools.manager.DJ_SplashActivity;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;
import com.lanlevio.platfrom.utils.PermissionUtils;
import com.lanlevio.platfrom.utils.SDKTools;
import com.lanlevio.platfrom.view.ui.MfShowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HaoJiSplashActivity extends DJ_SplashActivity {
    /**
     * 多个权限的请求码
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * Preference key holding the time in milliseconds at which the user last refused the
     * permission request.
     */
    private static final String SP_KEY = "PermissionDeniedTime";
    /**
     * 多个权限的权限名
     */
    String[] PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * Two days in milliseconds: 1000 × 60 × 60 × 24 × 2 = 172,800,000, which still fits in an int
     * before widening to long.
     */
    private static final long TIME_LIMIT = 1000 * 60 * 60 * 24 * 2;

    /**
     * Runs the given action right away if no privacy dialog is needed; otherwise only after the
     * dialog reports success through initSuc.
     */
    private void showPrivacy(Runnable runnable) {
        if (YZXSDK.getInstance().usePrivacy(this)) {
            String userAgreement = SDKTools.getMetaData(this, "UserAgreement"); // 用户协议和隐私协议，如果有必须传入一个，如果都有需要同时传入。
            String privacyAgreement = SDKTools.getMetaData(this, "PrivacyAgreement");
            MfShowDialog.getInstance().showPrivacyDialog(this, privacyAgreement, userAgreement, new YZXSDKInitCallback() {
                @Override
                public void initSuc() {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }

    /**
     * Requests the current PERMISSIONS array under the shared request code. If every permission is
     * already granted, the game launches at once; otherwise the result arrives in
     * onRequestPermissionsResult.
     */
    private void methodRequiresTwoPermission() {
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSIONS, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                HaoJiSplashActivity.this.onMfSplashStop();
            }
        });
    }

    @Override
    public boolean getIsLandscape() {
        // Compares the LAUNCH_ORIENTATION meta-data value exactly, case-sensitively, against
        // "landscape".
        return YZXSDK.getInstance().getMetaData(this, "LAUNCH_ORIENTATION").equals("landscape");
    }

    @Override
    public void onSplashStop() {
        try {
            // A "permissionList" array in assets/yzx_permission.json replaces the default storage
            // permissions; a file without that key keeps the defaults.
            JSONObject jsonObject = new JSONObject(getJson("yzx_permission.json"));
            if (jsonObject.has("permissionList")) {
                List<String> stringList = GsonUtil.GsonToList(jsonObject.get("permissionList").toString(), String.class);
                PERMISSIONS = stringList.toArray(new String[]{});
            }
        } catch (IOException | JSONException e) {
            // A missing or malformed file falls back to the two storage permissions declared
            // above.
            Log.e("yzx_permission", "没有权限配置文件可以读取，默认只获取存储权限");
            e.printStackTrace();
        }
        // A stored value of 0 means the user has never refused.
        long time = SharePreUtil.getLong(getApplicationContext(), SP_KEY, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // 上次拒绝权限后的时限内不再请求权限
        long difference = currentTimeMillis - time;
        // For example, a refusal one day ago gives a difference of 86,400,000, which is under the
        // limit, so the permission list is emptied. A timestamp in the future gives a negative
        // difference and does not suppress the request.
        if (time != 0 && difference > 0 && difference < TIME_LIMIT) {
            PERMISSIONS = new String[]{};
        }

        //比较SDK版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 or later, permissions are checked at runtime after consent.
            showPrivacy(new Runnable() {
                @Override
                public void run() {
                    methodRequiresTwoPermission();
                }
            });

        } else {
            // Below Android 6.0, permissions are granted at install time, so the game launches
            // right after consent.
            showPrivacy(new Runnable() {
                @Override
                public void run() {
                    HaoJiSplashActivity.this.onMfSplashStop();
                }
            });
        }
    }

    /**
     * Starts the activity class named by the gameActivity meta-data, then finishes the splash so
     * that Back does not return to it.
     */
    public void onMfSplashStop() {
        String launchActivity = YZXSDK.getInstance().getMetaData(this, "gameActivity");
        try {
            Class cls = Class.forName(launchActivity);
            Intent intent = new Intent(HaoJiSplashActivity.this, cls);        //接入渠道需要把渠道欢迎页改成游戏启动页.
            HaoJiSplashActivity.this.startActivity(intent);
            HaoJiSplashActivity.this.finish();
        } catch (ClassNotFoundException e) {
            // If the class cannot be found, the splash stays open and no game activity starts.
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches only the code used in methodRequiresTwoPermission, and checks results against
        // the current PERMISSIONS array.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(this, PERMISSIONS,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            onMfSplashStop();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            // The game starts whether permissions are granted, refused, or refused
                            // with "don't ask again".
                            onMfSplashStop();
                            // Only a plain refusal records the time, which suppresses the next
                            // request for two days; "don't ask again" stores nothing.
                            SharePreUtil.putLong(getApplicationContext(), SP_KEY, System.currentTimeMillis());
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            onMfSplashStop();
                        }
                    });
        }
    }

    /**
     * Reads a text file from assets and joins its lines without separators, which leaves JSON
     * content still parseable. A missing file throws IOException to the caller.
     */
    public String getJson(String fileName) throws IOException {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        }
        return stringBuilder.toString();
    }
}
