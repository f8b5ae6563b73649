/*
 * A NestedScrollView with rounded-corner drawing and switches a caller can set. A lock pins the
 * vertical position to scrollLimitY, a focus-scroll switch stops scrolling toward children that
 * ask to be shown, and extra scroll listeners can be added. The lock is enforced in both scrollTo
 * and onOverScrolled, since a scroll can reach the position through either.
 */
package com.samsung.android.app.reminder.ui.common.view

import app.ui.dialog.CornerData
import app.ui.dialog.RoundedCornerSupport

import app.log2.Logger2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class RoundedNestedScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs, 0), RoundedCornerSupport {
    var focusOnSelf: Boolean = false
    override var data = CornerData()
    var scrollLimitEnabled: Boolean = false
    /**
     * Only read while scrollLimitEnabled; any other target y is replaced by it, e.g. with a limit
     * of 0 a scrollTo(0, 300) stays at 0.
     */
    var scrollLimitY: Int = 0
    var focusScrollEnabled: Boolean = true
    // Extra listeners next to the single OnScrollChangeListener (a floating layout holds that one).
    private val scrollChangeListeners = ArrayList<OnScrollChangeListener>()

    fun addOnScrollChangeListener(listener: OnScrollChangeListener) {
        scrollChangeListeners.add(listener)
    }

    /**
     * The superclass call comes first and notifies the single listener set through
     * setOnScrollChangeListener; each added listener follows in the order it was added.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        for (listener in scrollChangeListeners) {
            listener.onScrollChange(this, l, t, oldl, oldt)
        }
    }

    init {
        initRoundedCorners(context, attrs)
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawRoundedCorners(canvas)
    }

    /**
     * focusOnSelf is true only during onSizeChanged, so only that call sees this view instead of
     * its focused child.
     */
    final override fun findFocus(): View? {
        if (focusOnSelf) {
            return this
        }
        return super.findFocus()
    }

    final override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (scrollLimitEnabled && scrollY != scrollLimitY) {
            super.onOverScrolled(scrollX, scrollLimitY, clampedX, true)
        } else {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        }
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            // While shrinking with focus scrolling off, report this view as focused so no child is scrolled into view
            focusOnSelf = !focusScrollEnabled && h < oldh
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: Exception) {
            Logger2.logError("RoundedNestedScrollView", "onSizeChanged $e")
        } finally {
            focusOnSelf = false
        }
    }

    /**
     * Returning false without calling super keeps the scroll position when a child, such as a
     * focused text field, asks to be made visible.
     */
    final override fun requestChildRectangleOnScreen(child: View, rect: Rect?, immediate: Boolean): Boolean {
        if (!focusScrollEnabled) {
            return false
        }
        return super.requestChildRectangleOnScreen(child, rect, immediate)
    }

    final override fun scrollTo(x: Int, y: Int) {
        if (scrollLimitEnabled && y != scrollLimitY) {
            super.scrollTo(x, scrollLimitY)
        } else {
            super.scrollTo(x, y)
        }
    }
}
