package com.lanlevio.platfrom.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 功能描述:
 *  通用提示框
 */
public class YZXSDKAltDialog {

    /**
     * With cancelable true the dialog has a "取消" button and Back closes it too; either runs
     * cancel. With false there is only the confirm button, so the user must confirm. An empty
     * okText shows "确定".
     */
    public static void showDialog(Activity activity, boolean cancelable, String title, String message, String okText, final Runnable ok, final Runnable cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (ok != null) {
                    ok.run();
                }
            }
        });
        if (cancelable) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancel != null) {
                        cancel.run();
                    }
                }
            });
        }
        builder.show();
    }
}
