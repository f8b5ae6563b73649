/*
 * Runs an EndDateFocusHandler with the focus state and the view, passing it the controller's
 * context; with no context nothing runs.
 */
package app.repeat

import android.view.View
import java.util.Optional

class FocusChangeListener(private val controller: RepeatDurationController) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val optional = Optional.ofNullable(controller.context)
        val handler = EndDateFocusHandler(controller, hasFocus, v)
        optional.ifPresent { handler.invoke(it) }
    }
}
