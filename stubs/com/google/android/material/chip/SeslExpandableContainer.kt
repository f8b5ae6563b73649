// Stands in for the maker's Material fork class com.google.android.material.chip.SeslExpandableContainer.
package com.google.android.material.chip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

/**
 * A container of chips that can be expanded or collapsed with a toggle button: collapsed it shows
 * only its first child. `e` holds the expanded state, `c` is the toggle, whose arrow follows it.
 */
open class SeslExpandableContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The expand/collapse toggle: its arrow points up while expanded. */
    class ExpandToggle(context: Context) : ImageButton(context) {
        fun setExpanded(expanded: Boolean) {
            rotation = if (expanded) 180f else 0f
            contentDescription = if (expanded) "Collapse" else "Expand"
        }
    }

    @JvmField
    val c: ExpandToggle = ExpandToggle(context)

    @JvmField
    var e: Boolean = false

    init {
        orientation = VERTICAL
        c.setImageResource(android.R.drawable.arrow_down_float)
        c.setBackgroundColor(0)
        c.setOnClickListener { setExpanded(!e) }
        c.setExpanded(e)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(c, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        applyExpanded()
    }

    fun isExpanded(): Boolean = e

    fun setExpanded(expanded: Boolean) {
        if (e == expanded) return
        e = expanded
        applyExpanded()
        c.setExpanded(e)
    }

    private fun applyExpanded() {
        var first = true
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === c) continue
            child.visibility = if (first || e) View.VISIBLE else View.GONE
            first = false
        }
    }
}
