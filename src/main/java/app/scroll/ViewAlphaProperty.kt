/*
 * Float property that reads and writes a view's alpha directly, so an animator can fade any View
 * under the given name.
 */
package app.scroll

import android.util.FloatProperty
import android.view.View

class ViewAlphaProperty(propertyName: String) : FloatProperty<View>(propertyName) {
    override fun get(view: View): Float {
        return view.alpha
    }

    override fun setValue(view: View, value: Float) {
        view.alpha = value
    }
}
