/*
 * Collects small view helpers. The setters do nothing when the view is null. addTvAnim adds a
 * temporary square to a CoordinatorLayout, moves it from a clicked view to a cart position, and
 * removes it when the move ends.
 */
package com.zr.noodle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zr.noodle.R

/**
 * 视图工具类
 */
object ViewUtils {
    /**
     * API 所有视图都可以设置内容
     */
    fun setText(view: TextView?, text: String?) {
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
    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        view?.let { it.visibility = visibility }
    }

    /**
     * API 所有ImageView视图都设置图片
     */
    fun setRes(view: ImageView?, res: Int) {
        view?.let { it.setImageResource(res) }
    }

    /**
     * 加入购物车动画：一个圆点从点击的视图飞到购物车图标
     */
    @JvmStatic
    fun addTvAnim(from: View, carLoc: IntArray?, activity: Activity?, root: CoordinatorLayout) {
        // Without a cart position or an activity there is nothing to animate, and no view is
        // added.
        if (carLoc == null || activity == null) return
        val start = IntArray(2)
        from.getLocationInWindow(start)
        val rootLoc = IntArray(2)
        // Positions are in window coordinates. Subtracting the root's position turns them into
        // offsets inside root. For example, a view at (300, 800) with root at (0, 75) starts at
        // translation (300, 725).
        root.getLocationInWindow(rootLoc)
        // This is 20 dp in pixels. At density 3 the square is 60 × 60 px.
        val size = (20 * activity.resources.displayMetrics.density).toInt()
        val dot = TextView(activity)
        dot.setBackgroundColor(activity.resources.getColor(R.color.main))
        root.addView(dot, ViewGroup.LayoutParams(size, size))
        dot.translationX = (start[0] - rootLoc[0]).toFloat()
        dot.translationY = (start[1] - rootLoc[1]).toFloat()
        // carLoc must also be in window coordinates, because the root's offset is subtracted from
        // it the same way.
        val anim = ObjectAnimator.ofPropertyValuesHolder(dot,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (carLoc[0] - rootLoc[0]).toFloat()),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, (carLoc[1] - rootLoc[1]).toFloat()))
        anim.duration = 500
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The square is removed when the animation ends, so repeated taps do not leave
                // dots behind.
                root.removeView(dot)
            }
        })
        anim.start()
    }
}
