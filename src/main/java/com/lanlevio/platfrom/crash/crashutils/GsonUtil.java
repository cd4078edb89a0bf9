package com.lanlevio.platfrom.crash.crashutils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 功能描述:
 *  Gson 转换工具类; one shared Gson with default settings (null fields are left out).
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 对象转成json字符串
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * json字符串转成对象
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * json数组字符串转成list
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
    }
}
