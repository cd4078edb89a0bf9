/*
 * Stand-in for the DJ channel SDK (com.dj.tools): builder of its tips dialog, an AlertDialog with a
 * title, a message and two buttons.
 */
package com.dj.tools.utils.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogTipsBuilder {
    private final AlertDialog.Builder mBuilder;

    public DialogTipsBuilder(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public DialogTipsBuilder setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public DialogTipsBuilder setMsgContent(String msg) {
        mBuilder.setMessage(msg);
        return this;
    }

    public DialogTipsBuilder setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    public DialogTipsBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    public DialogTipsBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog create() {
        return mBuilder.create();
    }
}
