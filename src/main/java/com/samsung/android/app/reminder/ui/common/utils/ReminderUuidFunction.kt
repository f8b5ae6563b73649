package com.samsung.android.app.reminder.ui.common.utils

import com.samsung.android.app.reminder.model.type.Reminder
import functions.ConnectionFunction

public class ReminderUuidFunction : ConnectionFunction {
    public override fun invoke(obj: Any?): Any? {
        // Throws if obj is null or not a Reminder.
        val reminder = obj as Reminder
        return reminder.uuid
    }
}
