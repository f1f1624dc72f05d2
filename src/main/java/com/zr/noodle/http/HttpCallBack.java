/*
 * Result contract: an error with a numeric code and message, or an untyped success object.
 */
package com.zr.noodle.http;

public interface HttpCallBack {
     void onError(int errCode,String msg);

     void onSuccess(Object object);
}
