package com.samsung.android.app.reminder.data.crossappactions

import app.log2.Logger2
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.type.Reminder
import kotlin.jvm.internal.Ref

/**
 * updateTask's save failed: the reminder is dropped from the result, so the caller gets an empty
 * Task instead of the unsaved changes.
 */
class SaveFailureHandler(private val reminder: Ref.ObjectRef<Reminder?>) : ActionCallback {
    override fun onComplete() {
        Logger2.logError("TaskFunctions", "Failed to update task")
        reminder.element = null
    }
}
