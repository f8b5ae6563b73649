/*
 * Predicate that keeps reminders whose space id is in the given list. Input that is not a Reminder
 * throws.
 */
package app.model

import com.samsung.android.app.reminder.model.type.Reminder
class SpaceIdFilter2(private val spaceIds: List<*>) : Function1<Any?, Any?> {
    override fun invoke(source: Any?): Any? {
        val reminder = source as Reminder
        val spaceId = reminder.spaceId
        return spaceIds.contains(spaceId)
    }
}
