/*
 * Shows a launch screen that can first display a privacy policy page in a WebView, then optionally
 * requests runtime permissions, and finally plays a splash image before handing control to the
 * subclass through onSplashStop. onCreate reads the configuration in initData and picks one path:
 * show the policy, request permissions, or go straight to enterTheGame. Every successful path ends
 * in enterTheGame, which stores a flag so that later launches can skip the policy page. A Timer, a
 * main-thread Handler and the WebView callbacks share the timer field and the loading dialog;
 * stopTimer is called on every exit from the policy page so the timeout cannot also enter the
 * game. When the user declines the policy or a permission, the process exits.
 */
package com.dj.tools.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.view.DialogLoadingBuilder;
import com.dj.tools.utils.view.DialogTipsBuilder;
import com.dj.tools.widgetx.splash.DJ_SplashManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 隐私政策提示弹框
 * 应用启动页面基础
 */

public abstract class DJ_SplashActivity extends Activity implements View.OnClickListener {
    /**
     * 权限请求码
     */
    private final int REQUEST_CODE = 1202;
    /**
     * Preference key that enterTheGame sets to true and initData reads back into canGoGame, so
     * once any path has reached the game, mode 1 skips the policy page on later launches.
     */
    private final String PERMISSION_MARK = "had_show_policy";
    /**
     * 隐私政策WebView
     */
    private WebView mWebView;
    /**
     * WebView挂载的标题栏
     */
    private RelativeLayout titleBarRl;
    /**
     * WebView挂载的按钮栏
     */
    private RelativeLayout buttonBarRl;
    /**
     * 加载WebView地址链接
     */
    private String mUrl;
    /**
     * 配置的隐私政策地址，为空时使用默认地址并带上应用ID和渠道号
     */
    private String policyUrl;
    /**
     * Set to true by onPageFinished; showWebView starts the timeout timer only while it is still
     * false.
     */
    private boolean hadFinishWebPage = false;
    /**
     * 进入游戏标记
     */
    private boolean canGoGame = false;
    /**
     * 需要申请的权限列表
     */
    private List<String> needPermissions = null;
    /**
     * 是否显示隐私政策界面（0：不显示、1：首次显示、2：每次都显示）
     */
    private int showPolicyUi;
    /**
     * 当前显示Activity
     */
    private Activity mActivity;
    /**
     * Set when the user taps the settings button in the permanently-denied dialog; onResume uses
     * it once in mode 2 to request the permissions again after the user returns from the settings
     * page.
     */
    private boolean checkDeniedPermissions = false;
    /**
     * Permission mode from the "permission_check_state" config: with 1, onRequestPermissionsResult
     * enters the game whatever the user chose; only with 2 is a denial prompted again.
     */
    private int needCheckState = 0;
    /**
     * Milliseconds passed to DJ_SplashManager.setShowTime; initData replaces it with "splash_time"
     * when that value parses as a long.
     */
    private long splashTime = 2000;
    /**
     * 默认超时时间
     */
    private long timeOut = 8000;

    /**
     * 加载进度缓冲框
     */
    private Dialog mLoadingDialog;
    /**
     * Non-null only while a timeout is pending; stopTimer cancels it and sets it back to null, so
     * calling stopTimer again does nothing.
     */
    private Timer timer;

