/*
 * Reads tasks from a tasks content provider and turns each row into a Reminder.
 * loadRemindersByAccountType first collects the account keys for one account type, then queries
 * the task rows under those keys and maps each row through the Cursor.toReminder extension.
 * toReminder sets the status, alarm or date, color, ids and a text body from the row's columns.
 * queryIds is a separate lookup that returns only row ids. Every cursor is closed by use, and a
 * null cursor is skipped, which leaves the result empty.
 */
package com.samsung.android.app.reminder.room.dao

import android.content.Context
import android.database.Cursor
import android.text.format.DateFormat
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import app.prefs2.DebugLog
import logutil.LogHelper
import tasks.provider.StatusCodes
import tasks.provider.SyncTasksColumns
import tasks.provider.TasksAccountsColumns
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarDao(@JvmField val context: Context) {

    /**
     * The task query keeps only rows with deleted 0 and secExtra1 NULL whose accountKey is among
     * the keys gathered first, so the accounts must be read before the tasks.
     */
    fun loadRemindersByAccountType(accountType: String): ArrayList<Reminder> {
        val items = arrayListOf<Reminder>()

        context.contentResolver.run {
            // Collect the keys of all accounts of the given type, then load their tasks
            val accounts = mutableListOf<String>()
            context.contentResolver.query(TasksAccountsColumns.contentUri, null, "_sync_account_type=?", arrayOf(accountType), null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    accounts.add(cursor.getString(cursor.getColumnIndexOrThrow("_sync_account_key")))
                }
            }
            query(
                    SyncTasksColumns.contentUri, null,
                    "deleted IS 0 AND accountKey IN (${accounts.joinToString(", ")}) AND secExtra1 IS NULL",
                    null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(cursor.toReminder())
                }
            }
        }
        return items
    }

    /**
     * where goes to the provider unchanged and without selection arguments, so any values must be
     * written into the string itself; only the _id column is requested.
     */
    fun queryIds(where: String?): ArrayList<Long> {
        val ids = arrayListOf<Long>()
        context.contentResolver.query(SyncTasksColumns.contentUri, arrayOf("_id"), where, null, null)?.use {
            while (it.moveToNext()) {
                ids.add(it.getLong(it.getColumnIndexOrThrow("_id")))
            }
        }

        return ids
    }

    /**
     * Call it only while the cursor is on a row; NULL subject, body and color columns become empty
     * strings.
     */
    fun Cursor.toReminder(): Reminder {
        val clientId = getString(getColumnIndexOrThrow("clientId"))
        val title = getString(getColumnIndexOrThrow("subject")) ?: ""
        val body = getString(getColumnIndexOrThrow("body")) ?: ""
        val dueDate = getLong(getColumnIndexOrThrow("due_date"))
        val reminderTime = getLong(getColumnIndexOrThrow("reminder_time"))
        val complete = getInt(getColumnIndexOrThrow("complete"))
        val colorHex = getString(getColumnIndexOrThrow("secTaskColor")) ?: ""
        val colorIndex = getString(getColumnIndexOrThrow("secTaskColorIndex")) ?: ""

        val item = Reminder()
        item.calendarUuid = clientId
        // The part of the client id after "new_task_" holds the creation time
        if (clientId.startsWith("new_task_")) {
            // The prefix "new_task_" is 9 characters long and sits at index 0, so new_task_1700
            // gives createdTime 1700; a non-numeric remainder makes toLong throw.
            val createdTimeString = clientId.substring(clientId.indexOf("new_task_") + 9)
            item.createdTime = createdTimeString.toLong()
        }
        if (complete > 0) {
            item.itemStatus = 2
        }

        // Only values above 0 count as set; an alarm takes priority, and the due date becomes
        // Dates only when there is no alarm.
        val hasAlarm = reminderTime.compareTo(0) > 0
        val hasDueDate = dueDate.compareTo(0) > 0

        if (hasAlarm) {
            item.alarmTime = AlarmTime(-1, item.uuid, 0, 16, reminderTime)
        } else if (hasDueDate) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = dueDate
            // Calendar.MONTH counts from 0, so a March due date is stored as month 2, with day and
            // year taken in the default time zone.
            item.dates = Dates(-1, item.uuid, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
        }

        // Color 7 is used when no color is set or the index is not mapped
        if (colorHex.isEmpty()) {
            item.itemColor = 7
        } else {
            item.itemColor = StatusCodes.codes[colorIndex] ?: 7
        }

        // A non-empty syncServerId replaces clientId as calendarUuid, but createdTime has already
        // been taken from clientId.
        val globalObjectId = getString(getColumnIndexOrThrow("syncServerId"))
        if (!globalObjectId.isNullOrEmpty()) {
            item.calendarUuid = globalObjectId
        }

        // The text is the title, then the body, then a due-date line, with a newline added only
        // when something comes before it, so a task with no title and body "milk" gives just
        // "milk".
        val contentBuilder = StringBuilder()
        if (title.isNotEmpty()) {
            contentBuilder.append(title)
        } else {
            LogHelper.log("title not found: ", item.uuid, "CalendarDao")
        }
        if (body.isNotEmpty()) {
            if (contentBuilder.isNotEmpty()) {
                contentBuilder.append("\n")
            }
            contentBuilder.append(body)
        } else {
            DebugLog.log("body not found: ", item.uuid, "CalendarDao")
        }
        // With an alarm set the due date is not stored as dates, so it is kept in the text
        if (hasAlarm && hasDueDate) {
            if (contentBuilder.isNotEmpty()) {
                contentBuilder.append("\n")
            }
            // The first locale of the current configuration picks a month-day-year pattern ordered
            // for that locale.
            val locale = context.resources.configuration.locales[0]
            val pattern = DateFormat.getBestDateTimePattern(locale, "MMM/d/yyyy")
            val simpleDateFormat = SimpleDateFormat(pattern)
            val dueDateText = simpleDateFormat.format(Date(dueDate))
            contentBuilder.append(context.resources.getString(R.string.due_date)).append(" : ").append(dueDateText)
        }

        item.contents = listOf(Contents(item.uuid, 1).apply {
            text = contentBuilder.toString()
        })

        return item
    }
}
