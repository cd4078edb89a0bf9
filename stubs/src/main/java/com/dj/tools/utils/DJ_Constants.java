/*
 * Stand-in for the DJ channel SDK (com.dj.tools): its constants.
 */
package com.dj.tools.utils;

public class DJ_Constants {
    /**
     * Default privacy policy page, used when the config has no "policyui_url". A placeholder
     * address.
     */
    public static final String URL_POLICY_AUTH = "https://policy.example/auth";
}
