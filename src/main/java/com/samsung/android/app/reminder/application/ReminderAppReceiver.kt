/*
 * Handles app broadcasts: one action only triggers a status analytics log, and a READ_ALL action
 * marks reminders as read. READ_ALL takes one of two paths, chosen by the "allSpace" extra. If it
 * is set, the code updates in-memory caches under a lock and queues a background update task. If
 * it is not set, it runs blocking Room calls on the receiver thread for the spaces and condition
 * codes passed as extras, counts the rows affected, and refreshes providers and widgets only when
 * that count is above zero.
 */
package com.samsung.android.app.reminder.application

import androidx.room.util.performBlocking
import app.alarm.SafeRoomRunnable
import app.reminder.util.NetworkUtils
import widget.WidgetUpdater
import app.reminder.dispatch2.StatusAnalyticsLogger
import reminder.data.ReminderProvider
import app.log2.Logger2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.app.calendar.commonlocationpicker.ReminderStatusConsumer
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.SwitchableFunction
import com.samsung.android.app.reminder.room.dao.DateRangeReminderUuidQuery
import com.samsung.android.app.reminder.room.dao.DueReminderUuidsQuery
import com.samsung.android.app.reminder.room.dao.DueReminderUuidQuery
import com.samsung.android.app.reminder.room.dao.UpcomingReminderUuidQuery
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.ReminderUuidsInRange
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStatusUpdate2
import com.samsung.android.app.reminder.ui.detail.add.ReminderUpdateTask
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.calendar.notify.DateNotifyUtils
import app.model.CacheHolder
import app.model.ReminderCopyConsumer
import repository.ReminderRepository
import app.space.sync.ReminderLocalDataSource
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

open class ReminderAppReceiver : BroadcastReceiver() {

