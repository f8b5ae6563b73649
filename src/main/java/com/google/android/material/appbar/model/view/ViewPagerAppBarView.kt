// Stands in for the maker's Material fork class com.google.android.material.appbar.model.view.ViewPagerAppBarView.
package com.google.android.material.appbar.model.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import app.ui.appbar.ModuleView

/** An app bar module that pages through several module views with a ViewPager2. */
open class ViewPagerAppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ModuleView(context, attrs) {

    private val viewPager = ViewPager2(context)

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun getViewpager(): ViewPager2? = viewPager
}
