/*
 * At process start, initializes the OAID helper and the crash handler with this Application, then
 * registers one activity lifecycle handler. The same handler instance is unregistered in
 * onTerminate, which is why it is kept in a field rather than created at each call.
 */
package com.lanlevio.platfrom.core;

import android.app.Application;
import android.content.Context;

import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.crash.AppLifecycleHandler;
import com.lanlevio.platfrom.crash.MyCrashHandler;

public class YZXCoreApplication extends Application {
    private AppLifecycleHandler handler = new AppLifecycleHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        YZXOaid.getInstance().init(this);
        MyCrashHandler.getInstance().init(this);
        registerActivityLifecycleCallbacks(handler);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(handler);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
