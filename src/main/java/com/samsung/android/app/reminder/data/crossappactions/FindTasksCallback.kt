/*
 * Takes the reminder list returned by a task search, orders it with ReminderSorter, and appends a
 * Task to the caller-supplied tasks list for each reminder that passes the completed and category
 * filters in FindTasksParams. Results build up in that shared list; nothing is returned.
 */
package com.samsung.android.app.reminder.data.crossappactions

import android.content.Context
import app.log2.Logger2
import app.reminder.sort.ReminderSorter
import com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams
import com.google.android.appfunctions.schema.common.v1.tasks.Task
import com.samsung.android.app.reminder.base.utils.LogUtils
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder

class FindTasksCallback(val context: Context, val params: FindTasksParams, val tasks: MutableList<Task>, taskFunctions: TaskFunctions) :
    ReminderListCallback {
    override fun onSuccess(reminders: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminders = reminders as List<Reminder>
        Logger2.logInfo("TaskFunctions", "findTasks success : " + reminders.size)
        val sortedList: List<Reminder> = ReminderSorter.create(context).getSortedRemindersWithoutHeader(reminders)
        for (reminder in sortedList) {
            //Check completed
            if (reminder.isCompleted && params.completed != true) continue
            //Check categoryId
            val categoryId: String? = params.category
            // A null or empty category applies no filter. Otherwise the reminder's spaceCategory
            // spaceId must match it, so a reminder with no spaceCategory is excluded.
            if (categoryId != null && categoryId.isNotEmpty() && categoryId != reminder.spaceCategory?.spaceId) {
                LogUtils.logWithTag("Not matched space category id : ", reminder.spaceCategory?.spaceId, " / ", params.category, "TaskFunctions")
                continue
            }
            tasks.add(TaskFunctions.makeTask(context, reminder))
        }
    }
}
