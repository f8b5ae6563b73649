package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

/**
 * Writes each pre-notify value of [preNotifyIntoMap] for its reminder uuid,
 * using one of two update queries depending on [useAlternateWrite].
 */
class PreNotifyUpdater(
    val database: SpaceCategoryStore,
    val preNotifyIntoMap: HashMap<String, String>,
    val useAlternateWrite: Boolean
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val roomDatabase = database.database
        // Each entry is written by its own call, so an empty map writes nothing; the map value is
        // passed first and the uuid key second to both query classes.
        for ((key, value) in preNotifyIntoMap) {
            if (useAlternateWrite) {
                // The same two flags are used for both branches; only the query class differs.
                performBlocking(roomDatabase, false, true, UpdateAlarmEventExtra(value, key))
            } else {
                performBlocking(roomDatabase, false, true, UpdateDatesExtraQuery(value, key))
            }
        }
        return Unit
    }
}
