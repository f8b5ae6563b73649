/*
 * Acts by type: 0 asks the parent registry whether a non-null value can be saved, which is true
 * when there is no registry. Any other type stores the value as a Long in the Bundle.
 */
package app.saveable

import android.os.Bundle

class ReminderBundleAction(
    val stateHolder: Any?,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                return (stateHolder as ParentRegistryOwner).parentRegistry?.canBeSaved(value!!) ?: true
            }
            else -> {
                (stateHolder as Bundle).putLong("CreateReminderTimeRepeatEndDuration", value as Long)
                return Unit
            }
        }
    }
}
