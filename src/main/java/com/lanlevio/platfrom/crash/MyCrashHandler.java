package com.lanlevio.platfrom.crash;

import android.content.Context;
import android.util.Log;

/**
 * 功能描述:
 *  全局异常捕获
 * Becomes the default uncaught exception handler, reports the stack trace through
 * CrashUploadUtil and then hands the exception on to the handler that was there before.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private static MyCrashHandler instance;
    /**
     * The handler found at init time; it still gets every exception after the upload.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static MyCrashHandler getInstance() {
        if (instance == null) {
            instance = new MyCrashHandler();
        }
        return instance;
    }

    /**
     * A second init (a new Application in the same process) keeps the earlier previous handler,
     * so this handler never hands on to itself.
     */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The upload needs the SDK's activity and parameters; a failure there is only logged, so
        // the crash itself still reaches the previous handler.
        try {
            CrashUploadUtil.upLoadString(Log.getStackTraceString(e));
        } catch (Throwable uploadError) {
            Log.e("MyCrashHandler", "upload failed: " + uploadError);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
