package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.function.Consumer

// Sets a category's status to 0 when its space still has items, else to 1, and collects the changed ones
class SpaceCategoryStatusUpdater(
    val owner: SpaceCategoryDao,
    val changedCategories: ArrayList<SpaceCategory>,
) : Consumer<SpaceCategory> {
    /**
     * Reads the item count for the space first, then writes only when the status has to change, so
     * unchanged categories cause no update.
     */
    override fun accept(sc: SpaceCategory) {
        val spaceId = sc.spaceId
        val db = owner.database
        // The count is read as a Number and narrowed to Int.
        val itemCount: Int = (performBlocking(db, true, false, ItemCountQuery(spaceId)) as Number).toInt()
        val newStatus = if (itemCount > 0) 0 else 1
        // Only categories whose status actually changes are updated and collected.
        if (sc.status != newStatus) {
            performBlocking(db, false, true,
                SpaceCategoryStatusUpdate2(newStatus, sc.spaceId))
            changedCategories.add(sc)
        }
    }
}
