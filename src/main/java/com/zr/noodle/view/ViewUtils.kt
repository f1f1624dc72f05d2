package com.zr.noodle.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 视图工具类
 */
object ViewUtils {
    /**
     * API 所有视图都可以设置内容
     */
    fun setText(view: TextView?, text: String?) {
        // A null view is ignored, so callers can pass views that may be absent.
        view?.let { it.text = text }
    }

    /**
     * API 所有视图都可以设置开启或关闭
     */
    fun setEnabled(view: View?, enabled: Boolean) {
        view?.let { it.isEnabled = enabled }
    }

    /**
     * API 所有视图都可以设置可见与不可见
     */
    fun setVisibility(view: View?, visibility: Int) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        view?.let { it.visibility = visibility }
    }

    /**
     * API 所有ImageView视图都设置图片
     */
    fun setRes(view: ImageView?, res: Int) {
        view?.let { it.setImageResource(res) }
    }
}
