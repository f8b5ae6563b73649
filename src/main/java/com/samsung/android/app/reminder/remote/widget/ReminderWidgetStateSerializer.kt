/*
 * Converts a widget's state to and from bytes for DataStore as two Gson JSON parts, the data view
 * and the reminder list, joined by a fixed separator. readFrom falls back to the default state on
 * empty, malformed or unreadable input, while writeTo rethrows any failure to its caller.
 */
package com.samsung.android.app.reminder.remote.widget

import androidx.datastore.core.Serializer
import app.log2.AppLogger
import moneta.parcel.ErrorLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetDataView
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetState
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.concurrent.CancellationException

class ReminderWidgetStateSerializer : Serializer<ReminderWidgetState> {

    override val defaultValue: ReminderWidgetState = ReminderWidgetState()

    override suspend fun readFrom(input: InputStream): ReminderWidgetState {
        try {
            val content = String(input.readBytes(), Charsets.UTF_8)
            // An empty file yields a new default state.
            if (content.isEmpty()) {
                return ReminderWidgetState()
            }

            val parts = content.split("-|AND|-")
            // A state with no reminders is written as the data view JSON plus the separator with
            // nothing after it; split keeps the trailing empty part, so it reads back as two parts
            // with an empty reminder list.
            if (parts.size == 2) {
                val gson = Gson()
                val dataView = if (parts[0].isEmpty()) ReminderWidgetDataView() else gson.fromJson(parts[0], ReminderWidgetDataView::class.java)
                // TypeToken keeps the element type so that Gson builds ReminderWidgetItem objects,
                // not maps.
                val remindersView = if (parts[1].isEmpty()) ArrayList<ReminderWidgetItem>() else gson.fromJson<ArrayList<ReminderWidgetItem>>(parts[1], object : TypeToken<ArrayList<ReminderWidgetItem>>() {}.type)
                return ReminderWidgetState(dataView, remindersView)
            } else {
                AppLogger.logError(ReminderWidgetStateDefinition.Companion.TAG, "readFrom Invalid JSON format: ${parts.size}")
                return defaultValue
            }
        } catch (e: CancellationException) {
            ErrorLogger.logError("readFrom CancellationException: ", e.message, ReminderWidgetStateDefinition.Companion.TAG)
            throw e
        } catch (e: Exception) {
            // Any other failure, such as bad JSON, is logged and the default state returned, so a
            // corrupt file does not stop the read.
            ErrorLogger.logError("readFrom Exception: ", e.message, ReminderWidgetStateDefinition.Companion.TAG)
            return defaultValue
        }
    }

    override suspend fun writeTo(t: ReminderWidgetState, output: OutputStream) {
        try {
            val gson = Gson()
            // Empty reminders are written as nothing, which readFrom reads back as an empty list.
            val remindersJson = if (t.reminders.isEmpty()) "" else gson.toJson(t.reminders)
            val widgetJson = "${gson.toJson(t.dataView)}-|AND|-$remindersJson"
            output.write(widgetJson.toByteArray(Charsets.UTF_8))
        } catch (e: CancellationException) {
            ErrorLogger.logError("writeTo CancellationException: ", e.message, ReminderWidgetStateDefinition.Companion.TAG)
            throw e
        } catch (e: Exception) {
            ErrorLogger.logError("writeTo Exception: ", e.message, ReminderWidgetStateDefinition.Companion.TAG)
            throw e
        }
    }
}
