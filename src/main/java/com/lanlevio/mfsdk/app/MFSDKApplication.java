/*
 * Application subclass whose attachBaseContext only calls the framework implementation.
 */
package com.lanlevio.mfsdk.app;

import android.app.Application;
import android.content.Context;

public class MFSDKApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

}
