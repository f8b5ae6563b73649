/*
 * Chooses its behaviour by kind: 0 filters a Reminder against a uuid-to-time map and returns a
 * Boolean, and any other kind forwards a SpaceCategory to MainListPresenter.selectCategory and
 * returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.main.MainListPresenter

class ReminderFilterOrCategoryAction(private val capturedArg: Any?, private val kind: Int) : (Any) -> Any? {
    override fun invoke(p: Any): Any? {
        when (this.kind) {
            // Accepts a shared reminder unless both its server and local modification times are older than the mapped time
            0 -> {
                val timeMap = this.capturedArg as HashMap<String, Number>
                val reminder = p as Reminder
                val groupShare = reminder.groupShare
                // Reminders without a groupShare are always rejected.
                if (groupShare == null) return false
                // Each shared reminder's uuid must have an entry in the map, or !! throws; equal
                // times count as accepted, so a map time of 100 with a server time of 90 and a
                // local time of 100 gives true.
                return if (groupShare.serverModifiedTime >= timeMap[reminder.uuid]!!.toLong() || reminder.modifiedTime >= timeMap[reminder.uuid]!!.toLong()) {
                    true
                } else {
                    false
                }
            }
            else -> {
                (this.capturedArg as MainListPresenter).selectCategory(p as SpaceCategory)
                return Unit
            }
        }
    }
}
