package com.samsung.android.app.reminder.model.type;

import com.samsung.android.libcalendar.time.CalendarTime;

import java.util.Calendar;

import functions.ConnectionFunction;

/**
 * Function object that applies the captured CalendarTime to the Calendar argument.
 */
public final class AlarmTimeCalculator implements ConnectionFunction {
    public final CalendarTime calendarTime;

    public AlarmTimeCalculator(CalendarTime calendarTime) {
        this.calendarTime = calendarTime;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Calendar argument throws ClassCastException.
        return AlarmTimeUtils.setTimeFromCalendar(this.calendarTime, (Calendar) obj);
    }
}
