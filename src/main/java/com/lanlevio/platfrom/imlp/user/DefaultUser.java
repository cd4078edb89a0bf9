/*
 * Default user plugin that reports init, login, logout and exit back to the YZXSDK singleton, and
 * answers several other requests only with a toast. Login shows MfLoginDialog; its callback builds
 * an NTToken from the user ID, the anti-addiction status and a JSON extension, then passes it to
 * onLoginResult. The mall-icon query posts its result on a Handler after five seconds. Every toast
 * and dialog uses YZXSDK's current activity, so one must be attached before these methods run.
 */
package com.lanlevio.platfrom.imlp.user;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanlevio.platfrom.core.YZXEventStatus;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUserPlugin;
import com.lanlevio.platfrom.verify.NTToken;
import com.lanlevio.platfrom.view.ui.MfLoginDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:
 * 用户接入默认实现
 */
public class DefaultUser extends YZXUserPlugin {

    @Override
    public void init() {
        // The superclass init runs before CODE_INIT_SUC is reported, so base setup is done before
        // listeners are told of success.
        super.init();
        // 1: 初始化成功
        YZXSDK.getInstance().onResult(YZXEventStatus.CODE_INIT_SUC);
    }

    @Override
    public void login() {
        MfLoginDialog.showDialog(YZXSDK.getInstance().getActivity(), new MfLoginDialog.LoginCallback() {
            @Override
            public void login(int status, String userId) {
                NTToken token = new NTToken();
                token.setSdkUserID(userId);
                token.setAntiAddictionStatus(status);

                JSONObject extension=new JSONObject();
                try {
                    // The value is true only when the metadata equals exactly "true"; a missing
                    // value or any other text gives false.
                    extension.put("isToggleServer","true".equals(YZXSDK.getInstance().getMetaData("isToggleServer")));
                    extension.put("yzx_game_id", "1000444");
                    extension.put("yzx_channel_id", "10070");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                token.setExtension(extension.toString());
                YZXSDK.getInstance().onLoginResult(token);
            }
        });

    }


    @Override
    public void switchLogin() {
        NTToken token = new NTToken();
        // Switching login skips the dialog and reports a token with a fixed user ID, no status and
        // no extension.
        token.setSdkUserID("2105c4a9fb441eaed10da29ad2eda4ae");
        YZXSDK.getInstance().onLoginResult(token);
    }

    @Override
    public void loginCustom(final String s) {
    }


    @Override
    public boolean isSupportMethod(String methodName){
        // Unlike the other default plugins, this returns true for every method name.
        return true;
    }

    @Override
    public void changeLanguage(String language) {

    }

    @Override
    public boolean showAccountCenter() {
        tip("调用[个人中心]接口成功");

        return true;
    }

    @Override
    public void logout() {
        YZXSDK.getInstance().onLogout();
        tip("调用[登出接口]接口成功");
    }

    @Override
    public void submitExtraData(YZXAnalyticsParams data) {
        // TextUtils.isEmpty treats null and "" alike, so data without an openid is never
        // submitted.
        if(TextUtils.isEmpty(data.getOpenid())){
            Toast.makeText(YZXSDK.getInstance().getActivity(),"请先登陆", Toast.LENGTH_LONG).show();
            return;
        }
        YZXSDK.getInstance().submitInfo(data);
    }

    @Override
    public void exit() {
        // 40: 退出
        YZXSDK.getInstance().onResult(YZXEventStatus.CODE_EXIT);
    }

    @Override
    public void realNameRegister() {
        tip("游戏中暂时不需要调用该接口");
    }

    @Override
    public void queryAntiAddiction() {
        tip("游戏中暂时不需要调用该接口");
    }

    /**
     * Shows a long toast on the SDK's current activity.
     */
    private void tip(String s){
        Toast.makeText(YZXSDK.getInstance().getActivity(),s, Toast.LENGTH_LONG).show();
    }

    /**
     * 功能描述: 上传礼包兑换码
     */
    @Override
    public void postGiftCode(String cdkey) {
        tip("调用[上传礼包兑换码]接口成功");
    }


    /**
     * 功能描述:
     *  查询计费点相关信息
     */
    @Override
    public void queryProducts() {
        tip("调用[商品查询]接口成功");
    }

    @Override
    public void checkOrShowGMStore(String type) {
        try {
            JSONObject typeJo=new JSONObject(type);
            // A missing type key falls back to IsShowGMIcon, while malformed JSON throws and leads
            // to the catch below, with nothing reported.
            String typeValue= typeJo.optString("type","IsShowGMIcon");
            // The comparisons are case-sensitive, and any value other than the two shown does
            // nothing.
            if(typeValue.equals("IsShowGMIcon")){
                tip("调用[是否显示商城]接口成功,默认为显示,5秒后返回结果");
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // thread that has one; the runnable runs there after 5000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject dataJsonObject = new JSONObject();
                        try {
                            dataJsonObject.put("isOpen", true);//是否显示GMStore按钮
                            dataJsonObject.put("showNotification", false);//是否显示GMStore按钮有累计通知
                            // The result's type is isShowGMIcon with a lower-case i, while the
                            // request value matched was IsShowGMIcon.
                            dataJsonObject.put("type", "isShowGMIcon");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 47: 查询商城显示结果
                        YZXSDK.getInstance().onResult(YZXEventStatus.CODE_SHOW_MALL_ICON,dataJsonObject.toString());
                    }
                }, 5000);
            }else if(typeValue.equals("GMStore")){
                tip("调用[显示商城]接口成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }




    }
}
