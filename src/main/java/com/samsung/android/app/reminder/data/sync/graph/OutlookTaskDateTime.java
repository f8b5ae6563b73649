/*
 * Holds a date-time string without a zone suffix, plus a time zone ID, and converts to and from
 * epoch milliseconds in that zone. The constructor always formats in UTC, because the field
 * initializer sets timeZone before the constructor body runs.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OutlookTaskDateTime {
    @Expose
    public String dateTime;
    @Expose
    public String timeZone = "UTC";

    public OutlookTaskDateTime(long dateMillis) {
        setDateTime(dateMillis);
    }

    private void setDateTime(long dataMillis) {
        Date d = new Date(dataMillis);
        // SSSSSS formats milliseconds padded to six places, so 250 ms is written as ".000250", and
        // getDateTimeInMillis reads that back as 250 ms.
        SimpleDateFormat sdf = Injection.newSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        dateTime = sdf.format(d);
    }

    public long getDateTimeInMillis() {
        SimpleDateFormat sdf = Injection.newSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.ENGLISH);
        // An unknown zone ID makes TimeZone.getTimeZone fall back to GMT rather than fail.
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));

        try {
            // A null dateTime throws inside the try block, and the method returns 0.
            Date date = sdf.parse(dateTime);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Puts formatter creation behind a static method, so both conversions build their formatters
     * in one place.
     */
    public static class Injection {
        public static SimpleDateFormat newSimpleDateFormat(String pattern, Locale locale) {
            return new SimpleDateFormat(pattern, locale);
        }
    }
}
