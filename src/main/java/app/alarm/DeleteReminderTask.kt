/*
 * Deletes the reminders named by a UuidListRequest and reports the result through the
 * ReminderRemover, which also supplies the DAOs, context and event manager. Notify times are read
 * once before anything is deleted. The uuids are then handled in chunks: each chunk cancels its
 * place and occasion alarms, reads its counts and image data, runs the delete chosen by request
 * type, and re-arms the next alarms. Image data from all chunks is gathered, moved to trash when
 * trash mode applies, and deleted as files before success is dispatched with the uuids and notify
 * times.
 */
package app.alarm

import app.log2.Logger2
import app.reminder.util.ModelUtils
import app.reminder.util.TrashUtils
import java.util.HashSet

class DeleteReminderTask(
    val params: ReminderRemover
) : Runnable {

    override fun run() {
        val reminderData = params.listener as UuidListRequest
        val cardDataDao = params.mContentsDao
        val repository = params.mReminderDao
        val requestCallback = RepositoryRequest()

        val context = params.context
        val isTrashEnabled = TrashUtils.isTrashEnabled(context)
        val fromCache = reminderData.fromCache
        // Trash mode needs both the request's fromCache flag and trash being enabled. The result
        // goes to every delete that takes it and decides whether images are moved to trash at the
        // end.
        val isTrash =  fromCache && isTrashEnabled
        val uuidList = reminderData.uuids
        Logger2.logInfo(
            TAG,
            "DeleteReminder start uuidList size ${uuidList.size} isTrashEnabled ${isTrashEnabled}"
        )
        // Read before any chunk is deleted, so the times reflect the reminders as they were.
        val notifyTimes = repository.getNotifyTimesByUuids(uuidList)
        val imagesData = HashSet<String>()

        // The uuids are handled in chunks of 100
        var off = 0
        while (off < uuidList.size) {
            // For example, 250 uuids give the chunks [0,100), [100,200) and [200,250).
            val endOff = if (off + 100 > uuidList.size) uuidList.size else off + 100
            val chunk = uuidList.subList(off, endOff)
            // These counts, places, occasions and image rows are read before the delete below runs
            // on the same chunk.
            val alarmEventsCount = params.mAlarmDao.getAlarmEventsCount(chunk)
            val datesAlarmCount = cardDataDao.getDateReminderAlarmCount(chunk)
            val alarmPlaces = params.mAlarmDao.getActiveAlarmPlaces(chunk)
            for (alarmPlace in alarmPlaces) {
                EventManager.cancelPlaceAlarm(context, alarmPlace)
            }
            val alarmOccasions = params.mAlarmDao.getAlarmOccasions(chunk)
            for (alarmOccasion in alarmOccasions) {
                EventManager.cancelOccasionAlarm(context, alarmOccasion)
            }
            val imageData = cardDataDao.getImageData(chunk)
            val requestType = (params.listener as UuidListRequest?)?.requestType
            // A null request type gives -1. Like any value outside 1..7, it matches no branch, so
            // nothing is deleted, but alarms are still re-armed.
            val reqType = if (requestType == null)
                -1
            else
                RequestTypeMapping.`$SwitchMap$com$samsung$android$app$reminder$model$repository$DataCallback$RequestType`[requestType.ordinal]

            // Branches 1 to 3 also remove the chunk from the calendar before the DAO delete.
            // Branch 7 is the only one that ignores isTrash.
            when (reqType) {
                1 -> {
                    params.deleteFromCalendar(chunk)
                    params.mReminderDao.deleteLocal(chunk,isTrash)
                }
                2 -> {
                    params.deleteFromCalendar(chunk)
                    params.mReminderDao.delete(chunk,isTrash)

                }
                3 -> {
                    params.deleteFromCalendar(chunk)
                    params.mReminderDao.deleteGearReminders(chunk,isTrash)

                }
                4 -> {
                    params.mReminderDao.deleteByUuids(chunk,isTrash)

                }
                5 -> {
                    params.mReminderDao.deleteGroupShared(chunk,isTrash)

                }
                6 -> {
                    params.mReminderDao.deleteFBReminders(chunk,isTrash)

                }
                7 -> {
                    params.mReminderDao.deleteSpecial(chunk)

                }
            }

            // Time and date alarms are re-armed only when this chunk had any. Both snooze alarms
            // are re-armed for every chunk.
            if (alarmEventsCount > 0) {
                params.mEventManager.setNextTimeAlarm()
                params.mEventManager.setNextPreNotifyAlarm()
            }
            if (datesAlarmCount > 0) {
                params.mEventManager.setNextDateAlarm()
                params.mEventManager.setNextPreNotifyAlarm()
            }
            params.mEventManager.setNextSnoozeAlarm()
            params.mEventManager.setNextDateSnoozeAlarm()
            imagesData.addAll(imageData)
            off = endOff
        }

        if (isTrash)
            TrashUtils.moveImagesToTrash(context, imagesData)

        // Runs whether or not the images were moved to trash.
        ModelUtils.deleteImageFiles(context, cardDataDao, imagesData)
        requestCallback.items = uuidList
        requestCallback.source = reminderData.repository
        requestCallback.requestType = reminderData.requestType
        requestCallback.results = notifyTimes
        // true marks success, in contrast to the false dispatched by DeleteErrorCallback.
        params.dispatch(true, requestCallback)
        Logger2.logInfo(TAG, "DeleteReminder end")
    }

    companion object {
        private const val TAG = "DeleteReminder"
    }


}
