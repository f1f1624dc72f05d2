/*
 * Flat reply with a flag and message. toFzResponse turns it into an HttpResponse whose code is the
 * flag and whose data stays null.
 */
package com.zr.noodle.http;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int flag;
    public String msg;

    public HttpResponse toFzResponse() {
        HttpResponse response = new HttpResponse();
        response.code = flag;
        response.msg = msg;
        return response;
    }
}
