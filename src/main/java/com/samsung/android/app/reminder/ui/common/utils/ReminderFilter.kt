package com.samsung.android.app.reminder.ui.common.utils

import com.samsung.android.app.reminder.model.type.Reminder
public class ReminderFilter : Function1<Any?, Boolean> {
    private val kind: Int

    public constructor(kind: Int) {
        this.kind = kind
    }

    public override operator fun invoke(obj: Any?): Boolean {
        // Kind 0 is true for a reminder that is not completed. Any other kind is true for a
        // reminder that no sync side (cloud, group share, graph) has marked as deleted, so a
        // reminder waiting for its deletion to sync no longer counts as active.
        val reminder = obj as Reminder
        return when (kind) {
            0 -> !reminder.isCompleted
            else -> reminder.deletedForCloud == 0 && reminder.deletedForGroupShare == 0 &&
                reminder.deletedForGraph == 0
        }
    }
}
