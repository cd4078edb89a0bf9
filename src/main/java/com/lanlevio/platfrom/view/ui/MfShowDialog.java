/*
 * Builds the SDK's alert dialogs from one shared, lazily created instance. One dialog is a notice
 * or anti-addiction message read from JSON. The other is a privacy-consent dialog whose text
 * carries tappable agreement links. Neither can be closed with Back, so the user must press a
 * button. The notice runs its follow-up when it is dismissed. The privacy dialog writes the
 * consent flag to shared preferences before it reports initialisation success.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:
 *  公告、防沉迷限制和隐私协议弹窗
 */
public class MfShowDialog {

    /**
     * Preference that records privacy consent; ChannelOaid reads it.
     */
    private static final String PRIVACY_CONSENT_SP_KEY = "PRIVACY_CONSENT_SP_KEY";

    private static MfShowDialog instance;

    /**
     * The instance is created on the first call and then reused; it holds no state, so every call
     * behaves the same.
     */
    public static MfShowDialog getInstance() {
        if (instance == null) {
            instance = new MfShowDialog();
        }
        return instance;
    }

    /**
     * type 1: 初始化公告, json is the notice ({"title", "content"}); type 2: 登录限制 and
     * type 3: 充值限制, json is the reply's data object and its tip_msg is shown. replyJson, the whole
     * reply, is not needed here. runnable (may be null) runs once the dialog has closed.
     */
    public void showNoticeDialog(Activity activity, String json, int type, String replyJson, final Runnable runnable) {
        JSONObject jsonObject;
        // Malformed JSON falls back to an empty object, so the dialog still shows. A type-1 notice
        // then reads "公告" with an empty message, and other types show an empty tip.
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        String title;
        String message;
        // Any type other than 1 takes the anti-addiction branch, including values beyond 2 and 3.
        if (type == 1) {
            title = jsonObject.optString("title");
            if (TextUtils.isEmpty(title)) {
                title = "公告";
            }
            message = jsonObject.optString("content");
        } else {
            title = "防沉迷提示";
            message = jsonObject.optString("tip_msg");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The follow-up hangs on dismissal, not on the button, so it runs only after the window
        // has gone. Because Back is disabled, the button is the user's only way to reach it.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        builder.show();
    }

    /**
     * Shows links to the agreements given (an empty url is left out). "同意" stores the consent
     * flag and calls initSuc; "不同意" only closes the dialog, so initSuc never comes. Back does
     * not close it.
     */
    public void showPrivacyDialog(final Activity activity, String privacyUrl, String userUrl, final YZXSDKInitCallback callback) {
        // Links are appended user agreement first, then privacy policy. If both urls are empty,
        // only the two fixed sentences remain.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本游戏！在使用前请您仔细阅读");
        if (!TextUtils.isEmpty(userUrl)) {
            appendLink(text, "《用户协议》", userUrl);
        }
        if (!TextUtils.isEmpty(privacyUrl)) {
            appendLink(text, "《隐私政策》", privacyUrl);
        }
        text.append("，点击“同意”即表示您已阅读并同意上述协议。");
        TextView textView = new TextView(activity);
        // Converts 20 dp to pixels. At density 3.0 this gives 60 px; at 2.625 it gives 52.5, which
        // the cast truncates to 52.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        // There is no bottom padding, because the dialog's buttons follow the text.
        textView.setPadding(padding, padding, padding, 0);
        textView.setText(text);
        // Without LinkMovementMethod the URLSpans would still draw as links but would not respond
        // to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("用户协议和隐私政策");
        builder.setView(textView);
        builder.setCancelable(false);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Consent is stored before initSuc runs, so any work started from that callback
                // already sees the flag. A null callback still records consent.
                SharePreUtil.putBoolean(activity, PRIVACY_CONSENT_SP_KEY, true);
                if (callback != null) {
                    callback.initSuc();
                }
            }
        });
        // Declining stores nothing, so the consent flag keeps its previous value.
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The span covers only the name just appended. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
     * later, such as the next link or the closing sentence, from joining the link.
     */
    private void appendLink(SpannableStringBuilder text, String name, String url) {
        int start = text.length();
        text.append(name);
        text.setSpan(new URLSpan(url), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
