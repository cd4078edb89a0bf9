/*
 * Stand-in for the MSA identifier SDK (com.bun.miitmdid): the device identifiers it hands out.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
