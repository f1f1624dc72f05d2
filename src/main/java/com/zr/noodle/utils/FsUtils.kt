/*
 * Throttles rapid clicks by checking the clock against one timestamp shared by every caller of the
 * object.
 */
package com.zr.noodle.utils

/**
 * 防重复点击工具类
 */
object FsUtils {
    private const val MIN_DELAY_TIME: Int = 1000 // 两次点击间隔1s
    private var lastClickTime: Long = 0

    /**
     * 判断是否属于快速点击
     */
    fun isFastClick(): Boolean {
        var fastClick = false
        val currentClickTime = System.currentTimeMillis()
        // Only an accepted click moves lastClickTime, so calls at 0, 600 and 1100 ms return false,
        // true, false.
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            fastClick = false
            lastClickTime = currentClickTime
        } else {
            fastClick = true
        }
        return fastClick
    }
}
