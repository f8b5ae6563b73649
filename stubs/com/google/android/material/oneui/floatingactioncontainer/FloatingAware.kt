// Stand-in for the maker's Material fork (sesl material, oneui floatingactioncontainer): FloatingAware, the
// provider a floating toolbar asks for the views and padding of its start and end slots. Stock Material has no such type.
package com.google.android.material.oneui.floatingactioncontainer

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View

interface FloatingAware {
    enum class PositionType { START_FIRST, START_SECOND, END_FIRST }

    /** The view the layout shows first at the start edge; none by default. */
    fun getStartView(type: PositionType): View? = null

    /** The view standing in the given slot; none by default. */
    fun getView(type: PositionType): View? = null

    /** The padding the slot's view needs around it. */
    fun getRect(type: PositionType): Rect = Rect()

    /** Extra insets of a slot; by default the slot's own rect. */
    fun getPositionInsets(type: PositionType): Rect = getRect(type)

    fun onConfigurationChanged(newConfiguration: Configuration?) {}
}
