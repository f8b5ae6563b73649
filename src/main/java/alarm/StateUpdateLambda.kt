package alarm

import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.graphics.w
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.text.A0_2
import androidx.compose.ui.text.C0_2
import geometry.Offset
/**
 * Dispatches on kind to one of two unrelated actions, so a single class can serve as several
 * callbacks.
 */
class StateUpdateLambda(
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val presenter: AlarmPresenter = argument as AlarmPresenter

                // Clears the dismissed flag and marks the presenter active before the view is
                // finished.
                presenter.dismissed = false
                presenter.active = true

                presenter.fragment?.finish()
                return Unit
            }
            else -> {
                val list = argument as List<*>

                // Restores the color, offset and blur radius saved as list entries
                val colorValue = list[0]
                val color: w? = if (colorValue != null) {
                    // A false entry restores a fixed default color, and any other non-null entry
                    // is read as a packed Int color.
                    if (colorValue == false) w(w.g) else w(y_2.b(colorValue as Int))
                } else {
                    null
                }
                // Throws if the first entry was null, so a saved list must always hold a color.
                val start = color!!.a

                val offsetValue = list[1]
                val offsetSaver: A0_2 = C0_2.r
                val offset: Offset? = if (offsetValue != null) {
                    offsetSaver.b.invoke(offsetValue) as Offset
                } else {
                    null
                }
                val top = offset!!.a

                // The third entry is the blur radius, and a null value throws here.
                val bottom = list[2] as Float?
                return Y_2(start, bottom!!, top)
            }
        }
    }
}
