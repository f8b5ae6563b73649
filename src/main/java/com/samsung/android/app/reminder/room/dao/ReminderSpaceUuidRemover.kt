/*
 * Consumer that removes a Reminder's uuid from the shared list when any space matches both its
 * spaceId and its groupId.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.sdk.mobileservice.social.share.Space
import java.util.function.Consumer

class ReminderSpaceUuidRemover(val spaces: List<Space>, val uuids: MutableList<String?>) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        val dao = obj as Reminder

        spaces.forEach {
            if (it.spaceId == dao.spaceId && it.groupId == dao.groupId) {
                uuids.remove(dao.uuid)
                // The return leaves accept itself, so each reminder removes at most its first
                // matching uuid entry.
                return
            }
        }
    }
}
