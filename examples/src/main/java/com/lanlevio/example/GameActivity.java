/*
 * Sets up the SDK for the game's one activity and keeps it informed of the activity's life. In
 * onCreate it registers the login, logout and switch-account listeners on MfSdkHelper, then calls
 * init, and then forwards onCreate. That order is fixed by the code. Each later lifecycle override
 * calls super first and then forwards the same event to the helper. Every callback here only
 * prints a "[game]" line to standard output, and StartApp's output shows those lines alongside its
 * own.
 */
package com.lanlevio.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.mfsdk.app.service.InitListener;
import com.lanlevio.mfsdk.app.service.LoginListener;
import com.lanlevio.mfsdk.app.service.LogoutListener;
import com.lanlevio.mfsdk.app.service.SwitchAccountListener;

/**
 * The one short example of a game's part: the activity named by the gameActivity meta-data. It
 * initialises the SDK through MfSdkHelper, keeps the account listeners set, and forwards its
 * lifecycle. Pay, role report and exit listeners are passed with each call (see StartApp).
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is fetched once here. Every other override fetches it again through
        // getInstance rather than keeping it in a field.
        MfSdkHelper sdk = MfSdkHelper.getInstance();
        // loginSuccess prints the data exactly as it is given, so a maintainer sees the reply text
        // the SDK passes on.
        sdk.loginListener(this, new LoginListener() {
            @Override
            public void loginSuccess(String data) {
                System.out.println("[game] loginSuccess " + data);
            }

            @Override
            public void loginFail(String msg) {
                System.out.println("[game] loginFail " + msg);
            }
        });
        sdk.logoutListener(this, new LogoutListener() {
            @Override
            public void logoutSuccess() {
                System.out.println("[game] logoutSuccess");
            }
        });
        sdk.switchAccountListener(this, new SwitchAccountListener() {
            @Override
            public void onSuccess() {
                System.out.println("[game] switchAccount onSuccess");
            }
        });
        // init runs only after all three account listeners are set. Its two callbacks print
        // whether the SDK reported success or failure.
        sdk.init(this, new InitListener() {
            @Override
            public void initSuccess() {
                System.out.println("[game] initSuccess");
            }

            @Override
            public void initFail() {
                System.out.println("[game] initFail");
            }
        });
        // onCreate is forwarded last, after init has been called.
        sdk.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MfSdkHelper.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MfSdkHelper.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MfSdkHelper.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MfSdkHelper.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MfSdkHelper.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MfSdkHelper.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the intent is passed here. Unlike onActivityResult, the helper gets no activity for
        // this event.
        MfSdkHelper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MfSdkHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MfSdkHelper.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * StartApp calls controller.windowFocusChanged(true) straight after setup, and that call
     * reaches this forwarder.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        MfSdkHelper.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * super is never called, so the default Activity behaviour of finishing on back does not run.
     * What back does is left entirely to the helper.
     */
    @Override
    public void onBackPressed() {
        MfSdkHelper.getInstance().onBackPressed();
    }
}
