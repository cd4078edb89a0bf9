/*
 * Stand-in for the DJ channel SDK (com.dj.tools): its splash screen. showSplash puts the named
 * drawable full-screen on the activity and, once the show time has passed on the main looper,
 * calls the listener's Complete exactly once, unless the activity has been finished meanwhile.
 */
package com.dj.tools.widgetx.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dj.tools.utils.DJ_Log;

public class DJ_SplashManager {

    public interface DJ_SplashManagerListener {
        void Complete();
    }

    private final Activity mActivity;
    /**
     * Name of a drawable resource of the app, e.g. "dj_photo".
     */
    private final String mDrawableName;
    private final DJ_SplashManagerListener mListener;
    /**
     * 显示时长（毫秒）
     */
    private long mShowTime = 2000;
    private boolean mCompleted = false;

    public DJ_SplashManager(Activity activity, String drawableName, DJ_SplashManagerListener listener) {
        mActivity = activity;
        mDrawableName = drawableName;
        mListener = listener;
    }

    public void setShowTime(long showTime) {
        mShowTime = showTime;
    }

    public void showSplash() {
        int resId = mActivity.getResources().getIdentifier(mDrawableName, "drawable",
                mActivity.getPackageName());
        DJ_Log.d("showSplash:" + mDrawableName + ",time:" + mShowTime);
        ImageView imageView = new ImageView(mActivity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A name that resolves to no drawable leaves the view blank; the timer still runs.
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
        mActivity.setContentView(imageView);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCompleted || mActivity.isFinishing()) {
                    return;
                }
                mCompleted = true;
                DJ_Log.d("splash Complete");
                mListener.Complete();
            }
        }, mShowTime);
    }
}
