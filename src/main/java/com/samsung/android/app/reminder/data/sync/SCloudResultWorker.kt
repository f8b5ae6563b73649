/*
 * Merges the outcome of a reminder table sync and a space category sync, read from the work input,
 * into one output Data for WorkManager. Each side supplies a result string, table name, numeric
 * type and message under its own prefixed keys. doWork picks one side's values, writes result with
 * either table or type and message, adds the current time, and returns failure only when the
 * chosen result is failed.
 */
package com.samsung.android.app.reminder.data.sync

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log2.Logger2

class SCloudResultWorker
    (val context: Context, workerParams: WorkerParameters) : Worker(
    context, workerParams
) {
    override fun doWork(): Result {
        val reminderResult = inputData.getString("reminderresult")
        val categoryResult = inputData.getString("space_categoryresult")
        val reminderTable = inputData.getString("remindertable")
        val categoryTable = inputData.getString("space_categorytable")
        // Types are read from keyValueMap and kept only when they are Long, so a missing key or a
        // value of another type leaves -1.
        var localReminderType = -1L
        val type = inputData.keyValueMap["remindertype"]
        if (type is Long) {
            localReminderType = type
        }
        var categoryType = -1L
        val categoryTypeInput = inputData.keyValueMap["space_categorytype"]
        if (categoryTypeInput is Long) {
            categoryType = categoryTypeInput
        }
        val reminderMessage = inputData.getString("remindermessage")
        val categoryMessage = inputData.getString("space_categorymessage")

        Logger2.logInfo(
            TAG,
            "doWork $reminderResult $categoryResult $reminderTable $categoryTable $localReminderType $categoryType $reminderMessage $categoryMessage"
        )
        val builder = Data.Builder()
        // only a "failed" result is reported as a failure
        var isFailed = false
        // When both sides report, end requires both to be end. A reminder failure wins over a
        // category failure. Any other mix, such as end with stop, gives stop with the reminder
        // table.
        if (reminderResult != null && categoryResult != null) {
            if ("end" == reminderResult && "end" == categoryResult) {
                builder.putString("result", "end")
                builder.putString("table", reminderTable)
            } else if ("failed" == reminderResult) {
                builder.putString("result", "failed")
                builder.putLong("type", localReminderType)
                builder.putString("message", reminderMessage)
                isFailed = true
            } else if ("failed" == categoryResult) {
                builder.putString("result", "failed")
                builder.putLong("type", categoryType)
                builder.putString("message", categoryMessage)
                isFailed = true
            } else {
                builder.putString("result", "stop")
                builder.putString("table", reminderTable)
            }
        } else if (reminderResult != null) {
            if ("end" == reminderResult) {
                builder.putString("result", "end")
                builder.putString("table", reminderTable)
            } else if ("failed" == reminderResult) {
                builder.putString("result", "failed")
                builder.putLong("type", localReminderType)
                builder.putString("message", reminderMessage)
                isFailed = true
            } else {
                builder.putString("result", "stop")
                builder.putString("table", reminderTable)
            }
        } else if (categoryResult != null) {
            if ("end" == categoryResult) {
                builder.putString("result", "end")
                builder.putString("table", categoryTable)
            } else if ("failed" == categoryResult) {
                builder.putString("result", "failed")
                builder.putLong("type", categoryType)
                builder.putString("message", categoryMessage)
                isFailed = true
            } else {
                builder.putString("result", "stop")
                builder.putString("table", categoryTable)
            }
        }

        // If neither result is present, the output holds only time and the work still succeeds.
        builder.putLong("time", System.currentTimeMillis())
        // Success and failure both carry the output Data, so whoever observes the work can read
        // result and message either way.
        return if (isFailed) Result.failure(builder.build()) else Result.success(builder.build())
    }

    companion object {
        const val TAG: String = "Sync-SCloudResultWorker"
    }
}
