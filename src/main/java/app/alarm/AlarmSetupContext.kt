/*
 * Bundles the context, DAOs and event manager that an alarm setup run reads, on top of a UseCase
 * built from the operation context.
 */
package app.alarm

import android.content.Context
import app.executor.OperationContext
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.CardDataDao

class AlarmSetupContext(
    val context: Context,
    operationContext: OperationContext,
    val alarmDao: AlarmDao,
    val dateDao: CardDataDao,
    preNotifyDao: AlarmPreNotifyDao,
    val eventManager: EventManager,
) : UseCase(operationContext) {

    init {
        // Runs at construction, so the pre-notify DAO is already set as the alarm DAO's
        // alarmPlaceAdapter when any task reads this context.
        alarmDao.alarmPlaceAdapter = preNotifyDao
    }
}
