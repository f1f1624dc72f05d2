/*
 * Generic reply envelope: a status code, a message and a typed data payload.
 */
package com.zr.noodle.http;

import java.io.Serializable;

public class HttpResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String msg;
    public T data;
}
