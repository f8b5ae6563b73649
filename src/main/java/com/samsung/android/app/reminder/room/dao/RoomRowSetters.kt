package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Reminder

// The generated row readers of this package look columns up and fill entities through
// Java-style calls; these route them to Room's statement helper and the Kotlin properties.

internal fun SQLiteStatement.getColumnIndexOrThrow(name: String): Int =
    roomColumnIndexOrThrow(this, name)

internal fun Reminder.setIconImage(value: ByteArray?) { iconImage = value }
internal fun Reminder.setMainImageName(value: String?) { mainImageName = value }
internal fun Reminder.setMainImageType(value: Int) { mainImageType = value }
internal fun Reminder.setDeletedForGear(value: Int) { deletedForGear = value }
internal fun Reminder.setGearSynced(value: Int) { gearSynced = value }
internal fun Reminder.setDirtyForGear(value: Int) { dirtyForGear = value }
internal fun Reminder.setDeletedForCloud(value: Int) { deletedForCloud = value }
internal fun Reminder.setCloudSynced(value: Int) { cloudSynced = value }
internal fun Reminder.setDirtyForCloud(value: Int) { dirtyForCloud = value }
internal fun Reminder.setDeletedForGraph(value: Int) { deletedForGraph = value }
internal fun Reminder.setGraphSynced(value: Int) { graphSynced = value }
internal fun Reminder.setDirtyForGraph(value: Int) { dirtyForGraph = value }
internal fun Reminder.setCloudSyncedAccount(value: String?) { cloudSyncedAccount = value }
internal fun Reminder.setDirtyForGroupShare(value: Int) { dirtyForGroupShare = value }
internal fun Reminder.setDeletedForGroupShare(value: Int) { deletedForGroupShare = value }
internal fun Reminder.setGroupType(value: Int) { groupType = value }
internal fun Reminder.setCompletedTime(value: Long) { completedTime = value }
internal fun Reminder.setSearchTitle(value: String?) { searchTitle = value }
internal fun Reminder.setType(value: Int) { type = value }
internal fun Reminder.setContentUri(value: String?) { contentUri = value }

internal fun Alarm.setEventStatus(value: Int) { eventStatus = value }
internal fun Alarm.setSnoozeTime(value: Long) { snoozeTime = value }
internal fun Alarm.setDismissedTime(value: Long) { dismissedTime = value }
internal fun Alarm.setNotificationTime(value: Long) { notificationTime = value }
internal fun Alarm.setSoundType(value: Int) { soundType = value }
internal fun Alarm.setNotifyType(value: Int) { notifyType = value }
