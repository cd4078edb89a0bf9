/*
 * Logs each Activity lifecycle step under one tag, using the activity's simple class name. It
 * keeps no state and holds no reference to any activity, so the callbacks do not depend on each
 * other or on their order. Beyond logging, it changes nothing.
 */
package com.lanlevio.platfrom.crash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanlevio.platfrom.log.YZXSDKLogger;

/**
 * 功能描述:
 *  Activity 生命周期监听, registered by YZXCoreApplication. It only logs each lifecycle step.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared log tag for every lifecycle line, so a filter on it shows the whole sequence in
     * order.
     */
    private static final String TAG = "AppLifecycleHandler";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState is neither read nor logged, so first creation and re-creation log the
        // same line.
        YZXSDKLogger.d(TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        YZXSDKLogger.d(TAG, "onActivityStarted: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        YZXSDKLogger.d(TAG, "onActivityResumed: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        YZXSDKLogger.d(TAG, "onActivityPaused: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        YZXSDKLogger.d(TAG, "onActivityStopped: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Only logs and writes nothing into outState, so the activity's saved state is left as it
        // is.
        YZXSDKLogger.d(TAG, "onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // No reference to the activity is kept, so nothing has to be released after destroy.
        YZXSDKLogger.d(TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName());
    }
}
