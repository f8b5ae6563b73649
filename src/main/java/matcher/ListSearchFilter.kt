package matcher

import com.samsung.android.app.reminder.model.type.Reminder
import java.util.function.Predicate

/**
 * Keeps list items whose uuid is in the set: kind 1 tests reminders by their uuid (other items
 * never match); any other kind tests the item's string form, for lists of uuids.
 */
class ListSearchFilter(val uuids: Set<*>, val kind: Int) : Predicate<Any?> {
    override fun test(item: Any?): Boolean {
        if (kind == 1) {
            return item is Reminder && uuids.contains(item.uuid)
        }
        return item != null && uuids.contains(item.toString())
    }
}
