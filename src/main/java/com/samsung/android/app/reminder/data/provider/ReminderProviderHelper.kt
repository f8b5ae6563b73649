/*
 * Static helpers for the reminder content provider; the private constructor keeps the class from
 * being instantiated. getTableName and getIdSelection read the same ReminderUriMatchers codes:
 * paired codes from 201 to 222 name one table, and the even code of each pair is the single-row
 * form that gets an _id filter. grantPermissions walks every row of a result cursor and hands five
 * path columns to grantFilePermission, which grants read access on each non-empty value.
 * resetNotificationFields and clearActiveSnooze work on incoming ContentValues, and the second
 * also touches notifications and the snooze alarm.
 */
package com.samsung.android.app.reminder.data.provider

import app.alarm.EventManager as ProviderEventManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.MatrixCursor
import android.net.Uri
import android.text.TextUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import imageutil.ImageUtils
import logging.Logger

class ReminderProviderHelper private constructor() {
    companion object {
        /**
         * Returns a table name needs to be used for querying.
         * @param uri content uri
         * @return Table Name
         */
        @JvmStatic
        fun getTableName(uri: Uri): String {
            // Any code not listed here falls through to the empty string below, so callers receive
            // "" for an unknown uri.
            when (ReminderUriMatchers.URI_MATCHER.match(uri)) {
                201, 202 -> return "reminder"
                203, 204 -> return "contents"
                205, 206 -> return "card_data"
                207, 208 -> return "alarm_event"
                209, 210 -> return "location_event"
                211, 212 -> return "occasion_event"
                213, 214 -> return "attached_file"
                215, 216 -> return "dates"
                217, 218 -> return "space_category"
                219, 220 -> return "group_share"
                221, 222 -> return "sync_dirty_field"
                // Code 223 yields a derived table aliased as reminder, so SQL written against the
                // reminder name runs on view_reminder_time rows.
                223 -> return "(SELECT * FROM view_reminder_time) AS reminder"
                226 -> return "view_search"
                227 -> return "reminder_trash"
                228 -> return "condition_preset"
            }
            return ""
        }

        /**
         * @param uri Used uri for query the table name.
         * @param selection argument for querying.
         * @return selection
         */
        @JvmStatic
        fun getIdSelection(uri: Uri, selection: String?): String? {
            // A null selection is handled as an empty string, so single-row uris still get the id
            // filter.
            if (selection == null) {
                return getIdSelection(uri, "")
            }
            when (ReminderUriMatchers.URI_MATCHER.match(uri)) {
                // In these single-row uris the second path segment is the row id, e.g.
                // .../reminder/42 with selection "deleted = 0" gives "deleted = 0 AND _id = '42'";
                // sqlEscapeString quotes the id and doubles any embedded quote.
                202, 204, 206, 208, 210, 212, 214, 216, 218, 220, 222 -> {
                    val queryId: String = "_id = " + DatabaseUtils.sqlEscapeString(uri.pathSegments[1])
                    return if (!TextUtils.isEmpty(selection)) selection + " AND " + queryId else queryId
                }
                else -> {
                    Logger.logInfo(
                        "ReminderProviderUtils",
                        "[getIdSelection] uri match failed: $selection",
                    )
                }
            }
            // Any other uri returns the selection unchanged, which is "" rather than null when
            // null was passed.
            return selection
        }

        /**
         * Grants the given package read access to the file uris stored in each row of the cursor.
         */
        @JvmStatic
        fun grantPermissions(context: Context, cursor: MatrixCursor?, packageName: String?) {
            val rowCursor: MatrixCursor? = cursor
            // A null cursor is only logged, and nothing is granted.
            if (rowCursor == null) {
                Logger.logError("ReminderProviderUtils", "grantPermissions: cursor is null")
            } else {
                // moveToFirst followed by moveToPrevious parks the cursor before row 0, so the
                // loop's first moveToNext reads row 0 and an empty cursor skips the loop.
                rowCursor.moveToFirst()
                rowCursor.moveToPrevious()
                while (rowCursor.moveToNext()) {
                    grantFilePermission(
                        context,
                        rowCursor as Cursor,
                        packageName,
                        "list_item_thumb_path",
                    )
                    grantFilePermission(context, rowCursor, packageName, "thumbnail_path")
                    grantFilePermission(context, rowCursor, packageName, "app_card_info_3")
                    grantFilePermission(
                        context,
                        rowCursor,
                        packageName,
                        "original_image_path",
                    )
                    grantFilePermission(context, rowCursor, packageName, "suggest_icon_1")
                }
                // Parks the cursor before row 0 again, so whoever reads it next starts from the
                // first row.
                rowCursor.moveToFirst()
                rowCursor.moveToPrevious()
            }
        }

        /**
         * Puts default repeat, sound, alert and notify types where needed
         * and clears the snooze, dismissed and notification times.
         */
        @JvmStatic
        fun resetNotificationFields(values: ContentValues) {
            val mask: Long = 0L
            val default: Int = 0
            if (ImageUtils.isNegativeInt(values, "repeat_type")) {
                values.put("repeat_type", default)
            }
            if (ImageUtils.isNegativeInt(values, "sound_type")) {
                values.put("sound_type", default)
            }
            // Unlike the other three types, alert_type is set to 16 rather than 0.
            if (ImageUtils.isNegativeInt(values, "alert_type")) {
                values.put("alert_type", 16)
            }
            if (ImageUtils.isNegativeInt(values, "notify_type")) {
                values.put("notify_type", default)
            }
            // These three times are reset to 0 on every call, whatever values came in.
            values.put("snooze_time", mask)
            values.put("time_dismissed", mask)
            values.put("notification_time", mask)
        }

        /**
         * When the snooze time lies in the future, shows the reminder's silent notification
         * and sets the next snooze alarm.
         */
        @JvmStatic
        fun clearActiveSnooze(
            context: Context,
            values: ContentValues,
            eventManager: ProviderEventManager,
        ) {
            val snoozeTime: Long? = values.getAsLong("snooze_time")
            // A missing snooze_time becomes Long.MIN_VALUE, which never exceeds the current time,
            // so only a snooze time strictly in the future acts; e.g. now plus 60000 ms shows the
            // notification and sets the alarm.
            if ((if (snoozeTime != null) snoozeTime else Long.MIN_VALUE) > System.currentTimeMillis()) {
                val uuid: String? = values.getAsString("uuid")
                // The uuid column is used when present and non-empty, otherwise reminder_uuid.
                NotificationUtils.showSilentNotification(
                    context,
                    if (TextUtils.isEmpty(uuid)) values.getAsString("reminder_uuid") else uuid,
                )
                eventManager.setNextSnoozeAlarm()
            }
        }

        /**
         * Reads columnName from the cursor's current row, parses it as a uri and grants
         * packageName read permission on it; a missing column (getColumnIndex gives -1) or an
         * empty value grants nothing.
         */
        @JvmStatic
        fun grantFilePermission(context: Context, cursor: Cursor?, packageName: String?, columnName: String) {
            val rowCursor: Cursor? = cursor
            if (rowCursor == null) {
                Logger.logError("ReminderProviderUtils", "grantFilePermission: cursor is null")
            } else {
                val column_index: Int = rowCursor.getColumnIndex(columnName)
                if (column_index > 0) {
                    val filepath: String? = rowCursor.getString(column_index)
                    if (!TextUtils.isEmpty(filepath)) {
                        context.grantUriPermission(
                            packageName,
                            Uri.parse(filepath),
                            Intent.FLAG_GRANT_READ_URI_PERMISSION,
                        )
                    }
                }
            }
        }
    }
}
