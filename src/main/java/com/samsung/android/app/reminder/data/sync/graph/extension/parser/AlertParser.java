/*
 * Converts a reminder's time, place and occasion alarms to and from one Base64 text held in the
 * extension's alert field. Encoding appends key-value entries for each alarm that is set, in that
 * order, and encodes the UTF-8 bytes. Decoding splits the text back into entries and fills a fresh
 * place alarm and a fresh occasion alarm together, with shared keys going to both. It then
 * attaches one of them, or only the alert type, depending on the reminder's event type. Entries
 * with bad numbers are logged and skipped one at a time.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Alert.*;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Extension.KEY_VALUE_DELIMITER;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Extension.REG_KEY_VALUE_DELIMITER;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Extension.REG_SET_DELIMITER;
import static com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionContract.Extension.SET_DELIMITER;

import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

class AlertParser implements ExtensionParser {

    private static final String TAG = "ExtensionParser";

    @Override
    public void parseToExtension(OutlookExtensionReminder outlookExtension, Reminder reminder) {
        // Event type 0 writes an encoded empty payload instead of entries, so no alarm data is
        // carried for such a reminder.
        if (reminder.getEventType() == 0) {
            outlookExtension.setAlert(Base64.encodeToString("".getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP));
            return;
        }

        // All three builders append to the same buffer. When more than one alarm is set,
        // alert_type and the duration keys appear again, and on decoding the last occurrence wins.
        StringBuilder builder = new StringBuilder();
        buildAlarmTime(reminder, builder);
        buildAlarmPlace(reminder, builder);
        buildAlarmOccasion(reminder, builder);

        String entries = builder.toString();
        // Logs only whether the payload is empty, not its content.
        GraphLogger.secI(TAG, "Encode Alert: " + TextUtils.isEmpty(entries));
        outlookExtension.setAlert(Base64.encodeToString(
                entries.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /**
     * A time alarm contributes only its alert type; its other fields are not part of this payload.
     */
    private void buildAlarmTime(Reminder reminder, StringBuilder builder) {
        Alarm alarmTime = reminder.getAlarmTime();
        if (alarmTime != null) {
            buildAlertType(builder, alarmTime.getAlertType());
        }
    }

    private void buildAlarmPlace(Reminder reminder, StringBuilder builder) {
        AlarmPlace alarmPlace = reminder.getAlarmPlace();
        if (alarmPlace != null) {
            // base
            buildAlertTypeAndEventStatus(builder, alarmPlace.getAlertType(),
                    alarmPlace.getEventStatus());
            // transition type
            builder.append(SET_DELIMITER)
                    .append(LOCATION_TRANSITION_TYPE)
                    .append(KEY_VALUE_DELIMITER)
                    .append(alarmPlace.getTransitionType());
            // location
            builder.append(SET_DELIMITER)
                    .append(LOCATION_LATITUDE)
                    .append(KEY_VALUE_DELIMITER)
                    .append(alarmPlace.getLatitude());
            // Latitude, longitude and radius are written in Java's default text form for the
            // number, which Double.parseDouble reads back.
            builder.append(SET_DELIMITER)
                    .append(LOCATION_LONGITUDE)
                    .append(KEY_VALUE_DELIMITER)
                    .append(alarmPlace.getLongitude());
            builder.append(SET_DELIMITER)
                    .append(LOCATION_ADDRESS)
                    .append(KEY_VALUE_DELIMITER);
            // An empty or null address leaves the value blank, for example '|location_address|'
            // followed directly by the next entry. On decoding, such an entry splits into one part
            // and is dropped, so the address is not set.
            if (!TextUtils.isEmpty(alarmPlace.getAddress())) {
                builder.append(alarmPlace.getAddress());
            }
            builder.append(SET_DELIMITER)
                    .append(LOCATION_PLACE_OF_INTEREST)
                    .append(KEY_VALUE_DELIMITER);
            if (!TextUtils.isEmpty(alarmPlace.getPlaceOfInterest())) {
                builder.append(alarmPlace.getPlaceOfInterest());
            }
            builder.append(SET_DELIMITER)
                    .append(LOCATION_REPEAT_TYPE)
                    .append(KEY_VALUE_DELIMITER)
                    .append(alarmPlace.getRepeatType());
            builder.append(SET_DELIMITER)
                    .append(LOCATION_LOCALITY)
                    .append(KEY_VALUE_DELIMITER);
            if (!TextUtils.isEmpty(alarmPlace.getLocality())) {
                builder.append(alarmPlace.getLocality());
            }
            builder.append(SET_DELIMITER)
                    .append(LOCATION_RADIUS)
                    .append(KEY_VALUE_DELIMITER)
                    .append(alarmPlace.getRadius());
            // date
            buildDuringOption(builder, alarmPlace.getDuringOptionStartTime(),
                    alarmPlace.getDuringOptionEndTime());
        }
    }

    /**
     * Occasion entries mirror the place ones: the shared alert type and status come first, then
     * the occasion keys, then the duration pair.
     */
    private void buildAlarmOccasion(Reminder reminder, StringBuilder builder) {
        AlarmOccasion occasion = reminder.getAlarmOccasion();
        if (occasion != null) {
            buildAlertTypeAndEventStatus(builder, occasion.getAlertType(),
                    occasion.getEventStatus());
            builder.append(SET_DELIMITER)
                    .append(OCCASION_TYPE)
                    .append(KEY_VALUE_DELIMITER)
                    .append(occasion.getOccasionType());
            builder.append(SET_DELIMITER)
                    .append(OCCASION_EVENT_TYPE)
                    .append(KEY_VALUE_DELIMITER)
                    .append(occasion.getOccasionEventType());
            builder.append(SET_DELIMITER)
                    .append(OCCASION_EVENT_REPEAT_TYPE)
                    .append(KEY_VALUE_DELIMITER)
                    .append(occasion.getRepeatType());
            builder.append(SET_DELIMITER)
                    .append(OCCASION_NAME)
                    .append(KEY_VALUE_DELIMITER);
            // Text values are appended raw, so a value containing either delimiter does not
            // survive decoding intact.
            if (!TextUtils.isEmpty(occasion.getOccasionName())) {
                builder.append(occasion.getOccasionName());
            }
            builder.append(SET_DELIMITER)
                    .append(OCCASION_INFO_1)
                    .append(KEY_VALUE_DELIMITER);
            if (!TextUtils.isEmpty(occasion.getOccasionInfo1())) {
                builder.append(occasion.getOccasionInfo1());
            }
            builder.append(SET_DELIMITER)
                    .append(OCCASION_INFO_2)
                    .append(KEY_VALUE_DELIMITER);
            if (!TextUtils.isEmpty(occasion.getOccasionInfo2())) {
                builder.append(occasion.getOccasionInfo2());
            }
            builder.append(SET_DELIMITER)
                    .append(OCCASION_INFO_3)
                    .append(KEY_VALUE_DELIMITER);
            if (!TextUtils.isEmpty(occasion.getOccasionInfo3())) {
                builder.append(occasion.getOccasionInfo3());
            }
            buildDuringOption(builder, occasion.getDuringOptionStartTime(),
                    occasion.getDuringOptionEndTime());
        }
    }

    /**
     * Every entry starts with SET_DELIMITER, so the encoded text begins with it. Splitting on
     * decoding therefore yields an empty first element, which isPair removes.
     */
    private void buildAlertType(StringBuilder builder, int alertType) {
        builder.append(SET_DELIMITER)
                .append(ALERT_TYPE)
                .append(KEY_VALUE_DELIMITER)
                .append(alertType);
    }

    private void buildAlertTypeAndEventStatus(StringBuilder builder, int alertType, int eventStatus) {
        buildAlertType(builder, alertType);
        builder.append(SET_DELIMITER)
                .append(EVENT_STATUS)
                .append(KEY_VALUE_DELIMITER)
                .append(eventStatus);
    }

    /**
     * Start and end are written even when they are zero, unlike the times in the all-day payload.
     */
    private void buildDuringOption(StringBuilder builder, long startTime, long endTime) {
        builder.append(SET_DELIMITER)
                .append(DURATION_START_TIME)
                .append(KEY_VALUE_DELIMITER)
                .append(startTime);
        builder.append(SET_DELIMITER)
                .append(DURATION_END_TIME)
                .append(KEY_VALUE_DELIMITER)
                .append(endTime);
    }

    @Override
    public void parseToModel(OutlookExtensionReminder outlookExtension, Reminder reminder) {
        // Empty or null text means there is no alert data, and the reminder is left untouched.
        String alert = outlookExtension.getAlert();
        if (TextUtils.isEmpty(alert)) {
            return;
        }
        // AtomicInteger serves as a mutable holder that the lambda below can write to, since
        // captured locals must be effectively final. The values 16 and 1 are what remain when the
        // payload has no alert_type or event_status entry.
        AtomicInteger alertType = new AtomicInteger();
        alertType.set(16);
        AtomicInteger eventStatus = new AtomicInteger();
        eventStatus.set(1);
        // Both objects are filled from the same entries; only one of them is attached at the end.
        AlarmPlace alarmPlace = new AlarmPlace();
        AlarmOccasion alarmOccasion = new AlarmOccasion();

        // A string that is not valid Base64 makes Base64.decode throw IllegalArgumentException,
        // which this method does not catch.
        byte[] decodeData = Base64.decode(alert, Base64.NO_WRAP);
        String rawAlert = new String(decodeData, StandardCharsets.UTF_8);
        // Example: '|alert_type|'2 splits into an empty string and alert_type|'2. The empty string
        // has a single part and is filtered out; the other gives key alert_type and value 2.
        String[] entries = rawAlert.split(REG_SET_DELIMITER);
        GraphLogger.secI(TAG, "Decode Alert: " + entries.length);
        Stream.of(entries)
                .map(AlertParser::splitEntries)
                .filter(AlertParser::isPair)
                .forEach(entry -> {
                    String key = entry[0];
                    String value = entry[1];
                    try {
                        // Location keys are tried first, then occasion keys. The return ends only
                        // this lambda call, and processing moves on to the next entry.
                        if (parseToModelWithLocation(key, alarmPlace, value)) {
                            return;
                        }
                        if (parseToModelWithOccasion(key, alarmOccasion, value)) {
                            return;
                        }
                        // Keys shared by both alarm kinds are copied into each; any other key is
                        // ignored.
                        switch (key) {
                            case ALERT_TYPE:
                                alarmPlace.setAlertType(Integer.parseInt(value));
                                alarmOccasion.setAlertType(Integer.parseInt(value));
                                alertType.set(Integer.parseInt(value));
                                break;
                            case EVENT_STATUS:
                                alarmPlace.setEventStatus(Integer.parseInt(value));
                                alarmOccasion.setEventStatus(Integer.parseInt(value));
                                eventStatus.set(Integer.parseInt(value));
                                break;
                            case DURATION_START_TIME:
                                alarmOccasion.setDuringOptionStartTime(Long.parseLong(value));
                                alarmPlace.setDuringOptionStartTime(Long.parseLong(value));
                                break;
                            case DURATION_END_TIME:
                                alarmOccasion.setDuringOptionEndTime(Long.parseLong(value));
                                alarmPlace.setDuringOptionEndTime(Long.parseLong(value));
                                break;
                            default:
                                break;
                        }
                    } catch (NumberFormatException exception) {
                        GraphLogger.e(TAG, "Error on alert parser [" + key + "]: " + exception);
                    }
                });

        // Event type 5 takes the place alarm, 6 takes the occasion alarm through
        // getConcreteAlarmOccasion, and 4 only copies the alert type into an existing time alarm.
        // With type 4 and no time alarm, or with any other type, the parsed values are discarded.
        // The event type must therefore already be set on the reminder before this runs.
        if (reminder.getEventType() == 5) {
            reminder.setAlarmPlace(alarmPlace);
        } else if (reminder.getEventType() == 6) {
            reminder.setAlarmOccasion(alarmOccasion.getConcreteAlarmOccasion());
        } else if (reminder.getEventType() == 4 && reminder.getAlarmTime() != null) {
            // The alert type here falls back to 16 when no alert_type entry was read.
            reminder.getAlarmTime().setAlertType(alertType.get());
        }
    }

    /**
     * Returns true when the key is a location key and its value has been stored, or false so the
     * caller can try other keys. A NumberFormatException from parsing propagates to the caller's
     * catch.
     */
    private boolean parseToModelWithLocation(String key, AlarmPlace alarmPlace, String value) {
        switch (key) {
            case LOCATION_TRANSITION_TYPE:
                alarmPlace.setTransitionType(Integer.parseInt(value));
                return true;
            case LOCATION_LATITUDE:
                alarmPlace.setLatitude(Double.parseDouble(value));
                return true;
            case LOCATION_LONGITUDE:
                alarmPlace.setLongitude(Double.parseDouble(value));
                return true;
            case LOCATION_ADDRESS:
                alarmPlace.setAddress(value);
                return true;
            case LOCATION_PLACE_OF_INTEREST:
                alarmPlace.setPlaceOfInterest(value);
                return true;
            case LOCATION_REPEAT_TYPE:
                alarmPlace.setRepeatType(Integer.parseInt(value));
                return true;
            case LOCATION_LOCALITY:
                alarmPlace.setLocality(value);
                return true;
            case LOCATION_RADIUS:
                alarmPlace.setRadius(Double.parseDouble(value));
                return true;
            default:
                return false;
        }
    }

    /**
     * Same contract as parseToModelWithLocation, applied to occasion keys.
     */
    private boolean parseToModelWithOccasion(String key, AlarmOccasion alarmOccasion, String value) {
        switch (key) {
            case OCCASION_TYPE:
                alarmOccasion.setOccasionType(Integer.parseInt(value));
                return true;
            case OCCASION_EVENT_TYPE:
                alarmOccasion.setOccasionEventType(Integer.parseInt(value));
                return true;
            case OCCASION_EVENT_REPEAT_TYPE:
                alarmOccasion.setRepeatType(Integer.parseInt(value));
                return true;
            case OCCASION_NAME:
                alarmOccasion.setOccasionName(value);
                return true;
            case OCCASION_INFO_1:
                alarmOccasion.setOccasionInfo1(value);
                return true;
            case OCCASION_INFO_2:
                alarmOccasion.setOccasionInfo2(value);
                return true;
            case OCCASION_INFO_3:
                alarmOccasion.setOccasionInfo3(value);
                return true;
            default:
                return false;
        }
    }

    /**
     * Splits one entry into key and value. An empty value yields a single element, because
     * String.split drops trailing empty strings.
     */
    static String[] splitEntries(String entry) {
        return entry.split(REG_KEY_VALUE_DELIMITER);
    }

    /**
     * Keeps only entries with exactly one key and one value.
     */
    static boolean isPair(String[] entry) {
        return entry.length == 2;
    }
}
