/*
 * Runs ReminderBySpaceQuery for the key as a read-only blocking call with no transaction, hands
 * each result to a DispatchConsumer built with the store and 1, then returns that same list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.data.sync.graph.DispatchConsumer

class GetGroupRemindersAndPrefetch(private val database: SpaceCategoryStore, private val key: String) : (Any) -> List<*> {
    override fun invoke(p: Any): List<*> {
        val results = performBlocking(this.database.database, true, false, ReminderBySpaceQuery(this.key)) as List<*>
        results.forEach(DispatchConsumer(this.database, 1))
        return results
    }
}
