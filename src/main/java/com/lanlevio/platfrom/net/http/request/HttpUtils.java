/*
 * Builds an HttpURLConnection for a Request. execute checks the URL, then hands GET and DELETE to
 * get and PUT and POST to post. get only sets the method, timeouts and headers, while post also
 * sends the params string as a JSON body. Both helpers call request.checkIfCancelled between steps
 * and turn I/O failures into AppException, keeping timeouts apart from other errors. The caller
 * gets the connection back and reads the response itself.
 */
package com.lanlevio.platfrom.net.http.request;

import android.webkit.URLUtil;

import com.lanlevio.platfrom.net.http.core.AppException;
import com.lanlevio.platfrom.net.http.core.Request;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {
    /**
     * 45000 ms, so a connect or a read can stall for up to 45 seconds before a timeout exception.
     */
    private static final int CONN_TIMEOUT_IN_MILLIS = 45000;
    private static final int READ_TIMEOUT_IN_MILLIS = 45000;


    //网络请求
    public static HttpURLConnection execute(Request request) throws AppException {
        // URLUtil.isNetworkUrl accepts only http and https URLs, so a file or malformed URL fails
        // here as a MANUAL error before any connection is made.
        if (!URLUtil.isNetworkUrl(request.getUrl())) {
            throw new AppException(AppException.ErrType.MANUAL, "URL:" + request.getUrl() + " is  not valid");
        }
        HttpURLConnection connection = null;

        switch (request.getRequestType()) {
            case GET:
            case DELETE:
                connection = get(request);

                break;
            case PUT:
            case POST:
                connection = post(request);
                break;
        }
        return connection;
    }

    /**
     * 创建Get请求连接
     */
    private static HttpURLConnection get(Request request) throws AppException {
        request.checkIfCancelled();
        try {
            URL url = new URL(request.getUrl());
            // openConnection does not reach the network; the returned connection connects when the
            // caller first reads from it.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setConnectTimeout(CONN_TIMEOUT_IN_MILLIS);
            conn.setReadTimeout(READ_TIMEOUT_IN_MILLIS);
            conn.setRequestMethod(request.getRequestType().name());
            // 设置请求头
            addHeaders(conn, request.getHeaders());
            request.checkIfCancelled();
            return conn;
        } catch (InterruptedIOException e) {
            throw new AppException(AppException.ErrType.TIME_OUT, e.getMessage());
        } catch (IOException e) {
            throw new AppException(AppException.ErrType.IO, e.getMessage());
        }
    }

    /**
     * 创建Post请求连接并写入请求体
     */
    private static HttpURLConnection post(Request request) throws AppException {
        request.checkIfCancelled();
        try {
            URL url = new URL(request.getUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setConnectTimeout(CONN_TIMEOUT_IN_MILLIS);
            conn.setReadTimeout(READ_TIMEOUT_IN_MILLIS);
            conn.setRequestMethod(request.getRequestType().name());
            addHeaders(conn, request.getHeaders());
            // 设置post请求上行头
            conn.addRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Required before getOutputStream, which otherwise throws for a connection not set up
            // for output.
            conn.setDoOutput(true);
            request.checkIfCancelled();
            // getOutputStream opens the connection, so connect failures and timeouts surface here;
            // the cancellation check just before it is the last chance to stop before data is
            // sent.
            OutputStream output = conn.getOutputStream();
            output.write(request.getParams().getBytes());
            output.close();
            request.checkIfCancelled();
            return conn;
        } catch (InterruptedIOException e) {
            throw new AppException(AppException.ErrType.TIME_OUT, e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new AppException(AppException.ErrType.IO, e.getMessage());
        }
    }

    /**
     * 设置请求头
     */
    private static void addHeaders(HttpURLConnection conn, Map<String, String> headers) {
        // A null or empty map adds nothing; each entry is appended and never replaces a header of
        // the same name already on the connection.
        if (headers != null && headers.size() != 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

        }

    }
}
