/*
 * Wraps another Handler and forwards each message to its handleMessage, swallowing window
 * bad-token exceptions so a dialog whose window token has gone stale does not crash the app; any
 * other exception still propagates.
 */
package com.zr.noodle.handler

import android.os.Handler
import android.os.Message
import android.view.WindowManager

/**
 * Description : 用于代理系统的Handler，防止系统Dialog闪退(窗口异常)
 */
class HandlerProxy(private val mHandler: Handler) : Handler() {
    override fun handleMessage(msg: Message) {
        try {
            mHandler.handleMessage(msg)
        } catch (e: WindowManager.BadTokenException) {
            //忽略窗口token失效异常，保证应用不崩溃
        }
    }
}
