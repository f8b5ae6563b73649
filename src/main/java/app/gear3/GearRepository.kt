/*
 * Builds reminder bundles for the Gear side from the local sync store, and passes Gear-side
 * changes back to that store. getGearReminderBundle queries reminders by UUID and hands them to
 * makeGearReminders. makeGearReminders matches each reminder against space categories, rewrites
 * local spaceIds, and wraps each reminder in a GearReminder with its sync flags and alarm times.
 * setAllReminderGearDirty and updateAlarm go straight to the same store. Every path casts
 * syncRepository to SyncRepository, so the provider must return that type or the cast throws.
 */
package app.gear3

import android.content.Context
import androidx.room.util.performBlocking
import app.data.GearReminder
import app.model.SyncRepository
import app.space.sync.ReminderRemoteDataSource
import com.samsung.android.app.reminder.gear.tizen.data.model.GearReminderBundle
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.GearDirtyUpdate
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PreNotifyConsumer2
import com.samsung.android.app.reminder.ui.quickadd.BackupService2
import moneta.parcel.ErrorLogger
import app.log2.Logger2 as SFLog
import app.prefs2.DebugLog
import repositories.RepositoryProvider

class GearRepository(val appContext: Context) {
    val reminderRepository: ListenerMarker = RepositoryProvider.provideReminderRepository(appContext)
    val syncRepository: TaskMarker = RepositoryProvider.provideSyncRepository(appContext)

    /**
     * An empty list returns null without touching the store. Otherwise a fresh list is filled from
     * the LOCAL query and wrapped, so the bundle is non-null even when the query finds nothing.
     */
    fun getGearReminderBundle(arrayList: ArrayList<String>): GearReminderBundle? {
        SFLog.i("Gear-GearRepository", "getGearReminderBundle: uuidList: ${arrayList.size}")
        if (arrayList.isEmpty()) {
            return null
        }
        SFLog.i("Gear-GearRepository", "getGearReminderList: uuidList: $arrayList")
        val arrayList1 = ArrayList<GearReminder>()
        makeGearReminders(
            arrayList1,
            (syncRepository as SyncRepository).queryReminders(arrayList, RequestType.LOCAL, false)
        )
        return GearReminderBundle(arrayList1)
    }

    /**
     * Appends to storageList without clearing it, so the caller owns that list and earlier entries
     * stay. Categories are loaded once before the loop, not once per reminder.
     */
    fun makeGearReminders(
        storageList: ArrayList<GearReminder>,
        reminderList: List<Reminder>
    ) {
        DebugLog.logWithValue(reminderList.size, "makeGearReminder started: ", "Gear-GearRepository")
        val spaceCategories =
            ((syncRepository as SyncRepository).dataSource as ReminderRemoteDataSource)
                .cloudJobStore.getCategoriesByTypes(0, 1)
        for (reminder in reminderList) {
            // These flags are stored as ints, and any nonzero value counts as true. For example, 2
            // becomes true and 0 becomes false.
            val deletedForGear = reminder.deletedForGear != 0
            val gearSynced = reminder.gearSynced != 0
            val alarm = reminder.alarm
            val dismissedTime: Long
            val notificationTime: Long
            val snoozeTime: Long
            // A reminder without an alarm reports 0 for all three times rather than failing.
            if (alarm != null) {
                dismissedTime = alarm.dismissedTime
                notificationTime = alarm.notificationTime
                snoozeTime = alarm.snoozeTime
            } else {
                dismissedTime = 0L
                notificationTime = 0L
                snoozeTime = 0L
            }
            // This lookup must run before the groupType check below, because that check overwrites
            // spaceId. Only the first category with an equal spaceId is passed on, and nothing is
            // passed when none matches.
            val filter = spaceCategories.stream().filter(SpaceIdMatcher(reminder)::invoke)
            filter.findFirst().ifPresent(PreNotifyConsumer2(BackupService2(reminder, 1), 1))
            // This mutates the caller's Reminder object, so the GearReminder and anyone else
            // holding that reminder see LOCAL_SPACE.
            if (reminder.groupType == 0) {
                reminder.spaceId = "LOCAL_SPACE"
            }
            storageList.add(
                GearReminder(
                    reminder,
                    deletedForGear,
                    gearSynced,
                    dismissedTime,
                    notificationTime,
                    snoozeTime
                )
            )
        }
        SFLog.i("Gear-GearRepository", "makeGearReminder finished")
    }

    /**
     * Runs GearDirtyUpdate(0) through Room's performBlocking on the cloud job store database and
     * logs the returned number as the count. A result that is not a Number fails at the cast.
     */
    fun setAllReminderGearDirty() {
        val dirty = (performBlocking(
            ((syncRepository as SyncRepository).dataSource as ReminderRemoteDataSource).cloudJobStore.database,
            false,
            true,
            GearDirtyUpdate(0)
        ) as Number).toInt()
        DebugLog.logWithValue(dirty, "setAllReminderGearDirty count: ", "Gear-GearRepository")
    }

    /**
     * gear may be null. Both alarms are only logged, and the Boolean comes straight from
     * updateReminderChanges with its last flag fixed to true.
     */
    fun updateAlarm(gear: Reminder?, local: Reminder): Boolean {
        val gearAlarmText = describeAlarm(gear?.alarm)
        SFLog.i("Gear-GearRepository", "updateAlarm: gear: $gearAlarmText")
        val localAlarmText = describeAlarm(local.alarm)
        ErrorLogger.logWithValue("updateAlarm: local: ", localAlarmText, "Gear-GearRepository")
        return (syncRepository as SyncRepository).updateReminderChanges(gear, local, true)
    }
    companion object  {
        /**
         * Null gives an empty string. An AlarmTime shows its formatted alert time and rrule, and
         * any other Alarm shows its reminderUuid. Both then get the type suffix, e.g. "<date>
         * FREQ=DAILY / alarmType: 1 / repeatType: 0".
         */
        fun describeAlarm(alarm: Alarm?): String {
            if (alarm == null) {
                return ""
            }
            val s =
                if (alarm is AlarmTime) {
                    "${SFLog.formatDate(alarm.alertTime)} ${alarm.rrule}"
                } else {
                    alarm.reminderUuid
                }
            return "$s / alarmType: ${alarm.alarmType} / repeatType: ${alarm.repeatType}"
        }
    }
}
