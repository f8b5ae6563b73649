package com.samsung.android.app.reminder.room.dao

/**
 * Run in one write transaction when the server dropped a reminder's alarm: removes the local alarm
 * of that reminder whatever its kind (time, place or occasion rows). The store names the database
 * the caller opened the transaction on.
 */
class ReplaceAlarmsTransaction(
    val store: SpaceCategoryStore,
    val reminderUuid: String,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        AlarmEventDeleter(reminderUuid).invoke(connection!!)
        DeleteLocationEventAction(reminderUuid, 0).invoke(connection)
        DeleteOccasionEvents(reminderUuid).invoke(connection)
        return Unit
    }
}
