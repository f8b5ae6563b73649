// Stands in for the maker's Material fork class com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout.
package com.google.android.material.oneui.floatingactioncontainer

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import app.scroll.FloatingLayoutBase
import seslcompat.SeslToolbarMembers

/**
 * A floating layout holding a Toolbar (its first Toolbar child). In floating mode (r(true, ..),
 * m1) the toolbar sits on the layout's rounded background, lifted; otherwise it is a flat bar.
 * A FloatingAware tells it the padding around its start and end slots.
 */
open class FloatingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingLayoutBase(context, attrs, defStyleAttr) {

    /** Floating mode: the toolbar is drawn as a floating bar over the content. */
    @JvmField
    var m1: Boolean = false

    private var floatingAware: FloatingAware? = null
    /** The toolbar's own start and end padding, kept while floating mode pads it for its slots. */
    private var flatPadding: IntArray? = null
    private var content: Content? = null

    /**
     * The parts of the toolbar the floating bar places: k the navigation button, n the content
     * (title or custom view), c_3 the action menu; y is set while the bar is not fully shown, and
     * then the bar takes no touches.
     */
    class Content {
        @JvmField var k: View? = null
        @JvmField var n: View? = null
        @JvmField var c_3: ActionMenuView? = null
        @JvmField var y: Boolean = false
    }

    override fun getLogTag(): String = "FloatingToolbarLayout"

    /** The toolbar this layout holds, or null when the layout file gave it none. */
    fun getToolbar(): Toolbar? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is Toolbar) return child
            if (child is ViewGroup) {
                for (j in 0 until child.childCount) {
                    val inner = child.getChildAt(j)
                    if (inner is Toolbar) return inner
                }
            }
        }
        return null
    }

    fun setFloatingAware(floatingAware: FloatingAware?) {
        this.floatingAware = floatingAware
        applySlotPadding()
    }

    fun getFloatingAware(): FloatingAware? = floatingAware

    /** Switches floating mode on or off; the projection background follows it. */
    fun r(floating: Boolean, animate: Boolean) {
        if (m1 == floating) return
        m1 = floating
        content = null
        getProjectionView().setProjectionAlpha(if (floating) 1f else 0f, animate && isLaidOut)
        applySlotPadding()
        requestLayout()
    }

    /**
     * Expanded = the floating bar (the same switch as r): screens turn it on once their content
     * scrolls away from the top and off when it is back at the top.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean) = r(expanded, animate)

    /** Shows or hides the floating background behind the toolbar at once (the fork's i(Boolean)). */
    fun i(show: Boolean) {
        getProjectionView().setProjectionAlpha(if (show) 1f else 0f, false)
    }

    /** A bar that is fading (content.y) takes no touches. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (content?.y == true) return true
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (content?.y == true) return true
        return super.onTouchEvent(event)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        floatingAware?.onConfigurationChanged(newConfig)
        applySlotPadding()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) post { applySlotPadding() }
    }

    /**
     * In floating mode the toolbar is padded by the insets the FloatingAware gives for its start
     * slot and its end slot, so its buttons sit inside the rounded bar; out of it, the toolbar has
     * its own padding back.
     */
    private fun applySlotPadding() {
        val aware = floatingAware ?: return
        val toolbar = getToolbar() ?: return
        if (!m1) {
            // Back to the flat bar: the toolbar gets its own padding again.
            flatPadding?.let { toolbar.setPaddingRelative(it[0], toolbar.paddingTop, it[1], toolbar.paddingBottom) }
            flatPadding = null
            return
        }
        if (flatPadding == null) flatPadding = intArrayOf(toolbar.paddingStart, toolbar.paddingEnd)
        // getPositionInsets is the slot's rect (FloatingAware's default) as a screen adjusts it.
        val start = aware.getPositionInsets(FloatingAware.PositionType.START_FIRST)
        val end = aware.getPositionInsets(FloatingAware.PositionType.END_FIRST)
        val startPad = maxOf(0, start.left)
        val endPad = maxOf(0, end.right)
        if (toolbar.paddingStart != startPad || toolbar.paddingEnd != endPad) {
            toolbar.setPaddingRelative(startPad, toolbar.paddingTop, endPad, toolbar.paddingBottom)
        }
    }

    private fun content(): Content? {
        val toolbar = getToolbar() ?: return null
        val c = content ?: Content().also { content = it }
        c.k = SeslToolbarMembers.getNavButtonView(toolbar)
        c.c_3 = SeslToolbarMembers.getMenuView(toolbar)
        c.n = SeslToolbarMembers.getTitleTextView(toolbar) ?: firstCustomView(toolbar)
        return c
    }

    private fun firstCustomView(toolbar: Toolbar): View? {
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (SeslToolbarMembers.isCustomView(toolbar, child)) return child
        }
        return null
    }

    companion object {
        /** The toolbar parts of the layout (see Content), or null without a toolbar. */
        @JvmStatic
        fun w(layout: FloatingToolbarLayout): Content? = layout.content()

        /** Sets the alpha of the toolbar's title. */
        @JvmStatic
        fun x(layout: FloatingToolbarLayout, alpha: Float) {
            val toolbar = layout.getToolbar() ?: return
            SeslToolbarMembers.getTitleTextView(toolbar)?.alpha = alpha
        }
    }
}
