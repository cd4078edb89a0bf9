/*
 * Application subclass that only runs the startup inherited from YZXCoreApplication.
 */
package com.lanlevio.platfrom.core;

public class GameCoreApplication extends YZXCoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
