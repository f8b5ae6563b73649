/*
 * Exposes each reminder setting as a string: every constant overrides getValue to read one value
 * from shared preferences, a utility helper or the Room database, converting non-string values
 * with toString, so booleans come back as "true" or "false" and ints as decimal text.
 * SORTING_OPTION and the per-space sortingType map stored types 2 and 3 to 0 and 1, and every
 * sorting value that isValidSortingType rejects is replaced by a default. SPACE_PROPERTIES queries
 * the space_category table and returns a JSON array with the sorting settings of each space.
 */
package com.samsung.android.app.reminder.data.provider

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.MatrixCursor
import androidx.room.RoomDatabase
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.room.ReminderDatabase
import app.reminder.entry.ReminderEntryPoint
import locator.EntryPointLocator
import app.sync.GarroVoUtils
import reminder.data.BooleanConverter
import androidx.sqlite.db.SimpleSQLiteQuery as RawSqlQuery
import app.reminder.util.TrashUtils
import app.util4.AlarmUtils

/**
 * id numbers the settings 0 to 13 in declaration order, so it equals each constant's ordinal.
 */
enum class SettingInfoExtended(val id: Int) {
    SORTING_OPTION(0) {
        override fun getValue(context: Context): String {
            // Adding an empty string leaves the global key sortingType, while SPACE_PROPERTIES
            // appends a space id to the same prefix for per-space values; an unset key reads as 4.
            val settingsInfo: Int =
                GarroVoUtils.getCommonPreferences(
                    context
                ).getInt("sortingType" + "", 4)
            // Sorting types 2 and 3 are reported as 0 and 1
            val i: Int = when (settingsInfo) {
                2 -> 0
                3 -> 1
                else -> settingsInfo
            }
            // After mapping, a value isValidSortingType rejects is reported as 4, e.g. stored 3
            // gives "1" and stored 2 gives "0".
            return (if (BooleanConverter.isValidSortingType(i)) i else 4).toString()
        }
    },
    PREV_SORTING_OPTION(1) {
        override fun getValue(context: Context): String {
            val defaultSortingOption: Int =
                GarroVoUtils.getCommonPreferences(
                    context
                ).getInt("preSortingType" + "", 0)
            // Here 2 and 3 are not remapped; an unset or rejected value is reported as 0.
            return (if (BooleanConverter.isValidSortingType(defaultSortingOption)) defaultSortingOption else 0).toString()
        }
    },

    RINGTONE_IGNORE_SYSTEM_SOUND_PROFILE(2) {
        override fun getValue(context: Context): String {
            return AlarmUtils.isIgnoreSoundSetting(context).toString()
        }
    },
    RINGTONE_VIB_WHEN_SOUND(3) {
        override fun getValue(context: Context): String {
            // Read from its own private preferences file rather than the common preferences; an
            // unset key reads as false.
            return context.getSharedPreferences("ringtone_picker_settings", Context.MODE_PRIVATE)
                .getBoolean("vibrate_when_sound_settings", false).toString()
        }
    },
    RINGTONE_VOLUME(4) {
        override fun getValue(context: Context): String {
            // Same ringtone picker preferences file; an unset volume reads as 11.
            return context.getSharedPreferences("ringtone_picker_settings", Context.MODE_PRIVATE)
                .getInt("current_seek_bar_ringtone_volume", 11).toString()
        }
    },
    NOTIFICATION_TYPE(5) {
        override fun getValue(context: Context): String {
            return AlarmUtils.getNotificationType(context).toString()
        }
    },

