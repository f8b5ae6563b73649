/*
 * A NestedScrollView that can cap its measured height, freeze scrolling, and widen focus-driven
 * scroll requests by top and bottom offsets read from attributes. onMeasure turns a positive
 * maxHeight into an AT_MOST limit. While scrollingEnabled is false, scrollTo does nothing and
 * requestChildRectangleOnScreen returns false. Focus may be inside input_layout while
 * option_recyclerview is visible and has items. In that case the requested rectangle's bottom is
 * clipped at the list, so focus scrolling does not bring the list area into view.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.attrs.CircleDismissStyleable
import com.samsung.android.app.reminder.R

class CustomNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs, 0) {
    val topOffset: Int
    val bottomOffset: Int
    /**
     * Zero or less leaves the parent's height spec unchanged.
     */
    var maxHeight: Int = 0
    /**
     * When false, both direct scrollTo calls and child-rectangle requests are ignored.
     */
    var scrollingEnabled: Boolean = true

    init {
        // Index 1 of this attribute set gives topOffset and index 0 gives bottomOffset; both
        // default to 0 px.
        val ta = context.obtainStyledAttributes(attrs, CircleDismissStyleable.attrIdsD, 0, 0)
        try {
            topOffset = ta.getDimensionPixelSize(1, 0)
            bottomOffset = ta.getDimensionPixelSize(0, 0)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a dimension
            // throws.
            ta.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = this.maxHeight
        // The AT_MOST spec replaces the parent's spec, so with maxHeight 600 the view measures at
        // most 600 px regardless of the parent's limit.
        super.onMeasure(widthMeasureSpec, if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST) else heightMeasureSpec)
    }

    /**
     * The focused child is always recorded. While scrolling is off, focus changes do not scroll
     * the view: the base class scrolls to the child through scrollTo, which is ignored then.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
    }

    override fun requestChildRectangleOnScreen(child: View, rectangle: Rect?, immediate: Boolean): Boolean {
        // Returning false tells the caller that no scroll took place.
        if (!this.scrollingEnabled) return false
        val baseRect: Rect
        if (rectangle != null) {
            baseRect = Rect(rectangle)
        } else {
            // A null rectangle stands for the whole child, in the child's own coordinates.
            val rect = Rect()
            rect.top = 0
            rect.bottom = child.height
            rect.left = 0
            rect.right = child.width
            baseRect = rect
        }

        var offsetRect = Rect(baseRect)
        // Example: a rect spanning 100..200 with topOffset 16 and bottomOffset 24 becomes 84..224,
        // so margins around the target stay on screen.
        if (this.topOffset != 0 || this.bottomOffset != 0) {
            offsetRect.top -= this.topOffset
            offsetRect.bottom += this.bottomOffset
        }

        // While the focus is inside the input layout and the option list is shown,
        // keep the requested rectangle from reaching below the top of the list.
        val firstChild = this.getChildAt(0)
        if (firstChild != null) {
            val editorArea = firstChild.findViewById<View>(R.id.input_layout)
            if (editorArea != null) {
                val popupRecyclerView = firstChild.findViewById<RecyclerView>(R.id.option_recyclerview)
                // Visibility 0 is View.VISIBLE.
                if (popupRecyclerView != null && popupRecyclerView.visibility == 0) {
                    val adapter = popupRecyclerView.adapter
                    if ((adapter?.itemCount ?: 0) != 0) {
                        val focus = this.findFocus()
                        if (focus != null) {
                            var focusedView: View? = focus
                            var isChildOfEditor = false
                            // Walks up the parent chain from the focused view; this finds
                            // editorArea whether it is the focused view itself or one of its
                            // ancestors.
                            while (focusedView != null) {
                                if (focusedView === editorArea) {
                                    isChildOfEditor = true
                                    break
                                }
                                val parent = focusedView.parent
                                focusedView = if (parent is View) parent else null
                            }
                            if (isChildOfEditor) {
                                val rectForDelta = Rect(offsetRect)
                                // Moves the rect from child coordinates into firstChild's space by
                                // adding the left and top of each view up to, but not including,
                                // firstChild.
                                var current: View? = child
                                while (current != null && current !== firstChild) {
                                    rectForDelta.offset(current.left, current.top)
                                    val parent = current.parent
                                    current = if (parent is View) parent else null
                                }

                                // Example: editor bottom 500 plus bottomOffset 24 gives 524, and a
                                // list top of 510 gives a limit of 510. A rect bottom of 700 is
                                // then cut to 510, and only the bottom is changed.
                                val nestedLimitTop = Math.min(editorArea.bottom + this.bottomOffset, popupRecyclerView.top)
                                if (rectForDelta.bottom > nestedLimitTop) {
                                    rectForDelta.bottom = nestedLimitTop
                                }
                                val adjustedRect = Rect(rectForDelta)
                                // Collects the same ancestor path again so the offsets added above
                                // can be removed.
                                val pathList = ArrayList<View>()
                                var pathItem: View? = child
                                while (pathItem != null && pathItem !== firstChild) {
                                    pathList.add(pathItem)
                                    val parent = pathItem.parent
                                    pathItem = if (parent is View) parent else null
                                }

                                var index = pathList.size - 1
                                // Subtracting every ancestor offset puts the clipped rect back
                                // into child coordinates, which the base class expects.
                                while (index >= 0) {
                                    val pathView = pathList[index]
                                    adjustedRect.offset(-pathView.left, -pathView.top)
                                    index--
                                }
                                offsetRect = adjustedRect
                            }
                        }
                    }
                }
            }
        }

        return super.requestChildRectangleOnScreen(child, offsetRect, immediate)
    }

    override fun scrollTo(x: Int, y: Int) {
        // This gates every scrollTo that reaches this view, including the ones the base class
        // makes for focus changes.
        if (this.scrollingEnabled) {
            super.scrollTo(x, y)
        }
    }
}
