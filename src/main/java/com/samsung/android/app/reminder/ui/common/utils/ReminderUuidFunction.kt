/*
 * Maps a Reminder to its uuid as an untyped function; any other argument type throws
 * ClassCastException.
 */
package com.samsung.android.app.reminder.ui.common.utils

import com.samsung.android.app.reminder.model.type.Reminder
public class ReminderUuidFunction : Function1<Any?, Any?> {
    public override fun invoke(obj: Any?): Any? {
        val reminder = obj as Reminder
        return reminder.uuid
    }
}
