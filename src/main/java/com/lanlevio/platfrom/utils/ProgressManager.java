package com.lanlevio.platfrom.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 功能描述:
 *  加载框管理
 */
public class ProgressManager {

    /**
     * A spinner that Back cannot close; the caller dismisses it when the request ends.
     */
    public static ProgressDialog create(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void show(ProgressDialog dialog) {
        dialog.show();
    }

    /**
     * Does nothing for a dialog that is already closed; a window that went away with its activity
     * is ignored.
     */
    public static void dismiss(ProgressDialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
