package com.lanlevio.platfrom.net.http.core;

import android.content.Context;

import com.lanlevio.platfrom.net.http.callback.JsonCallback;
import com.lanlevio.platfrom.net.http.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request, built with Builder and run by RequestManager. It carries at most one of the
 * two callback kinds: a JsonCallback gets the reply parsed, a StringCallback gets the raw body.
 */
public class Request {

    public enum RequestType {
        GET, POST, PUT, DELETE
    }

    private String url;
    private Context context;
    /**
     * The JSON body written for POST and PUT; GET and DELETE send none.
     */
    private String params;
    private RequestType requestType = RequestType.GET;
    private Map<String, String> headers = new HashMap<>();
    private JsonCallback jsonCallback;
    private StringCallback stringCallback;
    /**
     * Written from any thread and read by the worker, hence volatile.
     */
    private volatile boolean cancelled = false;

    private Request() {
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public JsonCallback getJsonCallback() {
        return jsonCallback;
    }

    public StringCallback getStringCallback() {
        return stringCallback;
    }

    /**
     * Marks the request as cancelled; the next checkIfCancelled stops it.
     */
    public void cancel() {
        cancelled = true;
    }

    public void checkIfCancelled() throws AppException {
        if (cancelled) {
            throw new AppException(AppException.ErrType.CANCEL, "request cancelled: " + url);
        }
    }

    public static class Builder {
        private final Request request = new Request();

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder setContext(Context context) {
            request.context = context;
            return this;
        }

        public Builder setParams(String params) {
            request.params = params;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {
            request.requestType = requestType;
            return this;
        }

        /**
         * Setting one callback kind drops the other, so a request answers exactly once.
         */
        public Builder setCallback(JsonCallback callback) {
            request.jsonCallback = callback;
            request.stringCallback = null;
            return this;
        }

        public Builder setCallback(StringCallback callback) {
            request.stringCallback = callback;
            request.jsonCallback = null;
            return this;
        }

        public Request builder() {
            return request;
        }
    }
}
