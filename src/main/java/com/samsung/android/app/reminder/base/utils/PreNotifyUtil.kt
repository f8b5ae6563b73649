/*
 * Maps a reminder's PreNotify offset and unit to a numbered alert type and back. Timed reminders
 * use types 1 to 4 for 10 minutes, 15 minutes, 1 hour and 1 day, and type 5 for anything else. For
 * all-day reminders, the result depends on whether the stored "all_day_value" equals -9999.
 * createPreNotify returns null for the type that matchesPreNotifyType accepts.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.Context
import com.samsung.android.app.reminder.model.type.PreNotify

object PreNotifyUtil {

    @JvmStatic
    fun getPreNotifyType(context: Context, preNotify: PreNotify?, isAllDay: Boolean): Int {
        // A missing PreNotify, or an empty unit with offset 0, gives type 0.
        if (preNotify == null || (preNotify.unit == "" && preNotify.offset == 0)) {
            return 0
        }
        if (!isAllDay) {
            val unit = preNotify.unit
            // A one-letter string's hashCode is its character code, so 100, 104 and 109 select
            // "d", "h" and "m". Each branch checks the string again, and anything unmatched ends
            // at 5.
            when (unit.hashCode()) {
                100 -> if (unit == "d" && preNotify.offset == 1) return 4
                104 -> if (unit == "h" && preNotify.offset == 1) return 3
                109 -> if (unit == "m") {
                    val offset = preNotify.offset
                    if (offset == 10) return 1
                    if (offset == 15) return 2
                }
            }
            return 5
        }
        // For all-day reminders, the -9999 marker gives 1, a set exactTime gives 3, 1 day gives 1,
        // 1 week gives 2 and anything else gives 3.
        if (isAllDayValueUnset(context)) {
            return 1
        }
        if (preNotify.exactTime != null) {
            return 3
        }
        val unit = preNotify.unit
        if (unit == "d") {
            return if (preNotify.offset == 1) 1 else 3
        }
        return if (unit != "w" || preNotify.offset != 1) 3 else 2
    }

    @JvmStatic
    fun isAllDayValueUnset(context: Context): Boolean {
        return PreferenceUtils.getInt2(-540, "all_day_value", context) == -9999
    }

    @JvmStatic
    fun matchesPreNotifyType(context: Context, preNotifyType: Int, isAllDay: Boolean): Boolean {
        return if (isAllDay) {
            if (isAllDayValueUnset(context)) {
                1 == preNotifyType
            } else {
                3 == preNotifyType
            }
        } else {
            5 == preNotifyType
        }
    }

    /**
     * Returns null for every all-day type while the stored value is -9999.
     */
    @JvmStatic
    fun createPreNotify(context: Context, preNotifyType: Int, isAllDay: Boolean): PreNotify? {
        if (isAllDay) {
            if (!isAllDayValueUnset(context)) {
                if (preNotifyType == 1) return PreNotify(1, "d")
                if (preNotifyType == 2) return PreNotify(1, "w")
            }
        } else {
            if (preNotifyType == 1) return PreNotify(10, "m")
            if (preNotifyType == 2) return PreNotify(15, "m")
            if (preNotifyType == 3) return PreNotify(1, "h")
            if (preNotifyType == 4) return PreNotify(1, "d")
        }
        return null
    }
}
