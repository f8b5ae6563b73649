package com.samsung.android.app.reminder.data.crossappactions

import android.content.Context
import app.log2.Logger2
import com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams
import com.google.android.appfunctions.schema.common.v1.tasks.Task
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import com.samsung.android.app.reminder.model.type.Reminder
import kotlin.jvm.internal.Ref

/**
 * createTask's save succeeded: a task asked for as completed is completed, and the saved reminder
 * becomes the returned Task. source tags the caller ("9" for the welnetix agent, "10" otherwise).
 */
class SaveSuccessHandler(
    private val params: CreateTaskParams,
    private val repository: ListenerMarker,
    private val reminder: Reminder,
    private val source: String,
    private val task: Ref.ObjectRef<Task?>,
    private val taskFunctions: TaskFunctions,
    private val context: Context,
) : ReminderCallback {
    override fun onReminder(reminder: Reminder) {
        Logger2.logInfo("TaskFunctions", "createTask success : ${reminder.uuid} / source : $source")
        if (params.completed == true && !reminder.isCompleted) {
            ReminderRepositoryUtils.completeReminder(repository, reminder)
            reminder.itemStatus = 2
        }
        task.element = taskFunctions.makeTask(context, reminder)
    }
}
