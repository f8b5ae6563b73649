package welnetix.reminder.handler

import android.os.Bundle

/**
 * Stores whether the assistant asks for the missing permissions itself; a non-Boolean value fails the cast.
 */
class GroupShareHelper(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        bundle.putBoolean("RequestPermission", value as Boolean)
    }
}
