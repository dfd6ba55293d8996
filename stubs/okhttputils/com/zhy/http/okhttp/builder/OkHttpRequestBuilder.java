// Stand-in for okhttputils' request builder base: url and tag of a request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    private String url;
    private Object tag;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /** The body to send, or null for a GET. */
    protected abstract RequestBody body(RequestCall call);

    public RequestCall build() {
        RequestCall call = new RequestCall();
        RequestBody body = body(call);
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        call.setRequest((body == null ? builder.get() : builder.post(body)).build());
        return call;
    }
}
