/*
 * Runs one of two actions, chosen by kind. 0 makes an AlarmPresenter active and not dismissed,
 * then finishes its fragment. Other values rebuild a Compose Shadow from a list whose entries hold
 * color, offset and blur radius.
 */
package alarm

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
class StateUpdateLambda(
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val presenter: AlarmPresenter = argument as AlarmPresenter

                presenter.dismissed = false
                presenter.active = true

                // When the presenter has no fragment, the flags are still updated and nothing is
                // finished.
                presenter.fragment?.finish()
                return Unit
            }
            else -> {
                val list = argument as List<*>

                // Restores the color, offset and blur radius saved as list entries
                val colorValue = list[0]
                val color: Color? = if (colorValue != null) {
                    // false maps to Color.Unspecified, and an Int is read as a packed ARGB value,
                    // so 0xFF000000 gives opaque black.
                    if (colorValue == false) Color.Unspecified else Color(colorValue as Int)
                } else {
                    null
                }
                // A null entry reaches !! and throws, so all three entries must be non-null.
                val start = color!!

                val offsetValue = list[1]
                val offset: Offset? = if (offsetValue != null) {
                    // Saved as false for an unspecified offset, otherwise as the list [x, y].
                    if (offsetValue == false) Offset.Unspecified else (offsetValue as List<*>).let { Offset(it[0] as Float, it[1] as Float) }
                } else {
                    null
                }
                val top = offset!!

                val bottom = list[2] as Float?
                return Shadow(start, top, bottom!!)
            }
        }
    }
}
