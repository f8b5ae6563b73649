/*
 * Puts two unrelated actions behind one function type, and the constructor used picks which one
 * runs. Mode 0 saves a reminder together with its sync dirty field inside a writable transaction.
 * Mode 1 reports a failed parking reminder by passing an empty-result JSON built from the bundle
 * to the callback. Neither branch reads the connection argument.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import android.os.Bundle
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SyncDirtyField
import app.reminder.create2.ParkingReminderCreator
import app.log3.WelnetixUtils
import app.parking.ParkingReminderHelper

class ParkingReminderCallback : (Any) -> Any {
    // 0: saves a reminder with its sync dirty field, 1: reports a failed parking reminder
    val mode: Int
    /**
     * first and second hold the DAO and the reminder in mode 0, and the bundle and the callback in
     * mode 1, so the casts in invoke depend on mode.
     */
    val first: Any
    val second: Any

    constructor(dao: ReminderDaoImpl, reminder: Reminder) {
        mode = 0
        this.first = dao
        this.second = reminder
    }

    constructor(creator: ParkingReminderCreator, bundle: Bundle, callback: ReminderCallback) {
        mode = 1
        this.first = bundle
        this.second = callback
    }

    override fun invoke(c: Any): Any {
        return when (mode) {
            0 -> {
                val dao = first as ReminderDaoImpl
                val reminder = second as Reminder
                val existing = dao.syncDirtyFieldDao.getSyncDirtyField(reminder.uuid)
                // An existing dirty-field row is reused; otherwise a new SyncDirtyField keyed by
                // the reminder's uuid is passed into the transaction.
                val field = existing ?: SyncDirtyField(reminder.uuid)
                val result = performBlocking(dao.db, false, true, ReminderSaveTransaction(dao, reminder, field))
                (result as Number).toInt()
            }
            else -> {
                val bundle = first as Bundle
                val callback = second as ReminderCallback
                WelnetixUtils.logWarning("[CREATE PARKING REMINDER] Fail to create Full Reminder")
                val json = ParkingReminderHelper.buildEmptyParkingJson(bundle)
                WelnetixUtils.logErrorIfEnabled("[CREATE PARKING REMINDER] Result: $json")
                callback.onResult(json.toString())
                Unit
            }
        }
    }
}
