/*
 * Stand-in for JiGuang's JCollectionAuth (push service privacy switch, not served here): the stand-in
 * push service collects nothing, so the user's choice needs no action.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean isAuth) {
    }
}
