package com.samsung.android.app.reminder.ui.list

import com.samsung.android.app.reminder.model.type.CallbackFollower
import com.samsung.android.app.reminder.model.type.CallbackReminder
import java.util.function.Predicate

/** Matches the follower rows (threads) of [parent], so collapsing it removes them from the list. */
class CallbackThreadFilter(private val parent: CallbackReminder) : Predicate<Any?> {
    override fun test(item: Any?): Boolean = item is CallbackFollower && item.firstReminder === parent
}
