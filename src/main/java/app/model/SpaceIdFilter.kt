/*
 * Predicate that accepts a reminder only when its spaceId is one of spaceIds.
 */
package app.model

import com.samsung.android.app.reminder.model.type.Reminder

class SpaceIdFilter(val spaceIds: List<String>) : (Reminder) -> Boolean {
    override fun invoke(r: Reminder): Boolean {
        return spaceIds.contains(r.spaceId)
    }
}
