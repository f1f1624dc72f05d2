/*
 * Stand-in for OkGo's Response (com.lzy.okgo, not served by any registry here): the converted body
 * on success, the exception on failure, and the OkHttp call that answered (none for a cached body).
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final transient Throwable exception;
    private final transient okhttp3.Call rawCall;

    public Response(T body, Throwable exception) {
        this(body, exception, null);
    }

    public Response(T body, Throwable exception, okhttp3.Call rawCall) {
        this.body = body;
        this.exception = exception;
        this.rawCall = rawCall;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Call getRawCall() {
        return rawCall;
    }
}
