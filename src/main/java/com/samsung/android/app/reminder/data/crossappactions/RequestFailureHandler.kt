package com.samsung.android.app.reminder.data.crossappactions

import android.content.Context
import app.log2.Logger2
import com.google.android.appfunctions.schema.common.v1.tasks.Task
import com.samsung.android.app.reminder.model.repository.ActionCallback
import kotlin.jvm.internal.Ref

/** createTask's save failed: the result is the empty Task that makeTask gives for no reminder. */
class RequestFailureHandler(
    private val task: Ref.ObjectRef<Task?>,
    private val taskFunctions: TaskFunctions,
    private val context: Context,
) : ActionCallback {
    override fun onComplete() {
        Logger2.logError("TaskFunctions", "Failed to create task")
        task.element = taskFunctions.makeTask(context, null)
    }
}
