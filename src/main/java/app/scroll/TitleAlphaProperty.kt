/*
 * Float property for the toolbar title's alpha. It reads the alpha of the toolbar's title text
 * view, or 0 when there is none. Writes go through the layout's x helper, not the toolbar passed
 * in.
 */
package app.scroll

import android.util.FloatProperty
import androidx.appcompat.widget.Toolbar
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

class TitleAlphaProperty(private val layout: FloatingToolbarLayout) : FloatProperty<Toolbar>("titleAlphaAnimProperty") {
    override fun get(toolbar: Toolbar): Float {
        return seslcompat.SeslToolbarMembers.getTitleTextView(toolbar)?.alpha ?: 0.0f
    }

    override fun setValue(toolbar: Toolbar, value: Float) {
        FloatingToolbarLayout.x(layout, value)
    }
}
