/*
 * Stand-in for the MSA identifier SDK (com.bun.miitmdid): receives the identifiers after
 * MdidSdkHelper.InitSdk.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
