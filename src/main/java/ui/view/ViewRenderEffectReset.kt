/*
 * Removes a View's render effect and invalidates the view so the next draw shows no effect.
 */
package ui.view

import android.graphics.RenderEffect
import android.view.View
import java.util.function.Consumer

class ViewRenderEffectReset : Consumer<Any?> {
	override fun accept(view: Any?) {
		val tv = view as View
		tv.setRenderEffect(null as RenderEffect?)
		tv.invalidate()
	}
}
