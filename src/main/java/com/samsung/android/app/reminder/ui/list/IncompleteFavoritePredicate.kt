/*
 * Accepts a Reminder that is not completed and whose favorite is 1; other argument types throw
 * ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list

import com.samsung.android.app.reminder.model.type.Reminder
import java.util.function.Predicate

class IncompleteFavoritePredicate : Predicate<Any> {
    override fun test(item: Any): Boolean {
        val reminder = item as Reminder
        return !reminder.isCompleted && reminder.favorite == 1
    }
}
