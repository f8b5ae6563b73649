/*
 * Converts a reminder's dates to and from a Base64 text in the extension's all-day field, using
 * the same entry format as the alert payload with all_day, start_time and end_time keys. Decoding
 * builds a new Dates object, calls activateDatesInfo on it and replaces the reminder's dates. It
 * does this only for reminders that have no time alarm.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.AllDay.ALL_DAY;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.AllDay.END_TIME;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.AllDay.START_TIME;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Extension.KEY_VALUE_DELIMITER;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Extension.REG_KEY_VALUE_DELIMITER;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Extension.REG_SET_DELIMITER;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Extension.SET_DELIMITER;

import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class AllDayParser implements ExtensionParser {

    private static final String TAG = "AllDayParser";

    @Override
    public void parseToExtension(OutlookExtensionReminder outlookExtension, Reminder reminder) {
        // With no dates the buffer stays empty, and an encoded empty payload is still written.
        StringBuilder builder = new StringBuilder();
        Dates dates = reminder.getDates();
        if (dates != null) {
            // all_day is appended in StringBuilder's text form of the value. Decoding treats only
            // the exact text true as all-day and any other value as false.
            builder.append(SET_DELIMITER)
                    .append(ALL_DAY)
                    .append(KEY_VALUE_DELIMITER)
                    .append(dates.getAllDay())
                    .append(SET_DELIMITER)
                    .append(START_TIME)
                    .append(KEY_VALUE_DELIMITER);
            // A zero time is written as an empty value, for example '|start_time|' followed by the
            // next entry. Decoding drops that entry, so setStartTime is not called and the new
            // Dates keeps whatever start time it was created with.
            if (dates.getStartTime() != 0L) {
                builder.append(dates.getStartTime());
            }
            builder.append(SET_DELIMITER)
                    .append(END_TIME)
                    .append(KEY_VALUE_DELIMITER);
            if (dates.getEndTime() != 0L) {
                builder.append(dates.getEndTime());
            }
        }

        String entries = builder.toString();
        GraphLogger.secI(TAG, "Encode AllDay: " + TextUtils.isEmpty(entries));
        outlookExtension.setAllDay(Base64.encodeToString(entries.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP));
    }

    @Override
    public void parseToModel(OutlookExtensionReminder outlookExtension, Reminder reminder) {
        String allDay = outlookExtension.getAllDay();
        // Reminders with a time alarm keep their dates. The check reads the alarm time as already
        // set on the reminder, so whatever assigns it has to run before this parser for the skip
        // to apply.
        if (TextUtils.isEmpty(allDay) || reminder.getAlarmTime() != null) {
            return;
        }

        Dates dates = new Dates();
        byte[] decodeData = Base64.decode(allDay, Base64.NO_WRAP);
        String rawAllDay = new String(decodeData, StandardCharsets.UTF_8);
        String[] entries = rawAllDay.split(REG_SET_DELIMITER);
        GraphLogger.secI(TAG, "Decode AllDay: " + entries.length);
        Arrays.stream(entries)
                .map(AllDayParser::splitEntries)
                .filter(AllDayParser::isPair)
                .forEach(entry -> {
                    String key = entry[0];
                    String value = entry[1];
                    try {
                        switch (key) {
                            case ALL_DAY:
                                dates.setAllDay("true".equals(value));
                                break;
                            case START_TIME:
                                // A value that is not a number is logged and skipped, leaving the
                                // other keys in effect.
                                dates.setStartTime(Long.parseLong(value));
                                break;
                            case END_TIME:
                                dates.setEndTime(Long.parseLong(value));
                                break;
                            default:
                                break;
                        }
                    } catch (NumberFormatException exception) {
                        GraphLogger.e(TAG, "Error on all day parser [" + key + "]: " + exception);
                    }
                });
        dates.activateDatesInfo();
        // A completed reminder gets event status 3 on its new dates, whatever the payload held.
        if (reminder.isCompleted()) {
            dates.setEventStatus(3);
        }
        // The whole Dates object is replaced, so date fields absent from this payload do not carry
        // over from the old one.
        reminder.setDates(dates);
    }

    static String[] splitEntries(String allDay) {
        return allDay.split(REG_KEY_VALUE_DELIMITER);
    }

    static boolean isPair(String[] entry) {
        return entry.length == 2;
    }
}
