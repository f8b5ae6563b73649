/*
 * Holds mutable reminder tallies that callers fill in; each starts at zero. Other counts are
 * derived from them by subtraction and addition every time they are read. Because the derived
 * values are getters, they always track the current counters. The generated equals, hashCode and
 * copy use only the constructor properties, so the derived values play no part in them. toString
 * prints a fixed selection of stored and derived values on one line.
 */
package com.samsung.android.app.reminder.model.type

data class StatusLoggerReminderCountData(
    var totalReminderCount: Int = 0,
    var completedReminderCount: Int = 0,
    var favoriteReminderCount: Int = 0,
    var upcommingReminderCount: Int = 0,
    var timeAlarmReminderCount: Int = 0,
    var placeAlarmReminderCount: Int = 0,
    var overduePlaceAlarmReminderCount: Int = 0,
    var allDayReminderCount: Int = 0,
    var pastAllDayReminderCount: Int = 0,
    var noAlarmReminderCount: Int = 0,
    var totalSharedReminderCount: Int = 0,
    var notCompletedSharedReminderCount: Int = 0,
    var totalMSReminderCount: Int = 0,
    var notCompletedMSReminderCount: Int = 0,
    var todayReminderCount: Int = 0,
    var totalTodayReminderCount: Int = 0,
    var scheduledReminderCount: Int = 0
) {

    /**
     * Recomputed on each read with no clamping, so it goes negative if allDayReminderCount exceeds
     * noAlarmReminderCount; for example 5 no-alarm and 2 all-day give 3.
     */
    val noAlarmNoAllDayReminderCount: Int
        get() = this.noAlarmReminderCount - this.allDayReminderCount
    /**
     * Example: 12 total and 4 completed give 8; this is plain Int arithmetic, so a completed count
     * above the total yields a negative value.
     */
    val notCompletedReminderCount: Int
        get() = this.totalReminderCount - this.completedReminderCount
    /**
     * Time alarms not counted as upcoming, plus overdue place alarms, plus past all-day reminders;
     * for example timeAlarm 10, upcoming 6, overduePlace 1 and pastAllDay 2 give 4 + 1 + 2 = 7.
     */
    val overdueAlarmReminderCount: Int
        get() = (this.timeAlarmReminderCount -
                this.upcommingReminderCount) + this.overduePlaceAlarmReminderCount +
                this.pastAllDayReminderCount
    val timeAlarmAllDayReminderCount: Int
        get() = this.timeAlarmReminderCount + this.allDayReminderCount


    /**
     * Reads every printed value into a local first, so each derived getter runs once, then appends
     * them in a fixed order under the label StatusLoggerCountData; totalTodayReminderCount,
     * scheduledReminderCount, noAlarmNoAllDayReminderCount and timeAlarmAllDayReminderCount do not
     * appear in the output.
     */
    override fun toString(): String {
        val totalReminderCount = this.totalReminderCount
        val completedReminderCount = this.completedReminderCount
        val notCompletedReminderCount = this.notCompletedReminderCount
        val favoriteReminderCount = this.favoriteReminderCount
        val upcommingReminderCount = this.upcommingReminderCount
        val timeAlarmReminderCount = this.timeAlarmReminderCount
        val placeAlarmReminderCount = this.placeAlarmReminderCount
        val overdueAlarmReminderCount = this.overdueAlarmReminderCount
        val allDayReminderCount = this.allDayReminderCount
        val pastAllDayReminderCount = this.pastAllDayReminderCount
        val noAlarmReminderCount = this.noAlarmReminderCount
        val totalSharedReminderCount = this.totalSharedReminderCount
        val notCompletedSharedReminderCount = this.notCompletedSharedReminderCount
        val totalMSReminderCount = this.totalMSReminderCount
        val notCompletedMSReminderCount = this.notCompletedMSReminderCount
        val todayReminderCount = this.todayReminderCount

        val sb = StringBuilder()
        sb.append("StatusLoggerCountData{totalReminderCount=")
        sb.append(totalReminderCount)
        sb.append(", completedReminderCount=")
        sb.append(completedReminderCount)
        sb.append(", notCompletedReminderCount=")
        sb.append(notCompletedReminderCount)
        sb.append(", favoriteReminderCount=")
        sb.append(favoriteReminderCount)
        sb.append(", upcommingReminderCount=")
        sb.append(upcommingReminderCount)
        sb.append(", timeAlarmReminderCount=")
        sb.append(timeAlarmReminderCount)
        sb.append(", placeAlarmReminderCount=")
        sb.append(placeAlarmReminderCount)
        sb.append(", overdueAlarmReminderCount=")
        sb.append(overdueAlarmReminderCount)
        sb.append(", allDayReminderCount=")
        sb.append(allDayReminderCount)
        sb.append(", pastAllDayReminderCount=")
        sb.append(pastAllDayReminderCount)
        sb.append(", noAlarmReminderCount=")
        sb.append(noAlarmReminderCount)
        sb.append(", totalSharedReminderCount=")
        sb.append(totalSharedReminderCount)
        sb.append(", notCompletedSharedReminderCount=")
        sb.append(notCompletedSharedReminderCount)
        sb.append(", totalMSReminderCount=")
        sb.append(totalMSReminderCount)
        sb.append(", notCompletedMSReminderCount=")
        sb.append(notCompletedMSReminderCount)
        sb.append(", todayReminderCount=")
        sb.append(todayReminderCount)
        sb.append("}")
        return sb.toString()
    }

}
