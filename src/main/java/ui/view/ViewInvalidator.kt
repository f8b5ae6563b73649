/*
 * Casts the value to a View and requests a redraw of it.
 */
package ui.view

import android.view.View
import java.util.function.Consumer

class ViewInvalidator : Consumer<Any?> {
	override fun accept(invalidatable: Any?) {
		val invalidatable = invalidatable as View
		invalidatable.invalidate()
	}
}
