// Stands in for the maker's Material fork class com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout.
package com.google.android.material.oneui.floatingactioncontainer

import android.content.Context
import android.util.AttributeSet
import app.behavior.LayoutBehavior
import app.scroll.FloatingTopLayoutBase

/** The floating layout at the top of a screen (the tree's FloatingTopLayoutBase does the work). */
open class FloatingTopLayout(context: Context, attrs: AttributeSet) : FloatingTopLayoutBase(context, attrs) {

    /** Its coordinator behavior: the default placement of LayoutBehavior. */
    open class FloatingTopBehavior<T : FloatingTopLayoutBase>(context: Context, attrs: AttributeSet?) :
        LayoutBehavior<T>(context, attrs)
}
