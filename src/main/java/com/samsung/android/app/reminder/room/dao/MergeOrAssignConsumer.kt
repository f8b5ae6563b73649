/*
 * One callback that does one of two jobs chosen by kind. With 0 it raises a reminder's group-share
 * server modified time to the value stored for its uuid in a map. With any other value it sets a
 * MainListPresenter's space category and space id and then asks it to post a title update.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.main.MainListPresenter

class MergeOrAssignConsumer(
    val target: Any,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val map = target as HashMap<String, Long>
                val reminder = p1 as Reminder
                val groupShare = reminder.groupShare
                // The time is only ever raised. For example, 500 with a map value of 800 becomes
                // 800, while 900 stays 900. The !! throws if the reminder's uuid has no map entry.
                if (groupShare != null && groupShare.serverModifiedTime < map.get(reminder.uuid)!!.toLong()) {
                    val uuid = reminder.uuid
                    groupShare.serverModifiedTime = map.get(uuid)!!.toLong()
                }
                return Unit
            }
            else -> {
                val presenter = target as MainListPresenter
                val spaceCategory = p1 as SpaceCategory?
                presenter.spaceCategory = spaceCategory
                // A null category sets spaceId to an empty string before the title update.
                presenter.spaceId = spaceCategory?.spaceId ?: ""
                presenter.postUpdateTitle()
                return Unit
            }
        }
    }
}
