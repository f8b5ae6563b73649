/*
 * Behaviour depends on type: 0 animates the held fragment's Y translation and returns Unit, while
 * any other value returns the argument's concreteAlarmOccasion. The argument must match the type,
 * or the cast throws.
 */
package alarm.subscreen

import alarm.FragmentHolder
import com.samsung.android.app.reminder.model.type.AlarmOccasion
class DispatchAction(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                (p1 as FragmentHolder).fragment.animateTranslationY(true)
                Unit
            }
            else -> (p1 as AlarmOccasion).concreteAlarmOccasion
        }
    }
}
