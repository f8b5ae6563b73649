/*
 * For each reminder read from reminderUuids, run picks a branch by targetGroup and the reminder's
 * groupType. It saves the changed or newly made reminder through processReminder and records the
 * old uuid under the request type that governs its follow-up sync. The three space sets gather,
 * for group values 0, 1 and 2, the target spaceId and every source reminder's space. After the
 * loop each non-empty uuid list is synced once. Then, only when a resultCallback is given, the
 * syncer refreshes the groups touched and the old-to-new uuid map is returned.
 */
package app.space.sync

import app.log2.Logger2
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Reminder

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import app.log2.AppLogger
import app.model.SyncRepositoryPair

/**
 * Copies or moves reminders into the target group and space, then refreshes the affected syncs.
 */
class ReminderCopyTask(
    val dataSource: ReminderLocalDataSource,
    val reminderUuids: List<String>,
    val targetGroup: Int,
    val copyName: String,
    val spaceId: String,
    val resultCallback: SyncRepositoryPair?,
) : Runnable {
    override fun run() {
        // Space ids touched for group values 0, 1 and 2; they decide which syncer refreshes run at
        // the end. A null spaceId still adds an entry through orEmpty.
        val spaceHashSetForAddReminderMap = HashSet<String>()
        val groupShareSpaceIdForAddReminderMap = HashSet<String>()
        val gearSpaceIdForAddReminderMap = HashSet<String>()
        // Maps each old uuid to the uuid of the reminder it became, for the repository callback.
        val uuidHashMapToCallback = HashMap<String?, String>()
        val context = dataSource.context

        // A targetGroup other than 0, 1 or 2 adds no target space and matches no branch below, so
        // nothing is copied; source spaces are still recorded and the syncer still runs.
        when (targetGroup) {
            0 -> spaceHashSetForAddReminderMap.add(spaceId)
            1 -> groupShareSpaceIdForAddReminderMap.add(spaceId)
            2 -> gearSpaceIdForAddReminderMap.add(spaceId)
            else -> {}
        }

        val localReminderUuidList = ArrayList<String>()
        val groupShareReminderUuidList = ArrayList<String>()

        @Suppress("UNCHECKED_CAST")
        val oldReminderList = dataSource.reminderDao.getRowsByUuids(reminderUuids) as List<Reminder>
        for (oldReminder in oldReminderList) {
            when (oldReminder.groupType) {
                // The source space is recorded before any skip, so a reminder skipped below still
                // triggers a refresh of its space.
                0 -> spaceHashSetForAddReminderMap.add(oldReminder.spaceId.orEmpty())
                1 -> groupShareSpaceIdForAddReminderMap.add(oldReminder.spaceId.orEmpty())
                2 -> gearSpaceIdForAddReminderMap.add(oldReminder.spaceId.orEmpty())
            }

            // Stays null unless a copy is made, which keeps that reminder out of the sync lists
            // and the map.
            var resultWithUuid: MovedReminder? = null
            when (targetGroup) {
                0 -> {
                    var copyReminder: Reminder? = null
                    when (oldReminder.groupType) {
                        0 -> {
                            // Moving a local reminder into the space it is already in is skipped:
                            // no save, no sync entry and no map entry.
                            if (spaceId == oldReminder.spaceId) {
                                continue
                            }
                            // A local-to-local move edits the reminder in place and flags it dirty
                            // for cloud and gear; resultWithUuid stays null, so its uuid appears
                            // in neither sync list nor the callback map.
                            oldReminder.spaceId = spaceId
                            oldReminder.modifiedTime = System.currentTimeMillis()
                            oldReminder.dirtyForCloud = 1
                            oldReminder.dirtyForGear = 1
                            copyReminder = oldReminder
                        }
                        1 -> {
                            // Copying out of group 1 makes a new reminder; the old uuid is filed
                            // under LOCAL_GROUP_SHARE so that its group-share sync runs.
                            copyReminder = ReminderCopyUtils.changeCategoryReminder(
                                context,
                                oldReminder,
                                0,
                                copyName,
                                spaceId,
                            )
                            resultWithUuid = MovedReminder(
                                oldReminder.uuid,
                                copyReminder.uuid,
                                RequestType.LOCAL_GROUP_SHARE,
                            )
                        }
                        2 -> {
                            // Copying out of group 2 into group 0 files the old uuid under LOCAL.
                            copyReminder = ReminderCopyUtils.changeCategoryReminder(
                                context,
                                oldReminder,
                                0,
                                copyName,
                                spaceId,
                            )
                            resultWithUuid = MovedReminder(
                                oldReminder.uuid,
                                copyReminder.uuid,
                                RequestType.LOCAL,
                            )
                        }
                    }
                    // copyReminder is null only when the source groupType is none of 0, 1 or 2;
                    // that reminder is then logged and left out of every result.
                    if (copyReminder != null) {
                        dataSource.operationFactory
                            .processReminder(copyReminder, RequestType.LOCAL, null, null, true)
                    } else {
                        AppLogger.logWarn(TAG, "[toLocalReminder] copyReminder is null")
                        resultWithUuid = null
                    }
                }
                1 -> {
                    var copyReminder: Reminder? = null
                    val groupType = oldReminder.groupType
                    when (groupType) {
                        // Sources in groups 0 and 2 build the same copy and both file the old uuid
                        // under LOCAL.
                        0, 2 -> {
                            copyReminder = ReminderCopyUtils.changeCategoryReminder(
                                context,
                                oldReminder,
                                1,
                                copyName,
                                spaceId,
                            )
                            resultWithUuid = MovedReminder(
                                oldReminder.uuid,
                                copyReminder.uuid,
                                RequestType.LOCAL,
                            )
                        }
                        1 -> {
                            copyReminder = ReminderCopyUtils.changeCategoryReminder(
                                context,
                                oldReminder,
                                1,
                                copyName,
                                spaceId,
                            )
                            resultWithUuid = MovedReminder(
                                oldReminder.uuid,
                                copyReminder.uuid,
                                RequestType.LOCAL_GROUP_SHARE,
                            )
                        }
                    }

                    // A groupType outside 0, 1 and 2 leaves copyReminder null; it is logged as an
                    // error and no result is kept.
                    if (copyReminder == null) {
                        Logger2.logError(TAG, "there is no copyReminder toShareReminder for this groupType:$groupType")
                        resultWithUuid = null
                    } else {
                        // Every copy into group 1 is marked dirty for group share. It gets a
                        // GroupShare of -1 and its own uuid when it has none, and loses its alarm
                        // occasion before it is saved as LOCAL_GROUP_SHARE.
                        copyReminder.dirtyForGroupShare = 1
                        if (copyReminder.groupShare == null) {
                            copyReminder.groupShare = GroupShare(
                                -1,
                                copyReminder.uuid,
                            )
                        }
                        if (copyReminder.getAlarmOccasion() != null) {
                            copyReminder.setAlarmOccasion(null)
                        }
                        dataSource.operationFactory
                            .processReminder(copyReminder, RequestType.LOCAL_GROUP_SHARE, null, null, true)
                    }
                }
                2 -> {
                    var copyReminder: Reminder? = null
                    when (oldReminder.groupType) {
                        0 -> {
                            copyReminder = ReminderCopyUtils.changeCategoryReminder(
                                context,
                                oldReminder,
                                2,
                                copyName,
                                spaceId,
                            )
                            // Copies into group 2 from groups 0 and 1 drop their repeat rule; a
                            // copy made from group 2 keeps it.
                            copyReminder.alarmTime?.setRRuleAndRepeatType(null)
                            resultWithUuid = MovedReminder(
                                oldReminder.uuid,
                                copyReminder.uuid,
                                RequestType.LOCAL,
                            )
                        }
                        1 -> {
                            copyReminder = ReminderCopyUtils.changeCategoryReminder(
                                context,
                                oldReminder,
                                2,
                                copyName,
                                spaceId,
                            )
                            copyReminder.alarmTime?.setRRuleAndRepeatType(null)
                            resultWithUuid = MovedReminder(
                                oldReminder.uuid,
                                copyReminder.uuid,
                                RequestType.LOCAL_GROUP_SHARE,
                            )
                        }
                        2 -> {
                            copyReminder = ReminderCopyUtils.changeCategoryReminder(
                                context,
                                oldReminder,
                                2,
                                copyName,
                                spaceId,
                            )
                            resultWithUuid = MovedReminder(
                                oldReminder.uuid,
                                copyReminder.uuid,
                                RequestType.LOCAL,
                            )
                        }
                    }
                    if (copyReminder == null) {
                        AppLogger.logWarn(
                            TAG, "[toGraphReminder] copyReminder is null",
                        )
                        resultWithUuid = null
                    } else {
                        dataSource.operationFactory
                            .processReminder(copyReminder, RequestType.LOCAL, null, null, true)
                    }
                }
            }
            // Files the old uuid by request type and maps it to the new one. For example, reminder
            // a in group 1 copied to group 0 as b puts a in groupShareReminderUuidList and maps a
            // to b.
            if (resultWithUuid != null) {
                val oldUuid = resultWithUuid.uuid
                if (resultWithUuid.requestType === RequestType.LOCAL) {
                    localReminderUuidList.add(oldUuid)
                } else if (RequestType.LOCAL_GROUP_SHARE == resultWithUuid.requestType) {
                    groupShareReminderUuidList.add(oldUuid)
                }
                uuidHashMapToCallback[oldUuid] = resultWithUuid.movedUuid
            }
        }

        // Each list is synced in one call after all reminders are saved; the HashSet drops
        // repeated uuids.
        if (localReminderUuidList.size > 0) {
            dataSource.operationFactory.sync(
                HashSet(localReminderUuidList),
                RequestType.LOCAL, null, null,
                true,
                false,
                true,
            )
        }

        if (groupShareReminderUuidList.size > 0) {
            dataSource.operationFactory.sync(
                HashSet(groupShareReminderUuidList),
                RequestType.LOCAL_GROUP_SHARE, null, null,
                true,
                false,
                true,
            )
        }

        // Without resultCallback the syncer is not asked to refresh and no map is delivered,
        // although the syncs above have already run.
        if (resultCallback != null) {
            val syncer = resultCallback.syncer
            val callback = resultCallback.repository

            // syncLocalReminders runs whenever a group 0 space was touched, which is always the
            // case when targetGroup is 0.
            if (spaceHashSetForAddReminderMap.size > 0) {
                syncer.syncLocalReminders(false, false)
            }
            if (groupShareSpaceIdForAddReminderMap.size > 0) {
                // The group-share refresh receives exactly the space ids collected, in set order.
                syncer.syncGroupReminders(
                    ArrayList(groupShareSpaceIdForAddReminderMap),
                    false,
                )
            }
            if (gearSpaceIdForAddReminderMap.size > 0) {
                syncer.syncGraphReminders(false)
            }
            // Gear sync starts on every run that has a resultCallback, whichever groups were
            // touched.
            syncer.startGearSync()
            // repository may be null, in which case the map is dropped.
            callback?.onHashMapResult(uuidHashMapToCallback)
        }
    }

    companion object {
        private const val TAG = "ReminderLocalDataSource"
    }
}
