/*
 * Tests whether a reminder's group share is at least as new as the modified time recorded for its
 * uuid. A reminder without a group share gives false.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

class GroupShareNewerPredicate(
    val modifiedTimes: HashMap<String, Long>
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val groupShare = (connection as Reminder).groupShare;
        return if (groupShare != null) {
            val serverModifiedTime = groupShare.serverModifiedTime;
            val uuid = connection.uuid;
            // The map must hold the reminder's uuid, or !! throws. A server time of 200 against a
            // recorded 150 gives true, and so do equal times.
            serverModifiedTime >= modifiedTimes[uuid]!!;
        } else {
            false;
        }
    }
}
