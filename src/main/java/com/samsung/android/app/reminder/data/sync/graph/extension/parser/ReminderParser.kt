/*
 * Encodes a reminder's event type, item color and type-3 content text into a Base64 "'|key|'value"
 * string for the extension's reminder field, and decodes it back onto an existing Reminder.
 * Decoding splits on "'|" and then on "|'", keeps two-part pieces and passes each to
 * applyReminderField. That method updates only event type and item color, so the utterance is
 * written but never read back.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import android.text.TextUtils
import android.util.Base64
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.Arrays

class ReminderParser : ExtensionParser {
    companion object {
        private const val TAG = "ReminderParser"

        private fun splitFields(text: String): Array<String> {
            return text.split("'|").toTypedArray()
        }

        @JvmStatic
        fun isKeyValuePair(keyValue: Array<String>): Boolean {
            return keyValue.size == 2
        }

        @JvmStatic
        fun applyReminderField(reminder: Reminder, keyValue: Array<String>) {
            val key = keyValue[0]
            val value = keyValue[1]
            try {
                when (key) {
                    "utterance" -> {
                    }
                    "event_type" -> if (reminder.eventType != 4 && value.toInt() != 4) {
                        reminder.eventType = value.toInt()
                    }
                    "item_color" -> reminder.itemColor = value.toInt()
                }
            } catch (exception: NumberFormatException) {
                GraphLogger.e(TAG, "Error on reminder parser [$key]: $exception")
            }
        }
    }

    override fun parseToExtension(extension: OutlookExtensionReminder, reminder: Reminder) {
        // For event type 1, color 3 and no type-3 text, this builds
        // "'|event_type|'1'|item_color|'3'|utterance|'".
        val builder = StringBuilder("'|event_type|'")
        builder.append(reminder.eventType)
        builder.append("'|item_color|'")
        builder.append(reminder.itemColor)
        builder.append("'|utterance|'")
        val contents = reminder.getContentsByType(3)
        if (contents != null && !TextUtils.isEmpty(contents.text)) {
            builder.append(contents.text)
        }

        val data = builder.toString()
        // Only whether the title and the data are empty is logged, not their text.
        GraphLogger.secI(TAG, "Encode Reminder(${reminder.title?.isEmpty()}): ${data.isEmpty()}")

        extension.reminder = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    override fun parseToModel(extension: OutlookExtensionReminder, reminder: Reminder) {
        val extensionReminder = extension.reminder
        // A null or empty value leaves the reminder untouched.
        if (extensionReminder.isNullOrEmpty()) {
            return
        }

        // Removes literal backslash-n pairs, not newline characters, before Base64 decoding.
        val extensionReminderValid = if (extensionReminder.contains("\\n")) {
            extensionReminder.replace("\\n", "")
        } else {
            extensionReminder
        }
        val decodedText = Base64.decode(extensionReminderValid, Base64.NO_WRAP)
        val reminderString = String(decodedText, Charsets.UTF_8)

        val reminderKeyValueList = splitFields(reminderString)
        GraphLogger.secI(TAG, "Decode Reminder(${reminder.title?.isEmpty()}): ${reminderKeyValueList.size}")
        Arrays.stream(reminderKeyValueList)
            .map { text: String -> text.split("|'").toTypedArray() }
            .filter { keyValue: Array<String> -> isKeyValuePair(keyValue) }
            .forEach { keyValue: Array<String> -> applyReminderField(reminder, keyValue) }
    }
}
