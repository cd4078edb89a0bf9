package com.lanlevio.platfrom.view.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 功能描述:
 *  默认登录弹窗 (used by DefaultUser when no channel login exists)
 */
public class MfLoginDialog {

    /**
     * status is the anti-addiction status; this dialog always reports 0 (adult, no limit).
     */
    public interface LoginCallback {
        void login(int status, String userId);
    }

    /**
     * A user id field and a "登录" button; the trimmed id is handed to the callback. Back does not
     * close it.
     */
    public static void showDialog(Activity activity, final LoginCallback callback) {
        final EditText userIdEdit = new EditText(activity);
        userIdEdit.setHint("请输入用户ID");
        userIdEdit.setSingleLine(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("登录");
        builder.setView(userIdEdit);
        builder.setCancelable(false);
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.login(0, userIdEdit.getText().toString().trim());
            }
        });
        builder.show();
    }
}
