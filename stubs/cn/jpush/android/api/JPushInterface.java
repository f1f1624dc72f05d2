/*
 * Stand-in for JPush's JPushInterface (push service, not served here): there is no push server, so
 * binding and unbinding the device alias are accepted and nothing is ever pushed.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
