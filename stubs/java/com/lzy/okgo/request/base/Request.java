// Stand-in for OkGo 3.x com.lzy.okgo.request.base.Request<T, R>: the fluent request base; runs the call on OkHttp 3.12.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Calls whose answer is on its way to the main thread (OkHttp no longer lists them): cancelTag reaches them here. */
    public static final Set<Call> undelivered = Collections.synchronizedSet(new HashSet<Call>());

    protected final String url;
    protected Object tag;
    /** Text values by name; each put replaces the value of that name. */
    protected final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    /** Files by name; a file param makes the body multipart. */
    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) urlParams.putAll(params.urlParamsMap);
        return (R) this;
    }

    public R params(String key, String value) {
        urlParams.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParams.put(key, files);
        return (R) this;
    }

    /** The OkHttp request this one stands for, built from the url, params and headers as they are now. */
    protected abstract okhttp3.Request generateRequest();

    /** The url with the text params added to its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = parsedUrl().newBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (entry.getValue() != null) builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    protected HttpUrl parsedUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        return parsed;
    }

    protected okhttp3.Request.Builder requestBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * Calls the callback's onStart (which may still add params and headers), then sends the request
     * off the main thread; the converted answer or the failure reaches the callback on the main thread,
     * followed by onFinish. A cancelled request gets no callback after onStart.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final Call call;
        try {
            call = client.newCall(generateRequest());
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e, null), null);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, Response.<T>error(e, null), c);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> response;
                try {
                    if (raw.isSuccessful()) {
                        response = Response.success(callback.convertResponse(raw), raw);
                    } else {
                        response = Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw);
                    }
                } catch (Throwable t) {
                    response = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(callback, response, c);
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response, final Call call) {
        if (call != null) undelivered.add(call);
        postToMain(new Runnable() {
            @Override
            public void run() {
                undelivered.remove(call);
                // a request cancelled (by tag, when its screen goes) before its answer is handed on gets no callback
                if (call != null && call.isCanceled()) return;
                try {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
