// Stands in for the maker's Material fork class com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout.
package com.google.android.material.oneui.floatingactioncontainer

import android.content.Context
import android.util.AttributeSet
import app.scroll.FloatingLayoutBase

/**
 * The floating layout at the bottom of a screen holding its action buttons (see FloatingLayoutBase
 * for showing, hiding, elevation and the content it floats over).
 */
open class FloatingBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingLayoutBase(context, attrs, defStyleAttr) {

    override fun getLogTag(): String = "FloatingBottomLayout"
}
