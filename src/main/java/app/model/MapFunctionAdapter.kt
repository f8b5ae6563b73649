/*
 * Adapts a ReminderSyncAction to an RxJava Function by invoking it and casting the result to a
 * Map.
 */
package app.model

import io.reactivex.functions.Function

import reminder.list.ReminderSyncAction

class MapFunctionAdapter(val function: ReminderSyncAction) : Function<Any, Map<*, *>> {
    override fun apply(p0: Any): Map<*, *> {
        return function.invoke(p0) as Map<*, *>
    }
}
