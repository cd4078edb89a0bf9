/*
 * Stand-in for the MSA identifier SDK (com.bun.miitmdid): there is no device identifier service
 * behind it. InitSdk makes the OAID, VAID and AAID once per install (random UUIDs kept in
 * SharedPreferences) and hands them to the listener through the main looper, as the real SDK
 * answers later.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /**
     * InitSdk's return code when the request was accepted.
     */
    public static final int INIT_OK = 0;
    private static final String SP_NAME = "msa_mdid_ids";
    private static final String TAG = "MdidSdk";

    /**
     * Starts the identifier lookup; the answer always reports support.
     */
    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        final IdSupplier supplier = new StoredIdSupplier(storedId(sp, "oaid"), storedId(sp, "vaid"),
                storedId(sp, "aaid"));
        if (isLogOn) {
            Log.d(TAG, "InitSdk oaid:" + supplier.getOAID());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, supplier);
            }
        });
        return INIT_OK;
    }

    /**
     * The id stored under key, made and stored on first use.
     */
    private static String storedId(SharedPreferences sp, String key) {
        String id = sp.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(key, id).apply();
        }
        return id;
    }

    private static class StoredIdSupplier implements IdSupplier {
        private final String oaid;
        private final String vaid;
        private final String aaid;

        StoredIdSupplier(String oaid, String vaid, String aaid) {
            this.oaid = oaid;
            this.vaid = vaid;
            this.aaid = aaid;
        }

        @Override
        public boolean isSupported() {
            return true;
        }

        @Override
        public String getOAID() {
            return oaid;
        }

        @Override
        public String getVAID() {
            return vaid;
        }

        @Override
        public String getAAID() {
            return aaid;
        }
    }
}
