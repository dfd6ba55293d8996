// Stand-in for okhttputils' RequestCall: runs a built request on okhttp and hands the outcome to a Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private Request request;
    private Callback<?> callback;

    public void setRequest(Request request) {
        this.request = request;
    }

    /** Upload progress, 0..1 of total bytes. */
    public void progress(float progress, long total) {
        final Callback<?> cb = callback;
        OkHttpUtils.getInstance().runOnMain(() -> cb.inProgress(progress, total, 0));
    }

    /**
     * A null callback throws here, whereas okhttputils substitutes a default callback that does
     * nothing.
     */
    public <T> void execute(final Callback<T> callback) {
        this.callback = callback;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // Every callback gets id 0 here, whereas okhttputils passes the id set on the request.
        callback.onBefore(request, 0);
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        throw new IOException("Canceled!");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    utils.runOnMain(() -> {
                        callback.onResponse(result, 0);
                        callback.onAfter(0);
                    });
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                utils.runOnMain(() -> {
                    callback.onError(call, e, 0);
                    callback.onAfter(0);
                });
            }
        });
    }
}
