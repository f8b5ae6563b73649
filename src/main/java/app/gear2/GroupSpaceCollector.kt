/*
 * Serves as a per-element callback that either gathers group space ids from reminders or passes
 * content items to Contents.markChangedCheckListDirty, depending on kind.
 */
package app.gear2

import app.data.GearReminder
import com.samsung.android.app.reminder.model.type.Contents
import java.util.function.Consumer

/**
 * The kind selects how items and each accepted element are cast, so a mismatch throws
 * ClassCastException.
 */
class GroupSpaceCollector(val kind: Int, val items: List<Any?>) : Consumer<Any?> {
    override fun accept(gearReminder: Any?) {
        when (kind) {
            0 -> {
                val spaceIds = items as ArrayList<String?>
                gearReminder as GearReminder
                val reminder = gearReminder.reminder
                val spaceId = reminder.spaceId
                // Adds the space id only if it is non-empty, not LOCAL_SPACE, of group type 1, and
                // not yet in the list, which keeps the list distinct.
                if (!spaceId.isNullOrEmpty() && "LOCAL_SPACE" != spaceId &&
                    reminder.groupType == 1 && !spaceIds.contains(spaceId)
                ) {
                    spaceIds.add(spaceId)
                }
            }
            else -> {
                Contents.markChangedCheckListDirty(items as MutableList<Contents>, gearReminder as Contents)
            }
        }
    }
}
