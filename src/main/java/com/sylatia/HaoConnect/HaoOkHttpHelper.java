/*
 * Sends HTTP requests through one static OkHttpClient with 10-second connect, read and write
 * timeouts, parses the JSON replies into HaoResult objects and passes each outcome to a
 * ReqCallBack through a main-looper Handler. getInstance has to run before any request, because it
 * sets that Handler and the context whose class name tags async requests. cancelRequest later uses
 * that tag to find and cancel queued and running calls. The async methods enqueue calls, while the
 * sync ones block the calling thread; both go through responseCallBack. GET puts params in the
 * query string, async POST sends them as form fields and sync POST sends them as a JSON body.
 */
package com.sylatia.HaoConnect;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HaoOkHttpHelper {

    private static final String TAG = HaoOkHttpHelper.class.getSimpleName();
    private static volatile HaoOkHttpHelper mInstance;
    /**
     * Static, so every constructor run replaces the client used by all instances and by
     * cancelRequest.
     */
    private static OkHttpClient client;
    /**
     * Replaced on every getInstance call; the latest context's simple class name becomes the tag
     * of later async requests.
     */
    private static WeakReference<Context> mContext;
    /**
     * Posts every success and failure callback onto the main looper of the context last given to
     * getInstance, so callbacks run there even when the response arrives on an OkHttp worker
     * thread.
     */
    private static Handler okHttpHandler;

    public HaoOkHttpHelper() {
        client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The context and handler are refreshed on every call, but the client is built only once, by
     * the first call, under double-checked locking on the class. The context must be non-null.
     */
    public static HaoOkHttpHelper getInstance(Context context) {
        mContext = new WeakReference<>(context);
        okHttpHandler = new Handler(mContext.get().getMainLooper());
        if (mInstance == null) {
            synchronized (HaoOkHttpHelper.class) {
                if (mInstance == null) {
                    mInstance = new HaoOkHttpHelper();
                }
            }
        }
        return mInstance;
    }

    /*
     * 异步请求
     * 加载参数 ：url, parames, headers ,与服务器通信回调
     */
    public void loadContentAsync(String url, Map<String, Object> params, String method, Map<String, Object> headers, ReqCallBack callBack) {
        Request.Builder builder = new Request.Builder();
        // The tag lets cancelRequest match this call by the context's class name; sync requests
        // set no tag.
        if (mContext != null) {
            builder.tag(mContext.get().getClass().getSimpleName());
        }
        addHeadlers(builder, headers);
        // Only a null method or exactly the lowercase "get" takes the GET path; any other string,
        // including "GET", is sent as a POST.
        if (method == null || method.equals("get")) {
            doGetAsync(builder, url, params, callBack);
        } else {
            builder.url(url);
            doPostByAsyn(builder, params, callBack);
        }

    }

    /**
     * 异步get请求
     *
     * @param url
     */
    public <T> Call doGetAsync(Request.Builder builder, String url, Map<String, Object> params, final ReqCallBack<T> callBack) {

        // If building or enqueueing throws, the error is logged, null is returned and the
        // callback is told the request failed.
        try {
            builder.url(getUrlWithQueryString(url, params));
            final Call call = client.newCall(builder.build());

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A null result makes failedCallBack build a HaoResult with errorCode -1
                    // carrying the message.
                    failedCallBack(null, "请求失败", callBack);
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    responseCallBack(response, callBack);
                }
            });
            return call;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            failedCallBack(null, "请求失败", callBack);
        }
        return null;
    }

    /**
     * post异步请求
     */
    public <T> Call doPostByAsyn(Request.Builder builder, Map<String, Object> params, final ReqCallBack<T> callBack) {
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            // Each value becomes text by string concatenation, so a null value is sent as "null".
            // A null params map throws here, and the catch below reports it as a failure.
            for (String key : params.keySet()) {
                formBuilder.add(key, "" + params.get(key));
            }
            builder.post(formBuilder.build());
            final Call call = client.newCall(builder.build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failedCallBack(null, "请求失败", callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    responseCallBack(response, callBack);
                }
            });
            return call;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            failedCallBack(null, "请求失败", callBack);
        }

        return null;
    }

    /*
     * response 返回解析
     */
    private <T> void responseCallBack(Response response, ReqCallBack<T> callBack) {
        // Only HTTP statuses 200 to 299 are parsed; any other status closes the response and
        // reports a server error with no parsed body.
        if (response.isSuccessful()) {
            String result = null;
            try {
                result = response.body().string();
                try {
                    final Gson gson = new Gson();
                    JsonObject json = gson.fromJson(result, JsonObject.class);
                    // The body must be a JSON object with errorCode and errorStr fields. A
                    // non-JSON body or a missing field throws, and the inner catch turns that into
                    // a failure result with code -1 and the exception text.
                    HaoResult res = HaoResult.instanceModel(json.get("results"), json.get("errorCode").getAsInt(), json.get("errorStr").getAsString(), json.get("extraInfo"));
                    // Success is decided by HaoResult.isResultsOK, not by the HTTP status. A 200
                    // reply whose errorCode marks an error still goes to onReqFailed, with the
                    // parsed result and its errorStr.
                    if (res.isResultsOK()) {
                        // The unchecked cast expects the callback's T to be HaoResult or a
                        // supertype of it.
                        successCallBack((T) res, callBack);
                    } else {
                        failedCallBack((T) res, res.errorStr, callBack);
                    }
                } catch (Exception e) {
                    failedCallBack((T) HaoResult.instanceModel(null, -1, e.toString(), null), e.toString(), callBack);
                }
            } catch (IOException e) {
                e.printStackTrace();
                failedCallBack(null, e.getMessage(), callBack);
            }
        } else {
            response.close();
            failedCallBack(null, "服务器错误", callBack);
        }
    }

    /**
     * 请求成功的回调
     */
    private <T> void successCallBack(final T result, final ReqCallBack<T> callBack) {
        // Posting hands the result to the main-looper thread; a null callback makes the outcome
        // silently dropped there.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    /**
     * 请求失败的回调
     */
    private <T> void failedCallBack(final T result, final String errorMsg, final ReqCallBack<T> callBack) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // With no parsed result, a HaoResult with errorCode -1 and the message as
                    // errorStr is built, so onReqFailed still gets a result object.
                    if (result == null) {
                        HaoResult res = HaoResult.instanceModel(null, -1, errorMsg, null);
                        callBack.onReqFailed((T) res, errorMsg);
                        return;
                    }
                    callBack.onReqFailed(result, errorMsg);
                }
            }
        });
    }


    /*
     * 同步请求
     */
    public void loadContentSync(String url, Map<String, Object> params, String method, Map<String, Object> headers, ReqCallBack callBack, Context context)
            throws IOException {
        // Blocks the calling thread until the response arrives. Network IOExceptions propagate to
        // the caller instead of reaching the callback, while parsed outcomes are still posted to
        // the main-looper handler.
        Request.Builder builder = new Request.Builder();
        addHeadlers(builder, headers);
        if (method == null || method.equals("get")) {
            Response resp = doGet(builder, url, params);
            responseCallBack(resp, callBack);
        } else {
            builder.url(url);
            Response resp = doPost(builder, params);
            responseCallBack(resp, callBack);
        }
    }

    /*
     *header encode
     */
    private static void addHeadlers(Request.Builder builder, Map<String, Object> headers) {
        // The headers map must be non-null, and null values become empty header values.
        // builder.headers replaces any headers set on the builder before.
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            hb.add(entry.getKey(), "" + (entry.getValue() == null ? "" : entry.getValue()));
        }

        builder.headers(hb.build());
    }

    /*
     * request get encode
     */
    public Response doGet(Request.Builder builder, String url, Map<String, Object> params)
            throws IOException {
        builder.url(getUrlWithQueryString(url, params));
        return client.newCall(builder.build()).execute();
    }

    /*
     * request post encode
     */
    public Response doPost(Request.Builder builder, Map<String, Object> params)
            throws IOException {
        // Unlike the async POST, params go out as a JSON body. Complex map key serialization makes
        // Gson write non-string map keys as arrays of key-value pairs.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.enableComplexMapKeySerialization();
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(JSON, json);
        builder.post(body).build();

        return client.newCall(builder.build()).execute();

    }

    /*
     * 获取请求url
     */
    public static String getUrlWithQueryString(String url, Map<String, Object> params) {

        // Keys are appended as given and values are URL-encoded as UTF-8, in the map's iteration
        // order. For example, url "u" with {x:"a b", y:null} gives "u?x=a+b&y=null", and empty or
        // null params give "u?".
        StringBuilder builder = new StringBuilder();
        if (params != null && params.size() > 0) {
            int i = 0;
            for (String key : params.keySet()) {
                // The counter puts "&" only between pairs, never before the first one.
                if (i > 0) {
                    builder.append("&");
                }
                try {
                    builder.append(String.format("%s=%s", key, URLEncoder.encode("" + params.get(key), "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                i++;
            }
        }

        return String.format("%s?%s", url, builder.toString());
    }

    /*
     * 关闭该CONTEXT 对应的请求
     */
    public static void cancelRequest(Context context) {
        HaoUtility.print("取消请求:" + context);
        Dispatcher dispatcher = client.dispatcher();
        String name = context.getClass().getSimpleName();
        // Holding the dispatcher's lock keeps both call lists steady while they are walked.
        synchronized (dispatcher) {
            for (Call call : dispatcher.queuedCalls()) {
                if (name.equals(call.request().tag()))
                    call.cancel();
            }
            for (Call call : dispatcher.runningCalls()) {
                if (name.equals(call.request().tag()))
                    call.cancel();
            }
        }
    }

    /**
     * Media type for the JSON body sent by the sync doPost.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
