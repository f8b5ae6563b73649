/*
 * Applies one of two actions to the given value, chosen by the constructor's type code: 0
 * configures a render effect from a View, and any other code files a Reminder into a cache store.
 */
package ui.view

import android.view.View
import com.samsung.android.app.reminder.model.type.Reminder
import app.model.ReminderCacheStore
import java.util.ArrayList
import java.util.function.Consumer

class ViewActionHandler(private val connector: Any, private val type: Int) : Consumer<Any?> {
	override fun accept(view2: Any?) {
		when (type) {
			// Type 0 applies the render effect to a view; any other type caches a reminder by its state
			0 -> {
				val effect = connector as RenderEffectBase
				val view1 = view2 as View
				effect.applySize(SizedRunnable(effect, view1.width, view1.height))
				effect.applyAlpha(view1, view1.alpha)
				// Each registered connection receives the view after size and alpha are set, and
				// createRenderEffect runs only once all of them have run.
				val connections = effect.connections as ArrayList<Function1<Any?, Any?>>
				val size = connections.size
				for (i in 0 until size) {
					val connection = connections[i]
					connection.invoke(view1)
				}
				view1.setRenderEffect(effect.createRenderEffect())
			}

			else -> {
				val store = connector as ReminderCacheStore
				val target = view2 as Reminder
				if (target.isCompleted) {
					store.completed.put(target.uuid, target)
				} else {
					store.active.put(target.uuid, target)
				}
			}
		}
	}
}
