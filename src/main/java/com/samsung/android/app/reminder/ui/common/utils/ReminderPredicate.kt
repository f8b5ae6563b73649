/*
 * Untyped predicate whose test is fixed by kind: 0 asks whether an Int is positive, and any other
 * kind asks whether a Reminder is not completed.
 */
package com.samsung.android.app.reminder.ui.common.utils

import com.samsung.android.app.reminder.model.type.Reminder
public class ReminderPredicate : Function1<Any?, Any?> {
    private val kind: Int
    
    public constructor(kind: Int) {
        this.kind = kind
    }
    
    public override operator fun invoke(obj: Any?): Any? {
        // The casts are unchecked, so an argument of the wrong type for the kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val count = obj as Int
                val result = count > 0
                return result
            }
            else -> {
                val reminder = obj as Reminder
                val result = !reminder.isCompleted
                return result
            }
        }
    }
}
