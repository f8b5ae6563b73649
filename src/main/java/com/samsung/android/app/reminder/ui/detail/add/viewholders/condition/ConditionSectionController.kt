/*
 * Runs the preset menu for time conditions. Each preset becomes an AlarmTime at its next trigger
 * time from PresetUtils and can be matched against a picked time. When an item is bound, the
 * choice is sent to analytics. presetItems, selectedIndex and context come from the base
 * PresetMenuController.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.ViewGroup
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import app.reminder.preset2.PresetUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.ConditionPreset

class ConditionSectionController(group: ViewGroup,
        callback: ConditionPresetCallback
) : PresetMenuController(group, callback) {
    var timeMillis: Long = 0

    override fun createAlarm(preset: ConditionPreset): Alarm {
        return AlarmTime(
                "",
                PresetUtils.getNextTriggerTime(preset)
        )
    }

    /**
     * Reports whether the preset at position matches the given time, and returns false for a
     * position past the last item. With compareDate set, only the dates are compared. Otherwise a
     * TIME_EXACT preset compares only the time of day, and any other preset matches when
     * compareTimeMinutes returns 0.
     */
    override fun onAlarmTimeChanged(position: Int, time: Long, compareDate: Boolean): Boolean {
        val items = presetItems
        if (position > items.size - 1) {
            return false
        }
        val preset = items[position].preset
        val nextTriggerTime = PresetUtils.getNextTriggerTime(preset)
        return if (compareDate) {
            AlarmTimeUtils.compareDates(time, nextTriggerTime)
        } else {
            val presetType = preset.presetType
            if (presetType == ConditionPreset.PresetType.TIME_EXACT) {
                AlarmTimeUtils.compareOnlyTime(time, nextTriggerTime)
            } else {
                AlarmTimeUtils.compareTimeMinutes(time, nextTriggerTime) == 0
            }
        }
    }

    /**
     * Never claims the selected alarm, because it always returns false.
     */
    override fun onAlarmSelected(alarm: Alarm, mode: Int): Boolean {
        return false
    }

    /**
     * A selected index of 1 counts as relative and any other index as exact. Location items (type
     * 2) log their own event and return here. Every other item logs a bucket number from 1 to 5 as
     * text.
     */
    override fun bindItem(item: ConditionItem, screenId: Int) {
        val isRelative = selectedIndex == 1
        val type: Int
        val itemType = item.type
        val ctx = context
        if (itemType == 2) {
            AnalyticsHelper.logEvent(
                    ctx,
                    screenId,
                    if (isRelative) R.string.event_preset_type_condition_relative_select_location else R.string.event_preset_type_condition_exact_select_location,
                    null,
                    null
            )
            return
        }
        val eventId = if (isRelative) R.string.event_preset_type_condition_relative_select else R.string.event_preset_type_condition_exact_select
        if (isRelative) {
            val preset = item.preset
            val presetType = preset.presetType
            val allDayDays = ConditionPreset.PresetType.ALL_DAY_DAYS
            // ALL_DAY_DAYS with day 1 gives 1 and with day 3 gives 2. ALL_DAY_WEEKS with week 1
            // gives 3, ALL_DAY_MONTHS with month 1 gives 4, and every other preset gives 5.
            type =
                if (presetType != allDayDays || preset.day != 1) {
                    if (preset.presetType == allDayDays && preset.day == 3) {
                        2
                    } else if (preset.presetType == ConditionPreset.PresetType.ALL_DAY_WEEKS && preset.week == 1) {
                        3
                    } else if (preset.presetType == ConditionPreset.PresetType.ALL_DAY_MONTHS && preset.month == 1) {
                        4
                    } else {
                        5
                    }
                } else {
                    1
                }
        } else {
            val preset = item.preset
            // HOURS with hour 1 gives 1. TIME_EXACT at hour 7, 15 or 22 gives 2, 3 or 4, and
            // everything else gives 5. For example, an exact preset at hour 15 is logged as "3".
            type = if (preset.presetType != ConditionPreset.PresetType.HOURS || preset.hour != 1) {
                if (preset.presetType == ConditionPreset.PresetType.TIME_EXACT) {
                    val hour = preset.hour
                    if (hour == 7) {
                        2
                    } else if (hour == 15) {
                        3
                    } else if (hour == 22) {
                        4
                    } else {
                        5
                    }
                } else {
                    5
                }
            } else {
                1
            }
        }
        AnalyticsHelper.logEventOptional(
                ctx,
                screenId,
                eventId,
                type.toString(),
                16
        )
    }
}