    STORAGE_GROUP_ID(6) {
        override fun getValue(context: Context): String {
            // Reports "" when the id read with default LOCAL_GROUP equals LOCAL_GROUP while the
            // group type read is nonzero; otherwise the same id lookup is returned.
            return if (PreferenceUtils.getString(
                    context,
                    "settings_default_storage_group_id",
                    "LOCAL_GROUP"
                ) == "LOCAL_GROUP" && PreferenceUtils.getInt2(
                    0,
                    "settings_default_storage_group_type",
                    context
                ) != 0
            ) {
                ""
            } else {
                PreferenceUtils.getString(
                    context,
                    "settings_default_storage_group_id",
                    "LOCAL_GROUP"
                )
            }
        }
    },
    STORAGE_SPACE_ID(7) {
        override fun getValue(context: Context): String {
            return PreferenceUtils.getString(
                context,
                "settings_default_storage_space_id",
                "LOCAL_SPACE"
            )
        }
    },
    STORAGE_GROUP_TYPE(8) {
        override fun getValue(context: Context): String {
            return PreferenceUtils.getInt2(
                0,
                "settings_default_storage_group_type",
                context
            ).toString()
        }
    },
    PIN_FAVORITES_TO_TOP(9) {
        override fun getValue(context: Context): String {
            return GarroVoUtils.getCommonPreferences(
                context
            ).getBoolean("pin_favorites", false).toString()
        }
    },
    SPACE_PROPERTIES(10) {
        // Returns a JSON array with the sorting preferences of every space
        override fun getValue(context: Context): String {
            val reminderDatabase: ReminderDatabase =
                (EntryPointLocator.get(context, ReminderEntryPoint::class.java) as app.reminder.dispatch2.ReminderComponent).getReminderDatabase()
            reminderDatabase.reminderDao()
            reminderDatabase.cardDataDao()
            reminderDatabase.alarmDao()
            reminderDatabase.spaceCategoryDao()
            reminderDatabase.spaceCategoryStore()
            val spaceOptions = JsonArray()
            val preferences: SharedPreferences =
                GarroVoUtils.getCommonPreferences(
                    context
                )
            val database: RoomDatabase =
                (EntryPointLocator.get(context, ReminderEntryPoint::class.java) as app.reminder.dispatch2.ReminderComponent).getReminderDatabase()
            // One column list drives both the SELECT and the MatrixCursor, so each copied row
            // keeps the query's column order.
            val columns = arrayListOf("space_id", "group_id")
            val groupsToHideStr: String = columns.joinToString(",");
            val newColumns = columns.toTypedArray()
            val filteredCursor = MatrixCursor(newColumns)
            // DISTINCT applies to the space_id and group_id pair, so a space under two groups
            // produces two rows and later two JSON objects with the same space_id; use closes this
            // cursor once its rows are copied.
            database.query(
                RawSqlQuery("SELECT DISTINCT $groupsToHideStr FROM space_category WHERE space_id IS NOT NULL")
            ).use { spaceCategoryCursor: Cursor ->
                while (spaceCategoryCursor.moveToNext()) {
                    val row = filteredCursor.newRow()

                    for (column in newColumns) {
                        row.add(
                            spaceCategoryCursor.getString(
                                spaceCategoryCursor.getColumnIndexOrThrow(
                                    column
                                )
                            )
                        )
                    }
                }
            }
            // The copied rows are read back one at a time, and use closes the MatrixCursor when
            // the loop ends.
            filteredCursor.use {
                while (filteredCursor.moveToNext()) {
                    val cursorColumnNameForSpaceId = "space_id"
                    val row = JsonObject()
                    val spaceId = filteredCursor.getString(
                        filteredCursor.getColumnIndexOrThrow(cursorColumnNameForSpaceId)
                    )
                    row.addProperty("space_id", spaceId)


                    // Per-space key, e.g. space S1 reads sortingTypeS1 with 4 when unset, then
                    // gets the same mapping of 2 to 0 and 3 to 1 and the same fallback to 4 as
                    // SORTING_OPTION.
                    val sortingOption = preferences.getInt("sortingType" + spaceId, 4)
                    val updatedSortingOption = when (sortingOption) {
                        2 -> 0
                        3 -> 1
                        else -> sortingOption
                    }
                    row.addProperty(
                        "sortingType",
                        if (BooleanConverter.isValidSortingType(updatedSortingOption)) updatedSortingOption else 4
                    )

                    // preSortingType is only validated, falling back to 0 as PREV_SORTING_OPTION
                    // does.
                    val preSortingOption =
                        preferences.getInt("preSortingType" + spaceId, 0)
                    row.addProperty(
                        "preSortingType",
                        if (BooleanConverter.isValidSortingType(preSortingOption)) preSortingOption else 0
                    )

                    spaceOptions.add(row)
                }
            }
            // e.g. one space S1 stored with sortingType 3 gives
            // [{"space_id":"S1","sortingType":1,"preSortingType":0}]; no matching rows give "[]".
            return spaceOptions.toString()
        }
    },
    ALL_DAY_ALARM_OFFSET_MIN(11) {
        override fun getValue(context: Context): String {
            return PreferenceUtils.getInt2(-540, "all_day_value", context).toString()
        }
    },
    TRASH_ENABLED(12) {
        override fun getValue(context: Context): String {
            return TrashUtils.isTrashEnabled(context).toString()
        }
    },
    PRESET_PLACE_ENABLE(13) {
        override fun getValue(context: Context): String {
            // Read straight from a named preferences file, not through PreferenceUtils; an unset
            // key reads as true.
            return context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                .getBoolean("settings_place_preset", true).toString()
        }
    };

    abstract fun getValue(context: Context): String;
}
