/*
 * Runnable that does one of two jobs chosen by taskKind. Kind 0 passes a string to the settings
 * presenter's updateGarroVoPreference. Any other kind tags calendar rows that match a list of
 * changed sync ids: it sets secExtra1 through the repository's notifier DAO. The ids are mapped,
 * joined into an IN list and queried, and each non-null returned id is then updated with the same
 * ContentValues.
 */
package app.reminder.settings

import android.content.ContentValues
import app.space.sync.ReminderRepository
import com.samsung.android.app.reminder.room.dao.ContentsUpdater
import com.samsung.android.app.reminder.room.dao.MultiModeMapFunction
import com.samsung.android.app.reminder.room.dao.NonNullLongPredicate
import com.samsung.android.app.reminder.room.dao.QuotedCalendarUuid
import java.util.stream.Collectors

class BackgroundTask(
    val target: Any,
    val payload: Any,
    val taskKind: Int
) : Runnable {

    override fun run() {
        when (taskKind) {
            0 -> (target as LoadAccountCallback).presenter.updateGarroVoPreference(payload as String?)
            else -> {
                val repository = target as ReminderRepository?
                val changedSyncIds = payload as List<String>
                val calendarDao = repository!!.notifier

                // The same joined list is tested against both clientId and syncServerId, so a row
                // matching either column is picked up and updated once per returned id.
                val uuidParamsClause = changedSyncIds
                    .stream()
                    .map(MultiModeMapFunction(QuotedCalendarUuid(), 0))
                    .collect(Collectors.toList())
                    .joinToString(", ")

                val updateValues = ContentValues()
                updateValues.put("secExtra1", "com.samsung.android.app.reminder")

                // query ids
                calendarDao.queryIds("${"clientId"} IN (${uuidParamsClause}) OR ${"syncServerId"} IN (${uuidParamsClause})")
                    .stream()
                    .filter { NonNullLongPredicate().invoke(it) == true }
                    .forEach(ContentsUpdater(calendarDao, updateValues)::invoke)
            }
        }
    }
}
