// Stand-in for okhttputils' OkHttpRequestBuilder: the url, tag, headers, params and id shared by GET and POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected int id;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T id(int id) {
        this.id = id;
        return self();
    }

    public T headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return self();
    }

    /**
     * A null value is left out of the request.
     */
    public T addParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return self();
    }

    /**
     * A Request.Builder with the url, the headers and the tag; subclasses add the method and body.
     */
    protected Request.Builder newRequestBuilder(String finalUrl) {
        Request.Builder builder = new Request.Builder().url(finalUrl);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    public abstract RequestCall build();
}
