/*
 * Stand-in for OkGo's Response (com.lzy.okgo, not served by any registry here): the converted body
 * on success, the exception on failure.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final transient Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
