package alarm.subscreen

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import re.ConnectionFunction

/**
 * The argument must be a ConstraintLayout; GONE also frees its layout space.
 */
class ControlAreaAction : ConnectionFunction {
    override fun invoke(p1: Any?): Any? {
        (p1 as ConstraintLayout).setVisibility(View.GONE)
        return Unit
    }
}
