/*
 * Appends each view passed in to the owner's views collection and returns Unit; a non-View
 * argument throws ClassCastException.
 */
package ui.transition

import android.view.View
class ViewCollector(
            owner: BriefWidgetCallback
        ) : Function1<Any, Any> {
            @JvmField
            val owner: BriefWidgetCallback = owner
            override operator fun invoke(
                values: Any
            ): Any {
                val view = values as View
                owner.views.add(view)
                return Unit
            }
        }
