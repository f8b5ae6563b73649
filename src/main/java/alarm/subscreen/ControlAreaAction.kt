/*
 * Hides the ConstraintLayout argument by setting it GONE; any other argument type throws
 * ClassCastException.
 */
package alarm.subscreen

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
class ControlAreaAction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (p1 as ConstraintLayout).setVisibility(View.GONE)
        return Unit
    }
}
