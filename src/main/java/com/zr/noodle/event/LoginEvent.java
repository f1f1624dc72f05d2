/*
 * Holds one flag that tells whether the user is logged in.
 */
package com.zr.noodle.event;

public class LoginEvent {
    public boolean isLogin = false;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
