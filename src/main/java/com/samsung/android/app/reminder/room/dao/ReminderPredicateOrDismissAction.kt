/*
 * Runs one of two actions chosen by kind. With kind 0, it casts the argument to Reminder and
 * reports whether the reminder has a non-empty shared item id. With any other kind, it casts the
 * argument to AddViewState, dismisses the toolbar if one exists and returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.AddViewState

class ReminderPredicateOrDismissAction(val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val r = arg as Reminder
                // A missing groupShare or sharedItemId gives false rather than an error.
                val predicate = r.groupShare?.sharedItemId?.isNotEmpty() ?: false
                predicate
            }
            else -> {
                val state = arg as AddViewState
                state.toolbar?.dismiss()
                Unit
            }
        }
    }
}
