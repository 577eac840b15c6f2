/*
 * Shared state for the GET and POST builders. The self-referencing type parameter lets url and
 * params return the concrete builder for chaining, and build wraps the subclass's buildRequest
 * result in a RequestCall.
 */
package com.mirovio.library.net.okhttp.builder;

import com.mirovio.library.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * GET/POST 构建器的公共部分：url 与参数（值为 null 的参数不发送）
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Values become strings via String.valueOf, e.g. 3 becomes "3". A repeated key
                // overwrites the value but keeps its first position in the LinkedHashMap, and that
                // order is the order sent.
                if (e.getKey() != null && e.getValue() != null) this.params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return (T) this;
    }

    protected abstract Request buildRequest();

    public RequestCall build() {
        return new RequestCall(buildRequest());
    }
}
