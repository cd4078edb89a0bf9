/*
 * Stand-in for the DJ channel SDK (com.dj.tools): builder of its loading dialog, a small spinner
 * shown in a dialog of the given style.
 */
package com.dj.tools.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class DialogLoadingBuilder {
    private final Context mContext;
    /**
     * Dialog theme resource id; 0 keeps the context's default dialog theme.
     */
    private int mStyle;
    private boolean mNotFocusable;

    public DialogLoadingBuilder(Context context) {
        mContext = context;
    }

    public DialogLoadingBuilder setStyle(int style) {
        mStyle = style;
        return this;
    }

    /**
     * A not-focusable dialog lets key and touch focus stay with the activity behind it.
     */
    public DialogLoadingBuilder setNotFocusable(boolean notFocusable) {
        mNotFocusable = notFocusable;
        return this;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(mContext, mStyle);
        dialog.setContentView(new ProgressBar(mContext));
        if (mNotFocusable && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return dialog;
    }
}
