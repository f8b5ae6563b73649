/*
 * Asks condition on every global layout pass and unregisters itself after the first pass where it
 * yields true. The supplier must return a Boolean, or the cast throws.
 */
package app.ui.click

import android.view.View
import android.view.ViewTreeObserver
import java.util.function.Supplier

class OneShotLayoutListener(
    private val condition: Supplier<*>, private val targetView: View
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if ((condition.get() as Boolean)) {
            targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
