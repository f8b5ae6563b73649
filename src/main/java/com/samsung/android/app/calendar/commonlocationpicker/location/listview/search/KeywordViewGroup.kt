package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.android.app.calendar.commonlocationpicker.SectionRowItem
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData

/**
 * The recent-keyword block of the picker: one chip per history item, laid out left to right and
 * wrapped onto new lines; a tap on a chip is dispatched like a tap on a search row.
 */
class KeywordViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val gap: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()

    /** Replaces the chips with one per item, in order. */
    fun setItems(items: List<ListItemData>) {
        removeAllViews()
        items.forEach { addItem(it) }
    }

    /** The Java holders' name for setItems. */
    fun update(items: List<ListItemData>) = setItems(items)

    fun addItem(item: ListItemData) {
        val chip = TextView(context).apply {
            text = item.name?.takeIf { it.isNotEmpty() } ?: item.displayText
            val padding = gap
            setPadding(padding, padding / 2, padding, padding / 2)
            isSingleLine = true
            setOnClickListener { SectionRowItem.dispatchClick(item, it) }
        }
        addView(chip)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var lineHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (!unbounded && x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + gap
                lineHeight = 0
            }
            x += child.measuredWidth + gap
            widest = maxOf(widest, x - gap)
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        val width = if (unbounded) widest + paddingLeft + paddingRight else MeasureSpec.getSize(widthMeasureSpec)
        val height = y + lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight + gap
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