    /**
     * Declared final, so subclasses of this open receiver cannot replace the dispatch. A missing
     * context or intent ends the call before any logging.
     */
    final override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        val action = intent.action
        Logger2.logInfo(
            "ReminderAppReceiver",
            "onReceive - action: $action"
        )
        // The negated test means only ACTION_SEND_SA falls through to the analytics call at the
        // end. READ_ALL is handled inside this branch, and any other action just returns.
        if (!"com.samsung.android.app.reminder.action.ACTION_SEND_SA".equals(action)) {
            if ("com.samsung.android.app.reminder.action.READ_ALL".equals(action)) {
                var spaceDeleted = 0
                // The allSpace path does not send the change notifications or the widget refresh
                // below. It returns as soon as the disk task is queued, so the database work
                // finishes after onReceive has returned.
                if (intent.getBooleanExtra("allSpace", false)) {
                    val reminderRepository = RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository
                    val cacheManager = CacheHolder.cacheManager
                    // Both cache walks run while holding the cacheManager monitor, so other code
                    // synchronized on the same object cannot interleave with them.
                    synchronized(cacheManager) {
                        val cleared = AtomicBoolean(false)
                        val entries = cacheManager.entries
                        if (!entries.isEmpty()) {
                            entries.values.forEach(ReminderCopyConsumer(cacheManager, cleared))
                        }
                        cleared.get()
                        val cacheStore = cacheManager.store
                        val items = cacheStore.items
                        val storeCleared = AtomicBoolean(false)
                        // When the store already reports allRead, its items are not visited, and
                        // the flag is set directly.
                        if (cacheStore.allRead) {
                            storeCleared.set(true)
                        } else if (!items.isEmpty()) {
                            items.values.forEach(ReminderStatusConsumer(1, storeCleared, cacheStore))
                        }
                        storeCleared.get()
                    }
                    val reminderLocalDataSource = reminderRepository.dataSource as ReminderLocalDataSource
                    // The task and its wrapper are handed to the data source's diskIO executor
                    // rather than run here, unlike the blocking calls on the other path.
                    val readAllTask = ReminderUpdateTask(reminderLocalDataSource, 1)
                    val runnable = SafeRoomRunnable(readAllTask, null)
                    reminderLocalDataSource.appExecutors.diskIO.execute(runnable)
                    return
                }
                // Either extra may be absent. A null list skips its whole section, and if both are
                // null nothing is counted or notified.
                val integerArrayListExtra = intent.getIntegerArrayListExtra("conditionHistory")
                val stringArrayListExtra = intent.getStringArrayListExtra("spaceHistory")
                val reminderRepository2 = RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository
                // The cache is marked read before any database work, so it changes even when the
                // queries below find nothing.
                CacheHolder.cacheManager.markAllRead()
                val reminderLocalDataSource = reminderRepository2.dataSource as ReminderLocalDataSource
                val contentResolver = reminderLocalDataSource.contentResolver
                val spaceCategoryDao = reminderLocalDataSource.spaceCategoryDao
                val reminderDaoBase = reminderLocalDataSource.reminderDao
                var spaceDeleted2 = 0
                if (stringArrayListExtra != null) {
                    for (spaceId in stringArrayListExtra) {
                        // Room's performBlocking runs here as a write inside a transaction
                        // (isReadOnly false, inTransaction true), once per space id. The result is
                        // cast to a Number and used as an affected-row count.
                        val deletedCount = (performBlocking(
                            (reminderDaoBase as ReminderDaoImpl).db,
                            false,
                            true,
                            SwitchableFunction(spaceId, 1)
                        ) as Number).toInt()
                        // The category status update runs only for spaces where the first call
                        // reported at least one row.
                        if (deletedCount > 0) {
                            performBlocking(spaceCategoryDao.database, false, true, SpaceCategoryStatusUpdate2(1, spaceId))
                        }
                        spaceDeleted2 += deletedCount
                    }
                }
                val reminderUuidDao = reminderLocalDataSource.reminderDao as ReminderDaoImpl
                if (integerArrayListExtra != null) {
                    val values = ArrayList<Any?>()
                    // The time is read once, so codes 2 and 3 in the same broadcast query against
                    // the same instant.
                    val currentTimeMillis = System.currentTimeMillis()
                    for (number in integerArrayListExtra) {
                        // Codes other than 1, 2 and 3 are ignored. A repeated code runs its
                        // queries again and appends the same uuids a second time.
                        when (number.toInt()) {
                            1 -> {
                                // Code 1 gathers uuids from two sources over today's range. The
                                // reminder query uses local start of today up to tomorrow.
                                val startOfToday = DateNotifyUtils.getStartOfToday()
                                val tomorrowMillis = DateNotifyUtils.getTomorrowMillis()
                                values.addAll(
                                    performBlocking(
                                        reminderUuidDao.db,
                                        true,
                                        false,
                                        DateRangeReminderUuidQuery(startOfToday, tomorrowMillis)
                                    ) as List<Any?>
                                )
                                val alarmDao = reminderLocalDataSource.alarmDao
                                // The alarm query uses GMT-based bounds, with the end shifted by
                                // the GMT offset. For example, an offset of 3,600,000 ms pushes
                                // the end one hour past tomorrowMillis.
                                val startOfTodayGmt = DateNotifyUtils.getStartOfTodayGmt()
                                val tomorrowMillis2 = DateNotifyUtils.getTomorrowMillis() + DateNotifyUtils.getGmtOffset()
                                values.addAll(
                                    performBlocking(
                                        alarmDao.database,
                                        true,
                                        false,
                                        ReminderUuidsInRange(startOfTodayGmt, tomorrowMillis2)
                                    ) as List<Any?>
                                )
                            }
                            2 -> {
                                // Code 2 combines two read-only queries, one built as due and one
                                // as upcoming, both taken at currentTimeMillis.
                                val fetchDueReminderUuidsQuery = DueReminderUuidQuery(currentTimeMillis)
                                values.addAll(performBlocking(reminderUuidDao.db, true, false, fetchDueReminderUuidsQuery) as List<Any?>)
                                val fetchUpcomingReminderUuidsQuery = UpcomingReminderUuidQuery(currentTimeMillis)
                                values.addAll(performBlocking(reminderUuidDao.db, true, false, fetchUpcomingReminderUuidsQuery) as List<Any?>)
                            }
                            3 -> values.addAll(
                                performBlocking(
                                    (reminderDaoBase as ReminderDaoImpl).db,
                                    true,
                                    false,
                                    DueReminderUuidsQuery(currentTimeMillis)
                                ) as List<Any?>
                            )
                        }
                    }
                    // The counter starts at 0 and stays there when no uuids were collected. After
                    // the chunked pass over values with ReadChunkUpdater, its value is taken as
                    // the number of updated rows.
                    val atomicUpdateCount = AtomicInteger(0)
                    if (!values.isEmpty()) {
                        CollectionUtils.chunked(values, 2, ReadChunkUpdater(reminderLocalDataSource, atomicUpdateCount))
                    }
                    spaceDeleted = atomicUpdateCount.get()
                }
                // Both totals feed one check. For example, 0 from spaces plus 3 from conditions
                // gives 3, which triggers category verification, two provider notifications and
                // the widget refresh. A total of 0 returns without any of them.
                if (spaceDeleted2 + spaceDeleted > 0) {
                    spaceCategoryDao.verifySpaceCategories()
                    NetworkUtils.notifyChange(contentResolver, ReminderProvider.updateUri)
                    NetworkUtils.notifyChange(
                        contentResolver,
                        ReminderProvider.spaceCategoryUri
                    )
                    WidgetUpdater.updateAllWidgets(reminderLocalDataSource.context)
                    return
                }
                return
            }
            return
        }
        // Only reached when the action is ACTION_SEND_SA.
        StatusAnalyticsLogger.logStatus(context)
    }
}
