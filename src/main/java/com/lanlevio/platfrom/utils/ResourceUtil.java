/*
 * Looks up resource ids by name in the app's own package, for layouts and drawables. getIdentifier
 * gives 0 when no resource of that name and type exists, so callers must check for 0.
 */
package com.lanlevio.platfrom.utils;

import android.content.Context;

/**
 * 功能描述:
 *  按名称获取资源id; 0 means no resource of that name.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
