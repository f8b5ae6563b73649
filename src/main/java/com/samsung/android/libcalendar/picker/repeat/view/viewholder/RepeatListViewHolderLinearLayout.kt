/*
 * Rounded-corner linear layout that decides whether its children get touches. While this layout or
 * a child has focus it never intercepts. Without focus it takes every gesture itself unless
 * setTouchable(true) was called, in which case children still receive touches.
 */
package com.samsung.android.libcalendar.picker.repeat.view.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout

class RepeatListViewHolderLinearLayout(context: Context, attrs: AttributeSet?) :
    RoundedCornerLinearLayout(
        context,
        attrs
    ) {
    private var touchable = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!hasFocus() && touchable) {
            return false
        }
        return !hasFocus()
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }
}
