package com.lanlevio.platfrom.net.http.core;

import android.os.Handler;
import android.os.Looper;

import com.lanlevio.platfrom.net.http.callback.JsonCallback;
import com.lanlevio.platfrom.net.http.callback.StringCallback;
import com.lanlevio.platfrom.net.http.request.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests on a small pool of background threads and answers their callbacks on the main
 * thread, where callers show toasts and dialogs. A 2xx reply goes to onSuccess (parsed for a
 * JsonCallback, raw for a StringCallback); any other status, a connection error or an unparsable
 * reply goes to onFailure with an AppException.
 */
public class RequestManager {

    private static RequestManager instance;

    /**
     * Daemon threads, so pending requests never keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "yzx-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void executeRequest(final Request request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
    }

    /**
     * Worker side: opens the connection through HttpUtils, reads status and body, parses a JSON
     * reply, then posts the answer to the main thread.
     */
    private void perform(Request request) {
        HttpURLConnection conn = null;
        try {
            conn = HttpUtils.execute(request);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new AppException(AppException.ErrType.SERVER,
                        "HTTP " + code + " " + conn.getResponseMessage() + " for " + request.getUrl());
            }
            String body = read(conn.getInputStream());
            request.checkIfCancelled();
            if (request.getJsonCallback() != null) {
                deliverSuccess(request.getJsonCallback(), request.getJsonCallback().parse(body));
            } else if (request.getStringCallback() != null) {
                deliverSuccess(request.getStringCallback(), body);
            }
        } catch (AppException e) {
            deliverFailure(request, e);
        } catch (InterruptedIOException e) {
            deliverFailure(request, new AppException(AppException.ErrType.TIME_OUT, e.getMessage()));
        } catch (IOException e) {
            deliverFailure(request, new AppException(AppException.ErrType.IO, e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(final JsonCallback callback, final Object result) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private void deliverSuccess(final StringCallback callback, final String body) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(body);
            }
        });
    }

    private void deliverFailure(final Request request, final AppException e) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (request.getJsonCallback() != null) {
                    request.getJsonCallback().onFailure(e);
                } else if (request.getStringCallback() != null) {
                    request.getStringCallback().onFailure(e);
                }
            }
        });
    }

    private void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
