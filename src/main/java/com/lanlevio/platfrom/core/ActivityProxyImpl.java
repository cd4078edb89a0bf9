/*
 * Gives every hook of ActivityProxy an empty body, so a subclass overrides only the events it
 * needs and the rest do nothing. The twenty methods cover install, context attachment, the
 * activity lifecycle and input. Both onCreate overloads are separate empty methods. Because
 * dispatchTouchEvent and onKeyDown return void, a proxy can observe input events but has no return
 * value to mark one as handled.
 */
package com.lanlevio.platfrom.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * ActivityProxy with every hook empty, so a forwarder registered with
 * YZXSDK.registerActivity overrides only the events it needs.
 */
public class ActivityProxyImpl implements ActivityProxy {

    @Override
    public void onInstall() {
    }

    @Override
    public void attachBaseContext() {
    }

    /**
     * Overriding this no-argument onCreate does not cover onCreate(Bundle), and the reverse holds
     * too.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void dispatchTouchEvent(MotionEvent event) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Left empty, so a subclass that does not override it does nothing on back.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * The void return gives the caller no signal that the key was consumed.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
    }
}
