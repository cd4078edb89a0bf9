/*
 * Sends the SDK's requests to its backend server. Most public methods merge the shared entries
 * from ParameterMap into the caller's map, serialize it to JSON with GsonUtil and pass it to one
 * of the two private toPost overloads. Those overloads pick the production or test base URL from
 * the SDK's debug flag and hand a POST to RequestManager. txOrder and getQualificationInfo build
 * their requests themselves against fixed URLs. Every method returns nothing, so results arrive
 * only through the given callback, as a JsonCallback or a StringCallback.
 */
package com.lanlevio.platfrom.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.model.QualificationModel;
import com.lanlevio.platfrom.net.http.URLConstant;
import com.lanlevio.platfrom.net.http.callback.JsonCallback;
import com.lanlevio.platfrom.net.http.callback.StringCallback;
import com.lanlevio.platfrom.net.http.core.Request;
import com.lanlevio.platfrom.net.http.core.RequestManager;
import com.lanlevio.platfrom.utils.ParameterMap;

import java.util.Map;

public class APIManager {

    /**
     * Created lazily by getInstance; the class has no per-instance state, so all callers share
     * this one manager.
     */
    private static APIManager instance;
    //下面的是要每个游戏都配置一下URL
    public static final String URL = "https://props-api.example/1/extra/queryprops";

    //资质认证URL
    public static final String GAME_QUALIFICATION_URL = "http://sync-api.example/api/v1/cp/Qualification/check/qualification?gameID=%s&channelID=%s&tag=%s";

    public static APIManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (APIManager.class) {
                if (instance == null) {
                    instance = new APIManager();
                }
            }
        }
        return instance;
    }

    public void init(Map<String, Object> map, JsonCallback jsonCallback) {
        // putAll writes into the caller's map, so the shared parameters remain in it after the
        // call and replace any caller entries that have the same keys.
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("comm/init/", GsonUtil.GsonString(map), jsonCallback);
    }

    public void deliverNotify(Map<String, Object> loginInfo, JsonCallback jsonCallback) {
        loginInfo.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("deliver/notify", GsonUtil.GsonString(loginInfo), jsonCallback);
    }

    public void txOrder(Map<String, Object> map, StringCallback callback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        Request.Builder builder = new Request.Builder();
        // Unlike the toPost paths, this posts to the fixed URL constant, so the debug flag does
        // not change its host; the context is the SDK's current activity.
        Request request = builder.setUrl(URL)
                .setContext(YZXSDK.getInstance().getActivity())
                .setParams(GsonUtil.GsonString(map))
                .setRequestType(Request.RequestType.POST)
                .setCallback(callback)
                .builder();
        RequestManager.getInstance().executeRequest(request);
    }


    //获取获取token
    public void getToken(Map<String, Object> map, JsonCallback jsonCallback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/login/", GsonUtil.GsonString(map), jsonCallback);
    }

    /**
     * Same request as getToken, answered as the raw string.
     */
    public void getToken2(Context context, Map<String, Object> map, StringCallback callback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/login/", GsonUtil.GsonString(map), callback);
    }


    public void onPayOrder(Map<String, Object> map, JsonCallback jsonCallback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("pay/dopay/", GsonUtil.GsonString(map), jsonCallback);
    }

    //资质认证
    public void getQualificationInfo(Activity activity, JsonCallback<QualificationModel> jsonCallback) {
        Request.Builder builder = new Request.Builder();
        // The three %s placeholders are filled in order with the game id, channel id and channel
        // tag read from the activity; the shared parameter map is not merged, and as a GET the
        // request is given no body.
        Request request = builder.setUrl(String.format(GAME_QUALIFICATION_URL,
                ParameterMap.getGameId(activity),
                ParameterMap.getChannelId(activity),
                ParameterMap.getChannelParam(activity)
        ))
                .setContext(activity)
                .setRequestType(Request.RequestType.GET)
                .setCallback(jsonCallback)
                .builder();
        RequestManager.getInstance().executeRequest(request);
    }

    public void submitInfo(Map<String, Object> map, JsonCallback jsonCallback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/collinfo/", GsonUtil.GsonString(map), jsonCallback);
    }

    //getChannelToken 接口
    public void getChannelToken(Map<String, Object> map, JsonCallback jsonCallback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/token", GsonUtil.GsonString(map), jsonCallback);
    }

    public void userPlayCheck(Map<String, Object> map, JsonCallback jsonCallback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/playCheck", GsonUtil.GsonString(map), jsonCallback);
    }

    public void heartBeat(Map<String, Object> map, JsonCallback jsonCallback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("antiaddiction/heartBeat", GsonUtil.GsonString(map), jsonCallback);
    }

    /**
     * Same request as getChannelToken, answered as the raw string.
     */
    public void getChannelToken2(Context context, Map<String, Object> map, StringCallback callback) {
        map.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/token", GsonUtil.GsonString(map), callback);
    }


    //收集错误参数
    public void collect(Map<String, Object> err, StringCallback callback) {
        // Merges the map from getParam() rather than the getParameterMap() used by the other
        // calls.
        err.putAll(ParameterMap.getInstance().getParam());
        toPost("extra/collerr", GsonUtil.GsonString(err), callback);
    }

    //loadhome
    public void checkLoadHome(Map<String, Object> loginMap, StringCallback callback) {

        loginMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("comm/loadHome/", GsonUtil.GsonString(loginMap), callback);
    }

    /**
     * Takes a path relative to the base URL and a JSON body already built by the caller; the path
     * is appended as given, so trailing slashes such as in "user/login/" versus "user/token" are
     * kept exactly.
     */
    private void toPost(String path, String body, JsonCallback jsonCallback) {
        // Logs only the path; the body holds tokens and device ids.
        Log.d("toPost", "toPost: " + path);


        Request.Builder builder = new Request.Builder();
        // With isDebug() false the URL is ZSBASE_URL + path, for example ZSBASE_URL +
        // "pay/dopay/"; with it true the same path goes to TESTBASE_URL.
        Request request = builder.setUrl(!YZXSDK.getInstance().isDebug() ? URLConstant.ZSBASE_URL + path : URLConstant.TESTBASE_URL + path)
                .setContext(YZXSDK.getInstance().getActivity())
                .setParams(body)
                .setRequestType(Request.RequestType.POST)
                .setCallback(jsonCallback)
                .builder();
        RequestManager.getInstance().executeRequest(request);
    }

    /**
     * Builds the same POST as the JsonCallback overload but hands the response to a
     * StringCallback, and writes no log line.
     */
    private void toPost(String path, String body, StringCallback callback) {


        Request.Builder builder = new Request.Builder();
        Request request = builder.setUrl(!YZXSDK.getInstance().isDebug() ? URLConstant.ZSBASE_URL + path : URLConstant.TESTBASE_URL + path)
                .setContext(YZXSDK.getInstance().getActivity())
                .setParams(body)
                .setRequestType(Request.RequestType.POST)
                .setCallback(callback)
                .builder();
        RequestManager.getInstance().executeRequest(request);
    }

}
