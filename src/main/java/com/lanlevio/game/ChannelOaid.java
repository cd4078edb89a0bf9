/*
 * Supplies the device OAID through the MSA identifier SDK once the user has agreed to the privacy
 * terms. init starts the SDK only if the consent flag is stored as true. The SDK later calls
 * OnSupport, which caches the OAID and notifies any waiting callback. Callers either read the
 * cached value directly or register a callback that fires now or when the value arrives.
 */
package com.lanlevio.game;

import android.app.Application;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidPlugin;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;

public class ChannelOaid implements YZXOaidPlugin, IIdentifierListener {
    private static final String PRIVACY_CONSENT_SP_KEY = "PRIVACY_CONSENT_SP_KEY";
    /**
     * Stays null until OnSupport receives a non-null supplier.
     */
    private String oaid;
    /**
     * Holds only the most recently registered callback; an earlier one is replaced and never
     * notified.
     */
    private YZXOaidCallback yzxPluginOaidCallback;

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void init(Application application) {
        //获取用户是否同意了隐私协议，同意了才能初始化SDK
        boolean isAgree = SharePreUtil.getBoolean(application, PRIVACY_CONSENT_SP_KEY, false);
        Log.d("OAID : ", "初始化："+isAgree);
        // Without stored consent the identifier SDK is never started, so OnSupport never runs and
        // oaid stays null.
        if (isAgree) {
            MdidSdkHelper.InitSdk(application, true, this);
        }
    }

    @Override
    public void getOaid(YZXOaidCallback yzxOaidCallback) {
        yzxPluginOaidCallback = yzxOaidCallback;
        // A callback registered before the identifier arrives is fired later from OnSupport
        // instead; one registered afterwards gets the cached value immediately.
        if (oaid != null) {
            yzxPluginOaidCallback.onSuccess(oaid);
        }
    }

    @Override
    public String getOaid() {
        // Returns an empty string rather than null while no OAID has arrived.
        if (oaid != null) {
            return oaid;
        }
        return "";
    }

    @Override
    public void OnSupport(boolean support, IdSupplier supplier) {
        // A null supplier leaves oaid unchanged and leaves any waiting callback unfired.
        if(supplier == null){
            return;
        }
        oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(supplier.isSupported() ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        Log.d("OAID CALLBACK: ", builder.toString());

        // Fires the stored callback with whatever value the supplier returned, without checking it
        // for null.
        if (yzxPluginOaidCallback != null) {
            yzxPluginOaidCallback.onSuccess(oaid);

        }
    }


}