    /**
     * WebView标题
     */
    private TextView webViewTitleTv;
    /**
     * 同意按钮
     */
    private Button confirmBtn;
    /**
     * 不同意按钮
     */
    private Button cancelBtn;
    /**
     * WebView回退键
     */
    private ImageView webBackImgBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Must run before setContentView, otherwise the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 28 and later the window may draw into the display cutout, so initView offsets the
        // title bar by the status bar height to keep it visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Layout and view ids are looked up by resource name through DJ_Utils rather than through
        // generated constants.
        setContentView(DJ_Utils.getLayoutId(this, "dj_privacy_policy_layout"));
        titleBarRl = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_rl"));
        buttonBarRl = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_btn_rl"));
        DJ_GameInit.initGameInfo(mActivity);
        initData();
        DJ_Log.d("needCheckState:" + needCheckState + "\nshowPolicyUi:" + showPolicyUi +
                "\ncanGoGame:" + canGoGame);
        // Example: showPolicyUi=1 on first launch has canGoGame false, so the policy is shown;
        // after the user agrees, enterTheGame stores the flag, and the next launch hides both bars
        // and enters the game directly.
        switch (showPolicyUi) {
            case 1:
                //1、首次启动
                if (!canGoGame) {
                    goShowPolicy();
                } else {
                    titleBarRl.setVisibility(View.GONE);
                    buttonBarRl.setVisibility(View.GONE);
                    enterTheGame();
                }
                break;
            case 2:
                //2、每次启动
                goShowPolicy();
                break;
            default:
                //其他：不显示
                titleBarRl.setVisibility(View.GONE);
                buttonBarRl.setVisibility(View.GONE);
                // In mode 0, permissions are requested only before the flag has been stored; after
                // the first entry, later launches skip straight to the game.
                if (!canGoGame && needCheckState != 0) {
                    doRequestPermissions();
                } else {
                    enterTheGame();
                }
                break;
        }
    }

    /**
     * 显示隐私政策界面
     */
    private void goShowPolicy() {
        //加载进度条弹窗
        mLoadingDialog = new DialogLoadingBuilder(mActivity).setStyle(DJ_Utils.getId(mActivity,
                "dj_style_dialog_loading_transparent", "style")).setNotFocusable(true).create();
        // Shown before loading starts; it is dismissed by onPageFinished, by onReceivedError on
        // API 23 and later, by a 404 response, or in onDestroy.
        mLoadingDialog.show();
        //进入界面
        titleBarRl.setVisibility(View.VISIBLE);
        buttonBarRl.setVisibility(View.VISIBLE);
        initView();
        showWebView();
    }

    /**
     * 初始化相关数据
     */
    private void initData() {
        // If the value does not parse, the error is logged and the 2000 ms default remains.
        String splashTimeStr = DJ_Utils.getConfig(mActivity, "splash_time");
        if (!TextUtils.isEmpty(splashTimeStr)) {
            try {
                splashTime = Long.parseLong(splashTimeStr);
            } catch (Exception e) {
                DJ_Log.e("splashTime parse err:" + e.getMessage());
            }
        }
        policyUrl = DJ_Utils.getConfig(mActivity, "policyui_url");
        // When "policyui_url" is empty, the default URL gets the app and channel ids as query
        // parameters, giving URL_POLICY_AUTH?app_id=A&channel_id=C.
        mUrl = TextUtils.isEmpty(policyUrl) ?
                DJ_Constants.URL_POLICY_AUTH + "?app_id=" + DJ_Utils.getAppId(mActivity) + "&channel_id=" + DJ_Utils.getChannelId(mActivity)
                : policyUrl;
        DJ_Log.i("mUrl:" + mUrl);
        //读取本地配置是否第一次显示隐私政策
        canGoGame = DJ_Utils.getData(mActivity, PERMISSION_MARK, false);
        //是否显示隐私政策（0：不显示、1：首次显示、2：每次都显示）
        String showPolicyStr = DJ_Utils.getConfig(mActivity, "policyui_show");
        // A missing value means 0, so the policy page is never shown.
        showPolicyUi = TextUtils.isEmpty(showPolicyStr) ? 0 : Integer.parseInt(showPolicyStr);
        DJ_Log.d("showPolicyUi:" + showPolicyUi);
        //权限检测状态（0：不检测、1：检测、2：检测并在拒绝后提示再次开启）
        String needCheckStateStr = DJ_Utils.getConfig(mActivity,
                "permission_check_state");
        needCheckState = !TextUtils.isEmpty(needCheckStateStr) ?
                Integer.parseInt(needCheckStateStr) : 0;
        String startPermissionStr = DJ_Utils.getConfig(mActivity, "startPermission");
        if (!TextUtils.isEmpty(startPermissionStr)) {
            // The config value is split on '#', so "A#B" gives the list [A, B].
            needPermissions =
                    Arrays.asList(startPermissionStr.split("#"));
            DJ_Log.d("needPermissions:" + needPermissions.toString());
        }
    }

    /**
     * 初始化界面元素
     */
    private void initView() {
        titleBarRl.setVisibility(View.VISIBLE);
        buttonBarRl.setVisibility(View.VISIBLE);
        confirmBtn = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_agree_btn"));
        cancelBtn = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_cancel_btn"));
        webBackImgBtn = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_web_back_img"));
        mWebView = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_web_id"));
        webViewTitleTv = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_web_title_tv"));
        webViewTitleTv.setText("隐私政策");
        webBackImgBtn.setVisibility(View.GONE);
        // lp2 places the WebView between the two bars. In portrait, the title bar is pushed down
        // by the status bar height; in landscape, the title bar and the WebView both get side
        // margins of that height, so a cutout on either side is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int top = DJ_Utils.getStatusBarHeight(mActivity);
            RelativeLayout.LayoutParams lp1 =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams lp2 =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            lp2.addRule(RelativeLayout.BELOW, titleBarRl.getId());
            lp2.addRule(RelativeLayout.ABOVE, buttonBarRl.getId());
            if (DJ_Utils.screenOriatationIsPortrait(mActivity)) {
                lp1.setMargins(0, top, 0, 0);
            } else {
                lp1.setMargins(top, 0, top, 0);
                lp2.setMargins(top, 0, top, 0);
            }
            mWebView.setLayoutParams(lp2);
            titleBarRl.setLayoutParams(lp1);
        }
        webBackImgBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The buttons are compared by identity with fields assigned in initView, so clicks are
        // matched only after the policy UI has been built.
        if (v == confirmBtn) {
            //同意
            stopTimer();
            if (needCheckState == 0) {
                //不需要权限检测
                enterTheGame();
            } else {
                //需要检测权限
                doRequestPermissions();
            }
        } else if (v == cancelBtn) {
            //不同意
            stopTimer();
            // Declining opens a non-cancelable dialog. "进行授权" only closes it and leaves the policy
            // page in place, while "退出游戏" finishes the activity and ends the process.
            new DialogTipsBuilder(mActivity).setTitle("温馨提示")
                    .setMsgContent("取消《用户协议》或《隐私政策》的授权，您将无法继续进行游戏，请确认是否取消授权并退出游戏。")
                    .setCancelable(false).setPositiveButton("进行授权",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            DJ_Log.d("click --------positive");
                        }
                    }).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DJ_Log.d("click --------negative");
                    dialog.dismiss();
                    mActivity.finish();
                    System.exit(0);
                }
            }).create().show();

        } else if (webBackImgBtn == v) {
            //WebView回退键
            webViewBtnBack();
        }
    }

    /**
     * The TimerTask runs on the Timer's own thread, so it posts a message to timeOutHandler
     * instead of calling enterTheGame directly. It then drops the timer through stopTimer, because
     * it fires only once.
     */
    private void startTimer() {
        DJ_Log.d("startTimer...");
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                DJ_Log.d("startTimer--task");
                Message msg = new Message();
                msg.what = 1;
                timeOutHandler.sendMessage(msg);
                stopTimer();
            }
        };
        timer.schedule(task, timeOut);
    }

    private synchronized void stopTimer() {
        if (timer != null) {
            DJ_Log.d("stopTimer...");
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so enterTheGame runs on the UI thread; only what == 1 is acted on.
     */
    private Handler timeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DJ_Log.d("timeOutHandler:" + msg.what);
            if (msg.what == 1) {
                DJ_Log.d("timeOutHandler-->：1");
                enterTheGame();
            }
        }
    };

    /**
     * 显示隐私政策WebView
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void showWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.loadUrl(mUrl);
        // Links that would start a download are handed to an ACTION_VIEW intent instead of being
        // downloaded inside the WebView.
        mWebView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // If no page finishes within timeOut (8000 ms), the handler enters the game as if the user
        // had agreed.
        if (!hadFinishWebPage) {
            DJ_Log.d("start_timer");
            startTimer();
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the loading dialog again for every navigation, including links the user
                // follows inside the policy page; if the dialog cannot be shown, the exception is
                // ignored.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mLoadingDialog.show();
                        } catch (Exception e) {
                            // 弹窗无法显示时忽略
                        }
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are passed to an external ACTION_VIEW intent,
                // and the method returns true so the WebView does not load them; a failure to
                // start the intent is only logged. For http and https, returning false lets the
                // WebView load the page itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        DJ_Log.i("url:" + url);
                        DJ_Log.e("error:" + e.toString());
                    }
                    DJ_Log.i("url:" + url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError rerror) {
                super.onReceivedError(view, request, rerror);
                DJ_Log.i("error:" + rerror.toString());
                // WebResourceError getters need API 23, so on older versions the dialog stays up
                // until onPageFinished.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    DJ_Log.i(
                            "errorCode:" + rerror.getErrorCode() + ",errorDescription:" + rerror
                                    .getDescription());
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                DJ_Log.i("error:" + errorResponse.toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DJ_Log.i("getStatusCode:" + errorResponse.getStatusCode());
                    DJ_Log.i("getReasonPhrase:" + errorResponse.getReasonPhrase());
                    // Only a 404 closes the dialog here; other HTTP error statuses leave it to
                    // onPageFinished.
                    if (errorResponse.getStatusCode() == 404) {
                        DJ_Log.i("getStatusCode:404");
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                super.onReceivedSslError(view, handler, error);
                DJ_Log.i("error:" + error.toString());
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The back arrow is shown only while the WebView has history, so it
                        // appears after the user follows a link inside the policy page.
                        if (mWebView.canGoBack()) {
                            //webView可以回退则显示左上角的回退键
                            webBackImgBtn.setVisibility(View.VISIBLE);
                        } else {
                            //webView不可以回退则隐藏左上角的回退键
                            webBackImgBtn.setVisibility(View.GONE);
                        }
                    }
                });
                // A finished page cancels the timeout and marks hadFinishWebPage, so from then on
                // the game is entered only through the user's choice.
                stopTimer();
                hadFinishWebPage = true;
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                DJ_Log.d("reUrl:" + url);
                // A page that finishes on about:blank enters the game straight away, the same as
                // agreeing.
                if (url.contains("about:blank")) {
                    DJ_Log.d("url-----------------------error:" + url);
                    enterTheGame();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        DJ_Log.d("onPause");
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DJ_Log.d("onResume");
        if (mWebView != null) {
            DJ_Log.d("mWebView-onResume");
            mWebView.onResume();
        }
        DJ_Log.d("checkDeniedPermissions-onResume-needCheck：" + needCheckState);
        // Only mode 2 requests again after the user returns from the settings page; the flag is
        // cleared first so that later resumes do not repeat the request.
        if (needCheckState == 2) {
            if (checkDeniedPermissions) {
                DJ_Log.d("checkDeniedPermissions-onResume");
                checkDeniedPermissions = false;
                doRequestPermissions();
            }
        }
    }

    @Override
    protected void onDestroy() {
        DJ_Log.d("onDestroy");
        stopTimer();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mWebView != null) {
            DJ_Log.d("onDestroy:mWebView");
            // The WebView is blanked, its cache and history are cleared, and it is removed from
            // its parent before destroy. The field is then set to null so that onPause and
            // onResume skip it. It is non-null only if the policy UI was shown.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearCache(true);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * WebView回退操作
     */
    private void webViewBtnBack() {
        // mWebView is null when the policy UI was never shown, so back then does nothing.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    /**
     * 重写返回按钮事件(本应用限制回退键的使用)
     */
    @Override
    public void onBackPressed() {
        // super is never called, so the back key never closes this activity; it only navigates
        // back inside the WebView.
        DJ_Log.d("onBackPressed");
        webViewBtnBack();
    }

    /**
     * 进入游戏
     */
    private void enterTheGame() {
        // Reached from agreeing, the timeout, about:blank, a permission result or mode 0. Each
        // call stores the flag and starts a splash, and the splash's Complete callback reaches the
        // subclass through onSplashStop.
        stopTimer();
        DJ_Log.d("enterTheGame");
        DJ_Utils.storageData(mActivity, PERMISSION_MARK, true);
        splashContentView();
    }

    /**
     * 加载封面界面
     */
    private void splashContentView() {
        // "dj_photo" is the resource name handed to DJ_SplashManager; when the splash completes,
        // it calls back into the subclass through onSplashStop.
        DJ_SplashManager splash = new DJ_SplashManager(this, "dj_photo",
                new DJ_SplashManager.DJ_SplashManagerListener() {
                    @Override
                    public void Complete() {
                        onSplashStop();
                    }
                });
        splash.setShowTime(splashTime);
        splash.showSplash();
    }

    /**
     * 闪屏结束后处理
     */
    public abstract void onSplashStop();

    /**
     * 请求配置中的权限，未配置时直接进入游戏
     */
    private void doRequestPermissions() {
        // With no "startPermission" configured, or an empty list, the game starts without any
        // permission request.
        if (needPermissions != null && needPermissions.size() > 0) {
            requestPermissions(needPermissions);
        } else {
            enterTheGame();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissions(List<String> needPermissions) {
        // Below API 23, permissions are granted at install time, so the game is entered directly.
        // On newer versions only the permissions not yet granted are requested: for [A, B] with A
        // already granted, only [B] is requested, and if both are granted the game is entered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 需要请求的权限数组
            List<String> permissions = new ArrayList<>();
            for (String permission : needPermissions) {
                DJ_Log.d("checkSelfPermission:" + permission);
                if (ContextCompat.checkSelfPermission(this, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    DJ_Log.d("checkSelfPermission---222");
                    permissions.add(permission);
                }
            }
            if (permissions.isEmpty()) {
                DJ_Log.d("had gain.");
                enterTheGame();
            } else {
                // 请求权限方法
                String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
                //这个触发下面onRequestPermissionsResult这个回调
                requestPermissions(permissionsArray, REQUEST_CODE);
            }
        } else {
            enterTheGame();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The result arrives asynchronously after the system dialog closes. permissions[i] and
        // grantResults[i] describe the same permission, which the denied-list loop relies on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                DJ_Log.d(
                        "requestCode:" + requestCode + ",permissions[" + i + "]:" + permissions[i] +
                                ",grantResults:" + grantResults[i]);
            }
        }
        DJ_Log.d("requestCode:" + requestCode + ",permissions:" + permissions +
                ",grantResults:" + grantResults);
        // In every mode except 2 the game is entered whatever the user chose, so a denial does not
        // block play.
        if (needCheckState != 2) {
            DJ_Log.d("needCheckState!=2");
            enterTheGame();
            return;
        }
        // If grantResults is empty in mode 2, no branch runs and the activity stays on screen.
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            List<String> deniedPermissionList = new ArrayList<>();
            //收集被拒绝的权限
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permissions[i]);
                }
            }
            if (deniedPermissionList.isEmpty()) {
                //所有的权限都授予了
                enterTheGame();
                return;
            }
            // For the first denied permission whose rationale check returns false (denied with
            // "don't ask again"), a settings dialog is shown and the method returns. Otherwise a
            // second dialog requests only the denied permissions, which leads back into this
            // callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String indexPermission : deniedPermissionList) {
                    if (!shouldShowRequestPermissionRationale(indexPermission)) {
                        new DialogTipsBuilder(mActivity).setTitle("温馨提示")
                                .setMsgContent(
                                        "游戏需要您授权，请开启权限后再使用，谢谢!设置路径：应用设置->" +
                                                DJ_Utils.getAppName(mActivity) + "->权限")
                                .setCancelable(false).setPositiveButton("设置",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DJ_Log.d("re_set_permission");
                                        // Set before leaving for the settings page so that
                                        // onResume requests the permissions again when the user
                                        // comes back.
                                        checkDeniedPermissions = true;
                                        DJ_Log.d(
                                                "re_set_permission-checkDeniedPermissions:" +
                                                        checkDeniedPermissions);
                                        toAppDetail();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mActivity.finish();
                                System.exit(0);
                            }
                        }).create().show();
                        return;
                    }
                }
                new DialogTipsBuilder(mActivity).setTitle("温馨提示")
                        .setMsgContent("为提供更好的游戏服务和用户体验，请您授予以下所申请权限！")
                        .setCancelable(false).setPositiveButton("授权",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DJ_Log.d("re_request_permission");
                                requestPermissions(deniedPermissionList);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mActivity.finish();
                        System.exit(0);
                    }
                }).create().show();
            }
        }
    }

    /**
     * 申请应用权限，详情页
     */
    private void toAppDetail() {
        // Opens this app's details page in system settings; if that activity cannot be started,
        // the general settings screen opens instead.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            //无法打开详情页时打开系统设置
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * 是否使用横屏方式
     *
     * @return 设置为true，表示该游戏为横屏方式，false则为竖屏方式
     */
    public abstract boolean getIsLandscape();
}
