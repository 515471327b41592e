/*
 * Builds one backend call per NetworkRequest and hands it to ApiRequest with a converter made from
 * the response object's runtime class. execute picks GET or POST by whether json set a body, and
 * derives the target type with dataType. It then passes three callbacks: one casts the answer's
 * data to that type with fastjson's global ParserConfig, one reports success, and one maps errors
 * to a code and message. Each instance is a single-use builder, and instances share nothing.
 */
package com.xmiles.tool.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.alibaba.fastjson.util.TypeUtils;
import com.android.volley.Request;
import com.xmiles.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * A backend request: {@code NetworkRequest.build(url).execute(response)}, or in the other form
 * {@code NetworkRequest.request(url).call(response)}. It is a GET, or a POST of {@link #json}'s body when one is set.
 * The answer's data is parsed with fastjson into the type argument of the response's class
 * ({@code new IResponse<Bean>() {...}} or {@code class X implements IResponse<Bean>}); a raw IResponse gets
 * fastjson's JSONObject / JSONArray / value as it came.
 */
public final class NetworkRequest {
    private final String url;
    private String body;

    private NetworkRequest(String url) {
        this.url = url;
    }

    public static NetworkRequest build(String url) {
        return new NetworkRequest(url);
    }

    public static NetworkRequest request(String url) {
        return build(url);
    }

    /** Sends this object as the JSON body of a POST. */
    public NetworkRequest json(Object body) {
        // Serialized at once, so later changes to the object don't reach the body.
        this.body = JSON.toJSONString(body);
        return this;
    }

    public <T> void execute(IResponse<T> response) {
        // The type comes from the runtime class, not from T: a lambda or a raw implementation
        // gives Object.class, so the data arrives unconverted.
        Type type = dataType(response.getClass());
        new ApiRequest<T>(body == null ? Request.Method.GET : Request.Method.POST, url, body,
                data -> TypeUtils.cast(data, type, ParserConfig.getGlobalInstance()),
                response::onSuccess,
                error -> response.onFailure(ApiRequest.code(error), ApiRequest.message(error))).request();
    }

    public <T> void call(IResponse<T> response) {
        execute(response);
    }

    private static Type dataType(Class<?> cls) {
        // Walks the class and its superclasses, but only the interfaces each one declares
        // directly, so a class that gets IResponse through another interface is not matched and
        // falls back to Object.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) { // Kotlin's IResponse<List<X>> names List<? extends X>
                        ParameterizedType p = (ParameterizedType) arg;
                        Type[] args = p.getActualTypeArguments();
                        for (int i = 0; i < args.length; i++) {
                            // Only top-level wildcards are replaced, each by its first upper
                            // bound, so List<? extends GroupInfoBean> becomes List<GroupInfoBean>;
                            // nested ones stay.
                            if (args[i] instanceof WildcardType) args[i] = ((WildcardType) args[i]).getUpperBounds()[0];
                        }
                        arg = new ParameterizedTypeImpl(args, p.getOwnerType(), p.getRawType());
                    }
                    // A type variable, as in a generic class implementing IResponse<T>, is neither
                    // a Class nor a ParameterizedType, so it yields Object.class.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }
}
