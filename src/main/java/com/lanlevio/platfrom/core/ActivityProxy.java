/*
 * Declares callbacks that mirror an Activity's lifecycle, input, permission and result events, so
 * an implementation can be driven from a host activity's matching overrides. Every method returns
 * void, including onKeyDown and dispatchTouchEvent, so an implementation cannot report whether it
 * consumed an event; onCreate is declared both with and without a Bundle.
 */
package com.lanlevio.platfrom.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface ActivityProxy {
    public void onInstall();
    public void attachBaseContext();
    public void onCreate();
    public void onRestart();
    public void onStart();
    public void onResume();

    public void dispatchTouchEvent(MotionEvent event);

    public void onPause();

    public void onStop();

    public void onDestroy();

    public void onNewIntent(Intent intent);

    public void onSaveInstanceState(Bundle outState);

    public void onRestoreInstanceState(Bundle savedInstanceState);

    public void onConfigurationChanged(Configuration newConfig);



    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    public void onWindowFocusChanged(boolean hasFocus);

    public void onCreate(Bundle savedInstanceState);

    public void onKeyDown(int keyCode, KeyEvent event);
    
}
