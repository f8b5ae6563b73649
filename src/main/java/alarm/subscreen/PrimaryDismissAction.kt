/*
 * Starts the arrow animations of the CircleDismissView argument using the stored flag and returns
 * Unit.
 */
package alarm.subscreen

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleDismissView
class PrimaryDismissAction(val enabled: Boolean) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (p1 as CircleDismissView).startArrowAnimations(enabled)
        return Unit
    }
}
