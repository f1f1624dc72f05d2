/*
 * Stand-in for OkGo's Request (com.lzy.okgo, not served by any registry here): collects tag,
 * params, headers and cache settings, then runs the call on OkGo's OkHttpClient.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    /**
     * The cache is a static in-memory map shared by every request and lost when the process ends,
     * unlike OkGo, which keeps cached responses in its database.
     */
    private static final Map<String, Object> CACHE = Collections.synchronizedMap(new HashMap<String, Object>());

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Builds the method, URL and body from the params. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        final Handler main = new Handler(Looper.getMainLooper());
        // Only FIRST_CACHE_THEN_REQUEST reads or writes the cache; every other CacheMode acts as
        // NO_CACHE here, while OkGo honours each mode.
        final boolean cached = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        if (cached && CACHE.containsKey(cacheKey)) {
            final Response<T> cachedResponse = new Response<>((T) CACHE.get(cacheKey), null);
            main.post(() -> callback.onCacheSuccess(cachedResponse));
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (String name : headers.getNames()) builder.header(name, headers.get(name));
        Call newCall = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder));
        OkGo.getInstance().pendingCalls.add(newCall);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    T body = callback.convertResponse(response);
                    if (cached) CACHE.put(cacheKey, body);
                    deliver(call, body, null);
                } catch (Throwable e) {
                    deliver(call, null, e);
                } finally {
                    response.close();
                }
            }

            // onFinish is never called here, unlike OkGo, which calls it on the main thread after
            // onSuccess or onError.
            private void deliver(Call call, T body, Throwable e) {
                main.post(() -> {
                    OkGo.getInstance().pendingCalls.remove(call);
                    if (call.isCanceled()) return;
                    if (e == null) callback.onSuccess(new Response<>(body, null, call));
                    else callback.onError(new Response<>(null, e, call));
                });
            }
        });
    }
}
