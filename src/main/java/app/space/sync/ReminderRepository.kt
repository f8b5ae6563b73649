/*
 * Repository entry point that turns delete, save and space-category requests into request objects
 * and hands them to app.alarm workers. Each method fills a request, sets it as the worker's
 * listener together with a result callback from this package, and starts the work. The constructor
 * creates one CalendarDao and one EventManager that every worker receives. Deletions start through
 * dispatchDeletion. Saves and category inserts are wrapped in SafeRoomRunnable and run inline or
 * on the disk executor, depending on request type.
 */
package app.space.sync

import android.content.ContentResolver
import android.content.Context
import app.alarm.CardDataUpdater
import app.alarm.ErrorForwarder
import app.alarm.EventManager
import app.alarm.InsertSpaceCategoryTask
import app.alarm.ReminderDaoTask
import app.alarm.ReminderRemover
import app.alarm.ReminderRequest
import app.alarm.ReminderUpdateTask as ReminderSaveTask
import app.alarm.SafeRoomRunnable
import app.alarm.SpaceCategoryRequest
import app.alarm.UseCaseErrorHandler
import app.alarm.UuidListRequest
import app.executor.OperationContext
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.repository.RequestCallback
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.CalendarDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore

class ReminderRepository(
    @JvmField val context: Context, 
    @JvmField val executor: OperationContext, 
    val reminderDao: ReminderDaoBase, 
    val alarmDao: CardDataDao, 
    val alarmScheduler: AlarmDao, 
    val remoteHelper: SyncDirtyFieldStore, 
    val searchDao: SearchDao, 
    val spaceCategoryDao: SpaceCategoryDao, 
    val dataHelper: AlarmPreNotifyDao
) {
    /**
     * Passed as the calendar DAO to each ReminderRemover started by sync.
     */
    @JvmField
    val notifier: CalendarDao = CalendarDao(context)
    val alarmManager: EventManager
    @JvmField
    val resolver: ContentResolver = context.getContentResolver()
    var lastSync: Long = 0

    init {
        alarmManager = EventManager(context, reminderDao, alarmScheduler, alarmDao, dataHelper)
    }

    /**
     * When runInline is true the task runs on the caller's thread. Otherwise it is posted to the
     * main thread.
     */
    fun dispatch(listCallback: ReminderListCallback?, actionCallback: ActionCallback?, list: List<*>?, runInline: Boolean) {
        val task = NotifyListTask(actionCallback, listCallback, list)
        if (runInline) {
            task.run()
        } else {
            executor.executor.execute(task)
        }
    }

    fun sync(set: Set<String>, requestType: DataCallback.RequestType, localRequestCallback: RequestCallback?, outCallback: ActionCallback?, ready: Boolean, success: Boolean, forceComplete: Boolean) {
        // The set is copied into a list, so no duplicate uuids reach the remover, and the order
        // follows the set's iteration.
        val request = UuidListRequest(ArrayList(set))
        request.requestType = requestType
        request.repository = localRequestCallback
        request.completed = success
        request.fromCache = !forceComplete
        
        val remover = ReminderRemover(context, executor, reminderDao, alarmDao, alarmScheduler, searchDao, notifier, alarmManager)
        remover.listener = request
        // ready is forwarded as ReminderDeleteCallback2's cancelNotifications, so notifications
        // are cancelled only when it is true.
        remover.callback = ReminderDeleteCallback2(this, ready, outCallback)
        remover.dispatchDeletion()
    }

    fun processReminder(reminder: Reminder?, requestType: DataCallback.RequestType, callback: ReminderCallback?, outCallback: ActionCallback?, dirty: Boolean) {
        val request = ReminderRequest()
        request.reminder = reminder
        request.requestType = requestType
        request.repository = callback
        request.dirty = dirty
        
        val updater = CardDataUpdater(alarmManager, executor, context, alarmScheduler, alarmDao, reminderDao, remoteHelper)
        updater.listener = request
        updater.callback = ReminderDeleteCallback(this, requestType, outCallback)
        
        // ReminderSaveTask is the import alias of app.alarm.ReminderUpdateTask, which keeps it
        // apart from this package's ReminderUpdateTask. It is wrapped with an ErrorForwarder for
        // the same updater.
        val task = ReminderSaveTask(updater, 0)
        val wrapped = SafeRoomRunnable(task, ErrorForwarder(updater))

        // A dirty request always runs on the caller's thread. Otherwise LOCAL, LOCAL_GROUP_SHARE
        // and GROUP_SHARE go to diskIO and the rest run inline. For example, GROUP_SHARE runs on
        // diskIO when dirty is false but inline when it is true.
        if (request.dirty) {
            wrapped.run()
        } else {
            val type = request.requestType
            if (type == DataCallback.RequestType.LOCAL || 
                type == DataCallback.RequestType.LOCAL_GROUP_SHARE || 
                type == DataCallback.RequestType.GROUP_SHARE) {
                executor.diskIO.execute(wrapped)
            } else {
                wrapped.run()
            }
        }
    }

    fun processSpaceCategory(category: SpaceCategory?, requestType: DataCallback.RequestType, callback: SpaceCategoryCallback?) {
        val request = SpaceCategoryRequest()
        request.spaceCategory = category
        request.requestType = requestType
        request.repository = callback
        
        val dao = ReminderDaoTask(executor, spaceCategoryDao)
        dao.listener = request
        // SpaceUriNotifier receives this repository and the category as the completion callback.
        dao.callback = SpaceUriNotifier(this, category)
        
        val task = InsertSpaceCategoryTask(dao, 0)
        val wrapped = SafeRoomRunnable(task, UseCaseErrorHandler(dao))

        // Uses the same thread choice as processReminder but with no dirty shortcut, so local and
        // group-share types always go to diskIO.
        if (requestType == DataCallback.RequestType.LOCAL || 
            requestType == DataCallback.RequestType.LOCAL_GROUP_SHARE || 
            requestType == DataCallback.RequestType.GROUP_SHARE) {
            executor.diskIO.execute(wrapped)
        } else {
            wrapped.run()
        }
    }
}
