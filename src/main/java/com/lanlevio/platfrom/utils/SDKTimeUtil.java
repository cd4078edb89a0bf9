/*
 * Converts a Date to epoch milliseconds through Date.getTime; a null date throws.
 */
package com.lanlevio.platfrom.utils;

import java.util.Date;

/**
 * 功能描述:
 *  时间工具类
 */
public class SDKTimeUtil {

    /**
     * 日期转毫秒
     */
    public static long date2Millis(Date date) {
        return date.getTime();
    }
}
