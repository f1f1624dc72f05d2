/*
 * Shows long or short toasts from a resource id or a string, logging the text first. Each toast
 * goes through hookToast before show(): reflection reads the toast's mTN object and swaps its
 * mHandler for a HandlerProxy that wraps the previous handler. Errors while making, hooking or
 * showing a toast are caught in the show methods and logged at info level, and that toast is not
 * shown.
 */
package com.zr.noodle.utils

import android.content.Context
import android.os.Handler
import android.widget.TextView
import android.widget.Toast
import com.zr.noodle.handler.HandlerProxy
import com.zr.noodle.log.TLogManager
import java.lang.reflect.Field

object ToastUtils {
    private var mToast: Toast? = null
    private var mTextView: TextView? = null

    /**
     * Toast工具: hook Toast的TN的handler
     */
    fun hookToast(toast: Toast?) {
        // Only NoSuchFieldException and IllegalAccessException are caught here. Other exceptions,
        // such as a null toast, a null mTN, or an mHandler that is not a Handler, reach the
        // caller's catch block.
        try {
            //拿到Toast的TN属性
            val tnField: Field = Toast::class.java.getDeclaredField("mTN")
            tnField.isAccessible = true
            val tn: Any? = tnField.get(toast)

            //拿到TN属性的handler属性
            val handleField: Field = tn!!.javaClass.getDeclaredField("mHandler")
            handleField.isAccessible = true
            //赋予自己的handler
            handleField.set(tn, HandlerProxy(handleField.get(tn) as Handler))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * 展示长Toast
     */
    fun showLongToast(context: Context, resId: Int) {
        // getString runs outside the try block. An unknown resId therefore throws to the caller
        // instead of being logged.
        val txt: String = context.getString(resId)
        TLogManager.e("ToastUtils showToast,txt:$txt")
        try {
            val toast = Toast.makeText(context, txt, Toast.LENGTH_LONG)
            // The hook must run before show(), so the handler is already replaced when the toast
            // is queued.
            hookToast(toast)
            toast.show()
        } catch (e: Exception) {
            TLogManager.i("showToast ${e.message}")
        }
    }

    /**
     * Same steps as the resource-id version, without the string lookup.
     */
    fun showLongToast(context: Context, txt: String) {
        TLogManager.e("ToastUtils showToast,txt:$txt")
        try {
            val toast = Toast.makeText(context, txt, Toast.LENGTH_LONG)
            hookToast(toast)
            toast.show()
        } catch (e: Exception) {
            TLogManager.i("showToast ${e.message}")
        }
    }

    /**
     * 展示短Toast
     */
    fun showShortToast(context: Context, resId: Int) {
        // As in showLongToast, a bad resId escapes here because the lookup is not covered by the
        // try block.
        val txt: String = context.getString(resId)
        TLogManager.e("ToastUtils showToast,txt:$txt")
        try {
            val toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT)
            hookToast(toast)
            toast.show()
        } catch (e: Exception) {
            TLogManager.i("showToast ${e.message}")
        }
    }

    /**
     * Same as the short resource-id version, but the text is used as given.
     */
    fun showShortToast(context: Context, txt: String) {
        TLogManager.e("ToastUtils showToast,txt:$txt")
        try {
            val toast = Toast.makeText(context, txt, Toast.LENGTH_SHORT)
            hookToast(toast)
            toast.show()
        } catch (e: Exception) {
            TLogManager.i("showToast ${e.message}")
        }
    }
}
