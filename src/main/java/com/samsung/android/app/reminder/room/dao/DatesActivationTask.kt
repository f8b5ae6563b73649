/*
 * Runs one of two jobs, chosen by the constructor and stored in kind. Kind 0 loads Dates through
 * DatesNotDoneQuery in a read-only call and calls activateDatesInfo on each. It then hands the
 * list to ReminderDeleteTransaction in a separate write transaction. Kind 1 asks the invoke
 * argument for the space category of the stored uuid.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.Dates
import repository.ReminderRepository

class DatesActivationTask : (Any) -> Any? {
    constructor(alarmDao: AlarmDao, cardDataDao: CardDataDao) {
        kind = 0
        this.payload = cardDataDao
    }

    constructor(uuid: String) {
        kind = 1
        this.payload = uuid
    }

    private val kind: Int

    private val payload: Any

    override fun invoke(connection: Any): Any? {
        when (kind) {
            0 -> {
                val cardDataDao = payload as CardDataDao
                val deletedDates = performBlocking(
                    cardDataDao.database,
                    true,
                    false,
                    DatesNotDoneQuery()
                ) as List<Dates>
                // An empty result skips the write call entirely.
                if (deletedDates.isNotEmpty()) {
                    deletedDates.forEach { dates -> dates.activateDatesInfo() }
                    performBlocking(
                        cardDataDao.database,
                        false,
                        true,
                        ReminderDeleteTransaction(cardDataDao, deletedDates)
                    )
                }
                return Unit
            }

            else -> {
                val uuid = payload as String
                // Both casts throw ClassCastException unless the argument is a ReminderRepository
                // that is also a ListenerMarker.
                return ((connection as ListenerMarker) as ReminderRepository).getSpaceCategory(uuid)
            }
        }
    }
}
