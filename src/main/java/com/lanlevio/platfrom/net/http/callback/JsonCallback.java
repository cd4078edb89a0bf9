package com.lanlevio.platfrom.net.http.callback;

import com.google.gson.Gson;
import com.lanlevio.platfrom.net.http.core.AppException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a request as the JSON reply parsed with gson into T, the type argument of the
 * anonymous subclass (new JsonCallback&lt;InitModel&gt;() {...}). Without a type argument (a raw
 * subclass) the reply comes as gson's generic form: a Map for a JSON object. Both methods run on
 * the main thread; a reply that does not parse goes to onFailure.
 */
public abstract class JsonCallback<T> {

    private static final Gson GSON = new Gson();

    public abstract void onSuccess(T result);

    public abstract void onFailure(Exception e);

    /**
     * Parses the reply body into T. Called by RequestManager off the main thread.
     */
    @SuppressWarnings("unchecked")
    public T parse(String body) throws AppException {
        Object result;
        try {
            result = GSON.fromJson(body, resultType());
        } catch (RuntimeException e) {
            throw new AppException(AppException.ErrType.JSON, "unparsable reply: " + e.getMessage());
        }
        if (result == null) {
            throw new AppException(AppException.ErrType.JSON, "empty reply");
        }
        return (T) result;
    }

    /**
     * The type argument given where the subclass extends JsonCallback, or Object when there is
     * none or it is still a type variable.
     */
    private Type resultType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return Object.class;
    }
}
