/*
 * One callback class serves two uses, chosen by kind. Kind 0 notifies an ElevationTarget and
 * refreshes its bounds from a float rectangle. Any other kind stores the string argument in a
 * Bundle.
 */
package app.scroll

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import app.bounds.ViewBounds

class CallbackDispatcher(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val elevationTarget = target as ElevationTarget
                val rect = arg as RectF
                elevationTarget.onBoundsChange.invoke()
                val bounds = Rect()
                // roundOut widens to whole pixels: left and top round down, right and bottom round
                // up. For example, (0.4, 1.6, 9.2, 9.9) becomes (0, 1, 10, 10).
                rect.roundOut(bounds)
                ViewBounds.update(elevationTarget, bounds)
            }
            else -> {
                val bundle = target as Bundle
                val string = arg as String
                bundle.putString("CreateReminderNamedPlace", string)
            }
        }
        return Unit
    }
}
