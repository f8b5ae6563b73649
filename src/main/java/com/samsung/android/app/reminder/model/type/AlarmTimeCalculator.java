/*
 * Kotlin function object bound to one CalendarTime; each invoke passes that CalendarTime and the
 * given Calendar to AlarmTimeUtils.setTimeFromCalendar, then returns Unit.
 */
package com.samsung.android.app.reminder.model.type;

import com.samsung.android.libcalendar.time.CalendarTime;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;
public final class AlarmTimeCalculator implements Function1 {
    public final CalendarTime calendarTime;

    public AlarmTimeCalculator(CalendarTime calendarTime) {
        this.calendarTime = calendarTime;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Calendar, otherwise the cast throws ClassCastException.
        AlarmTimeUtils.setTimeFromCalendar(this.calendarTime, (Calendar) obj);
        return kotlin.Unit.INSTANCE;
    }
}
