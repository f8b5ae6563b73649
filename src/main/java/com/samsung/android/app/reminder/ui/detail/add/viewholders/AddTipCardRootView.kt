/*
 * A FrameLayout that can measure itself wider to reach into a floating-button area. When
 * useQuickAddWidthToFabArea is on, onMeasure searches the ancestors for a host view with a fixed
 * id and adds that host's extra end padding to the width spec. Turning the flag on or attaching to
 * a window requests a new layout so the extra width is measured again.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

internal class AddTipCardRootView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * The setter requests layout only when the value actually changes, so setting the same value
     * again does nothing.
     */
    var useQuickAddWidthToFabArea: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    /**
     * Computed on each read by walking up the view tree; the result is 0 when no ancestor has the
     * host id.
     */
    private val fabAreaExtraWidth: Int
        get() {
            var parent = getParent()
            var host: View? = null
            // The loop stops at the first ancestor that is not a View, such as the view root, or
            // at the first one with the matching id.
            while (true) {
                val parentView = parent as? View ?: break
                if (parentView.getId() == 0x7f0a07a3) {
                    host = parentView
                    break
                }
                parent = parentView.getParent()
            }
            host ?: return 0
            // The extra width is the host's end padding minus a dimension; for example, padding
            // 120 px and a 80 px dimension give 40 px.
            val extraEnd = host.paddingEnd - getResources().getDimensionPixelSize(0x7f07089d)
            // A negative result is clamped to 0 so the width is never reduced.
            return if (extraEnd < 0) 0 else extraEnd
        }

    /**
     * The host ancestor can be found only once the view is in a hierarchy, so layout is requested
     * again after attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (this.useQuickAddWidthToFabArea) {
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The ancestor walk runs only when the flag is on.
        val extraWidth = if (this.useQuickAddWidthToFabArea) fabAreaExtraWidth else 0
        var adjustedWidthSpec: Int = widthMeasureSpec
        if (extraWidth > 0) {
            val mode = View.MeasureSpec.getMode(widthMeasureSpec)
            // The measure mode is kept and only the size grows; for example, an AT_MOST 300 px
            // spec with 40 px extra becomes AT_MOST 340 px.
            val size = View.MeasureSpec.getSize(widthMeasureSpec) + extraWidth
            adjustedWidthSpec = View.MeasureSpec.makeMeasureSpec(size, mode)
        }
        super.onMeasure(adjustedWidthSpec, heightMeasureSpec)
    }
}
