package com.lanlevio.platfrom.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:
 *  运行时权限工具类 (Android 6.0 and later; callers only use it there)
 * A permission that is not granted either shows a rationale (the user refused it before) or does
 * not (never asked yet, or refused with "don't ask again"; Android does not tell these apart).
 */
public class PermissionUtils {

    /**
     * 权限已全部获取的回调
     */
    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    /**
     * 权限检查结果的回调; exactly one method is called per check.
     */
    public interface PermissionCheckCallBack {
        /** 全部权限已授予 */
        void onHasPermission();

        /** 用户拒绝过 (the missing permissions that show a rationale) */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** 用户拒绝过并勾选了不再询问, or was never asked (the missing permissions, none showing a rationale) */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * 检查多个权限, without asking for any. If any missing permission shows a rationale,
     * onUserHasAlreadyTurnedDown gets those; otherwise onUserHasAlreadyTurnedDownAndDontAsk gets
     * all the missing ones.
     */
    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        List<String> turnedDown = new ArrayList<String>();
        for (String permission : denied) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                turnedDown.add(permission);
            }
        }
        if (!turnedDown.isEmpty()) {
            callBack.onUserHasAlreadyTurnedDown(turnedDown.toArray(new String[0]));
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied.toArray(new String[0]));
        }
    }

    /**
     * 检查并请求多个权限. With everything granted (or an empty list) the callback runs at once;
     * otherwise the missing permissions are requested and the answer arrives in the activity's
     * onRequestPermissionsResult under requestCode.
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 处理请求多个权限的结果, called from onRequestPermissionsResult. It reads the current state:
     * after a request, a refused permission that still shows a rationale was a plain refusal,
     * one that shows none was refused with "don't ask again".
     */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        checkMorePermissions(activity, permissions, callBack);
    }

    private static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
