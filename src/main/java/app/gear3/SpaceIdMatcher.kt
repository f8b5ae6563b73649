/*
 * Stream predicate that matches a category whose spaceId equals the wrapped reminder's spaceId.
 * Input that is null or not a SpaceCategory throws at the cast.
 */
package app.gear3

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
class SpaceIdMatcher(val reminder: Reminder) : Function1<Any?, Boolean> {
    override fun invoke(spaceCategory: Any?): Boolean {
        val category = spaceCategory as SpaceCategory
        return category.spaceId == this.reminder.spaceId
    }
}
