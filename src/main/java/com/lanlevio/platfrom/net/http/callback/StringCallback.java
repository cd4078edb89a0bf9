package com.lanlevio.platfrom.net.http.callback;

/**
 * Answer of a request as the raw reply body (UTF-8). Both methods run on the main thread.
 */
public abstract class StringCallback {

    public abstract void onSuccess(String result);

    public abstract void onFailure(Exception e);
}
