/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lower-case hex
 * characters, two per byte, high nibble first.
 */
package com.lanlevio.platfrom.utils;

import java.security.MessageDigest;

/**
 * 功能描述:
 *  MD5 工具类
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes.
     */
    public static String getStringMD5String(String str) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(str.getBytes("UTF-8"));
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops sign extension. Byte 0xAB is -85 as a Java byte, and -85 >> 4 is -6;
            // -6 & 0x0f is 10, which gives 'a'. The next line takes the low nibble 11, which gives
            // 'b'.
            builder.append(HEX[(b >> 4) & 0x0f]);
            builder.append(HEX[b & 0x0f]);
        }
        return builder.toString();
    }
}
