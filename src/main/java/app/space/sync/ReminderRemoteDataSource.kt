/*
 * Local-sync data source that wires the shared Room DAOs together and offers two operations. The
 * first replaces a reminder's stored alarm while keeping scheduled system alarms in step; the
 * second bulk-loads reminders by uuid. updateAlarm compares the new alarm with the previous and
 * the stored one and cancels or sets system alarms for activated ones. It then deletes and inserts
 * rows, updates pre-notifications and reschedules last. fetchByType reads in blocks of 100 and
 * picks its query by request type.
 */
package app.space.sync

import android.content.Context
import androidx.room.util.performBlocking
import app.alarm.EventManager
import app.log2.AppLogger
import app.sync.LocalSyncHandle
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.AlarmRemovalNotifier
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.GraphUuidReminderQuery
import com.samsung.android.app.reminder.room.dao.OccasionAlarmQuery
import com.samsung.android.app.reminder.room.dao.ReminderByUuidListQuery
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.SelectByCloudUuids
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore
import com.samsung.android.app.reminder.room.dao.TrashReader
import kotlin.math.min

class ReminderRemoteDataSource(
    val context: Context, 
    cloudJobStore: SpaceCategoryStore, 
    reminderDaoBase: ReminderDaoBase, 
    alarmDao: CardDataDao, 
    alarmScheduler: AlarmDao, 
    dirtyFieldStore: SyncDirtyFieldStore, 
    spaceCategoryDao: SpaceCategoryDao, 
    trashReader: TrashReader, 
    preNotifyDao: AlarmPreNotifyDao
) : LocalSyncHandle {

    @JvmField val cloudJobStore: SpaceCategoryStore
    val cardDataDao: CardDataDao
    val dataHelper: AlarmPreNotifyDao
    val localJobStore: ReminderDaoBase
    val alarmScheduler: AlarmDao
    @JvmField val spaceCategoryDao: SpaceCategoryDao

    init {
        this.cloudJobStore = cloudJobStore
        this.localJobStore = reminderDaoBase
        this.cardDataDao = alarmDao
        this.alarmScheduler = alarmScheduler
        this.dataHelper = preNotifyDao
        
        cloudJobStore.reminderDao = reminderDaoBase
        cloudJobStore.spaceCategoryDao = alarmScheduler
        cloudJobStore.spaceCategoryHelper = trashReader
        
        reminderDaoBase.initDaos(alarmDao, alarmScheduler, spaceCategoryDao, dirtyFieldStore, trashReader, preNotifyDao)
        // The card-data DAO and the alarm DAO get the reminder DAO back as their transaction
        // helper and time adapter.
        alarmDao.transactionHelper = reminderDaoBase
        alarmScheduler.alarmTimeAdapter = reminderDaoBase
        this.spaceCategoryDao = spaceCategoryDao
        spaceCategoryDao.delegate = trashReader
    }

    fun updateAlarm(alarm: Alarm?, previousAlarm: Alarm?, requestType: Int): Boolean {
        // With nothing to replace or remove, it returns false without touching storage.
        if (alarm == null && previousAlarm == null) {
            return false
        }
        // For alarms of the same type, the new one takes the previous id, so it matches the stored
        // row below. An equal alarm then returns false with no storage or scheduling change.
        if (alarm != null && previousAlarm != null && alarm.alarmType == previousAlarm.alarmType) {
            alarm.id = previousAlarm.id
            if (alarm.hasEqual(previousAlarm)) {
                AppLogger.logInfo("ReminderRemoteDataSource", "newAlarm == oldAlarm")
                return false
            }
        }
        val alarmManager = EventManager(context, localJobStore, alarmScheduler, cardDataDao, dataHelper)
        
        val uuid: String
        if (alarm != null) {
            // eventStatus 1 is treated as activated throughout this method. The new alarm's info
            // is activated before it is stored.
            if (alarm.eventStatus == 1) {
                alarm.activateAlarmInfo()
            }
            uuid = alarm.reminderUuid
        } else {
            // Non-null here, since the both-null case returned above.
            uuid = previousAlarm!!.reminderUuid
        }
        AppLogger.logInfo("EventManager", "updateAlarm")
        
        // requestType 4, 5 and 6 look up the reminder's stored time, place or occasion alarm. Any
        // other value leaves oldAlarm null, so no old alarm is deleted or cancelled.
        val oldAlarm: Alarm? = when (requestType) {
            4 -> alarmScheduler.getTimeByReminderUuid(uuid)
            5 -> alarmScheduler.getPlaceByReminderUuid(uuid)
            6 -> performBlocking(alarmScheduler.database, true, false, OccasionAlarmQuery(uuid)) as Alarm?
            else -> null
        }
        
        var deleteOld = false
        if (oldAlarm != null) {
            AppLogger.logInfo("EventManager", "old Alarm not null")
            // The stored alarm is deleted when there is no new alarm or when it differs in type or
            // id. With a matching type and a copied id, say both 7, it is not deleted.
            if (alarm == null || oldAlarm.alarmType != alarm.alarmType || oldAlarm.id != alarm.id) {
                deleteOld = true
            }
        }

        var needsReschedule = false
        if (oldAlarm != null && oldAlarm.eventStatus == 1) {
            AppLogger.logInfo("EventManager", "oldAlarm is activated type is ${oldAlarm.alarmType}")
            val type = oldAlarm.alarmType
            // Types 1, 4 and 7 are not cancelled one by one but raise the reschedule flag. Types 5
            // and 6 are cancelled through EventManager's static methods, and other types get no
            // action.
            when (type) {
                1, 4, 7 -> {
                    needsReschedule = true
                }
                5 -> {
                    EventManager.cancelPlaceAlarm(context, oldAlarm as AlarmPlace)
                }
                6 -> {
                    EventManager.cancelOccasionAlarm(context, oldAlarm as AlarmOccasion)
                }
            }
        }

        if (alarm != null && alarm.eventStatus == 1) {
            AppLogger.logInfo("EventManager", "newAlarm is activated type is ${alarm.alarmType}")
            val type = alarm.alarmType
            // For an activated new alarm, types 1, 4 and 7 also wait for the reschedule, while
            // every other type is set at once.
            when (type) {
                1, 4, 7 -> {
                    needsReschedule = true
                }
                else -> {
                    alarmManager.setAlarmByType(alarm)
                }
            }
        }

        if (deleteOld) {
            // deleteOld is only true when oldAlarm is non-null, which makes the !! hold. The
            // delete runs as a blocking write transaction before the insert.
            performBlocking(alarmScheduler.database, false, true, AlarmRemovalNotifier(alarmScheduler, oldAlarm!!))
        }

        if (alarm != null) {
            alarmScheduler.insertAlarm(alarm)
        }

        alarmManager.updatePreNotifyForAlarm(oldAlarm, alarm, uuid)

        // Runs after the delete and insert, once for a flag raised by either alarm.
        if (needsReschedule) {
            alarmManager.setNextTimeAlarm()
            alarmManager.setNextPreNotifyAlarm()
        }
        // Returns true whenever this point is reached, including when only a previous alarm was
        // given.
        return true
    }

    fun fetchByType(list: List<String>, requestType: DataCallback.RequestType?, flag: Boolean): ArrayList<Reminder> {
        val arrayList = ArrayList<Reminder>()
        var i = 0
        // Uses 100-uuid windows, appending results in window order; an empty list returns an empty
        // result with no query.
        while (i < list.size) {
            val subList = list.subList(i, min(i + 100, list.size))
            val store = cloudJobStore
            // CLOUD and GRAPH have their own queries, while null and every other type fall through
            // to the plain uuid query. Each window runs in its own blocking transaction.
            val fetched = if (DataCallback.RequestType.CLOUD == requestType) {
                performBlocking(store.database, false, true, SelectByCloudUuids(store, subList, flag))
            } else if (DataCallback.RequestType.GRAPH == requestType) {
                performBlocking(store.database, false, true, GraphUuidReminderQuery(store, subList, flag))
            } else {
                performBlocking(store.database, false, true, ReminderByUuidListQuery(store, subList, flag))
            }
            @Suppress("UNCHECKED_CAST")
            arrayList.addAll(fetched as Collection<Reminder>)
            i += 100
        }
        return arrayList
    }
}
