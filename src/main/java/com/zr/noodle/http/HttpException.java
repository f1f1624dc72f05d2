package com.zr.noodle.http;

/**
 * A reply whose code is not a success: the code and the message to show.
 */
public class HttpException extends Exception {
    public final int code;

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
