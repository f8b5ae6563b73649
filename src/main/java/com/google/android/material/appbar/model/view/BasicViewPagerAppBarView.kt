// Stands in for the maker's Material fork class com.google.android.material.appbar.model.view.BasicViewPagerAppBarView.
package com.google.android.material.appbar.model.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A paging app bar module with a row of page indicator dots under the pager. A page is removed by
 * moving on to the next one first, then dropping the page and its dot.
 */
open class BasicViewPagerAppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPagerAppBarView(context, attrs) {

    private val indicators = LinearLayout(context)
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateIndicators(position)
        }
    }

    init {
        indicators.orientation = LinearLayout.HORIZONTAL
        indicators.gravity = Gravity.CENTER
        addView(indicators, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        getViewpager()?.registerOnPageChangeCallback(pageCallback)
    }

    /** One dot per page. */
    fun setIndicatorCount(count: Int) {
        indicators.removeAllViews()
        val size = (6 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            val dot = View(context)
            dot.setBackgroundResource(android.R.drawable.presence_invisible)
            indicators.addView(dot, LinearLayout.LayoutParams(size, size).also { it.marginStart = size / 2; it.marginEnd = size / 2 })
        }
        indicators.visibility = if (count > 1) View.VISIBLE else View.GONE
        updateIndicators(getViewpager()?.currentItem ?: 0)
    }

    /** Moves the pager off the page at index (to the next, or the previous at the end), then removes it. */
    fun moveNextAndRemove(viewPager: ViewPager2, index: Int) {
        val adapter = viewPager.adapter ?: return
        val count = adapter.itemCount
        if (index !in 0 until count) return
        if (viewPager.currentItem == index && count > 1) {
            viewPager.setCurrentItem(if (index + 1 < count) index + 1 else index - 1, false)
        }
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).notifyItemRemoved(index)
    }

    /** Drops the dot of the page at index. */
    fun removeIndicator(index: Int) {
        if (index !in 0 until indicators.childCount) return
        indicators.removeViewAt(index)
        indicators.visibility = if (indicators.childCount > 1) View.VISIBLE else View.GONE
        updateIndicators(getViewpager()?.currentItem ?: 0)
    }

    private fun updateIndicators(selected: Int) {
        for (i in 0 until indicators.childCount) {
            indicators.getChildAt(i).alpha = if (i == selected) 1f else 0.4f
        }
    }
}
