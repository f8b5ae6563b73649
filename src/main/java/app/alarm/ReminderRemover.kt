/*
 * Removes reminders and the calendar events linked to them, using the DAOs it holds and the
 * scheduler's executor from UseCase. deleteFromCalendar looks up the calendar uuids for the given
 * reminder uuids and, when calendar permissions are granted, queues a DeferredAction that deletes
 * them. dispatchDeletion wraps DeleteReminderTask with an error callback, then runs it inline or
 * on the executor depending on the request held in listener.
 */
package app.alarm

import androidx.room.util.performBlocking
import android.content.Context
import app.executor.OperationContext
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.CalendarDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.app.reminder.room.dao.SqlInClauseBuilder
import com.samsung.android.app.reminder.room.dao.StringListQuery
import smp.gdpr.GdprHandler

class ReminderRemover(
    context: Context,
    scheduler: OperationContext,
    mReminderDao: ReminderDaoBase,
    mContentsDao: CardDataDao,
    mAlarmDao: AlarmDao,
    mSearchDao: SearchDao,
    mCalendarDao: CalendarDao,
    mEventManager: EventManager
) : UseCase(scheduler) {
    val mEventManager: EventManager = mEventManager
    val mSearchDao: SearchDao = mSearchDao
    val mReminderDao: ReminderDaoBase = mReminderDao
    val mCalendarDao: CalendarDao = mCalendarDao
    val mContentsDao: CardDataDao = mContentsDao
    val mAlarmDao: AlarmDao = mAlarmDao
    val context: Context = context

    public fun deleteFromCalendar(uuids: List<String>) {
        // The cast reaches the DAO's database handle, so mSearchDao must be an AlarmDateDaoImpl or
        // a ClassCastException follows.
        val searchDao = mSearchDao as AlarmDateDaoImpl
        val query = SqlInClauseBuilder.buildInClause(
            uuids,
            StringBuilder()
                .append("SELECT calendar_uuid FROM reminder WHERE (calendar_uuid IS NOT NULL AND calendar_uuid != '') AND uuid IN ("),
            ")",
            "toString(...)"
        )
        // performBlocking runs the lookup synchronously on the calling thread, and only reminders
        // with a non-empty calendar_uuid contribute.
        val calendarUuids = performBlocking(searchDao.__db, true, false,
            StringListQuery(query, uuids)) as List<String>
        if (calendarUuids.isEmpty()) {
            return
        }
        val permissions = arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
        // Both read and write calendar permissions are needed; without them nothing is deleted and
        // only an error is logged.
        if (GdprHandler.hasPermissions(context, *permissions)) {
            val action = DeferredAction(this, calendarUuids, 0)
            scheduler.executor.execute(action)
        } else {
            AppLogger.logError("DeleteReminder", "cannot deleteFromCalendarDB due to permission")
        }
    }

    public fun dispatchDeletion() {
        val action = DeleteReminderTask(this)
        // listener must be a UuidListRequest. A completed request, or a GEAR, CLOUD or GRAPH
        // request, runs on the calling thread; any other type, including the default LOCAL, is
        // queued on the executor.
        val request = listener as UuidListRequest
        val errorCallback = DeleteErrorCallback(request, this)
        val runnable = SafeRoomRunnable(action, errorCallback)
        if (request.completed) {
            runnable.run()
            return
        }
        val requestType = request.requestType
        if (requestType == RequestType.GEAR || requestType == RequestType.CLOUD || requestType == RequestType.GRAPH) {
            runnable.run()
        } else {
            scheduler.executor.execute(runnable)
        }
    }
}
