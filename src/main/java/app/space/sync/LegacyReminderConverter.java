/*
 * Converts a legacy reminder, held as a string-keyed map, into the alarm time, alarm place, dates
 * and group-share parts of a Reminder. Each apply method updates the part already on the reminder
 * in place, or builds a new one with -1 and the reminder's uuid, and then sets it back.
 * applyEventType decides which of the alarm-time and location converters run. findMemberName
 * supplies the names used by the group-share and modifier-name helpers.
 */
package app.space.sync;

import android.content.Context;
import android.text.TextUtils;

import app.log2.Logger2;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.CollectionUtils;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.GroupShare;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.room.dao.CardDataDao;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;
import com.samsung.android.sdk.mobileservice.social.group.GroupMember;
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class LegacyReminderConverter {
    public CardDataDao cardDataDao;
    public SpaceCategoryStore spaceCategoryStore;

    /**
     * Fills the reminder's alarm time. The parameter i is the event type, and only
     * setRRuleFromLegacy uses it. An alarm with status 1 whose alert time has passed is then
     * caught up: repeat type 5 steps forward through its rule, and any other repeat type gets
     * status 2.
     */
    public static void applyAlarmTimeData(Reminder reminder, int i, Map<String, Object> map) {
        int alertType = Alarm.getAlertTypeFromLegacy(CollectionUtils.getInt(map, "alarm_alert_type", 0), CollectionUtils.getInt(map, "alarm_sound_type", 0));
        // Optional covers a key that is present with a null value, which getOrDefault returns as
        // null rather than 0.
        int intValue = Optional.ofNullable((Integer) map.getOrDefault("alarm_repeat_type", 0)).orElse(0);
        long longValue = ((Number) map.getOrDefault("alarm_time", 0L)).longValue();
        boolean expired = true;
        AlarmTime alarmTime;
        // Updating in place keeps every field the map does not overwrite, such as a dismissed time
        // that was already recorded.
        if (reminder.getAlarmTime() != null) {
            alarmTime = reminder.getAlarmTime();
            alarmTime.setAlertType(alertType);
            alarmTime.setRepeatType(intValue);
            alarmTime.setRemindTime(longValue);
        } else {
            alarmTime = new AlarmTime(-1, reminder.getUuid(), intValue, alertType, longValue, 0, 0);
        }
        Integer num = (Integer) map.get("time_notify_type");
        if (num != null) {
            alarmTime.setNotifyType(num.intValue());
        }
        alarmTime.setRRuleAndRepeatType((String) map.getOrDefault("rrule", null));
        alarmTime.setRRuleFromLegacy(i, intValue, CollectionUtils.getInt(map, "alarm_repeat_weekdays", 0), longValue);
        // An item_status of 2 forces event status 3 whatever event_status says; otherwise
        // event_status is used, and it defaults to 3 when absent.
        if (CollectionUtils.getInt(map, "item_status", 0) == 2) {
            alarmTime.setEventStatus(3);
        } else {
            alarmTime.setEventStatus(CollectionUtils.getInt(map, "event_status", 3));
        }
        long alertTime = alarmTime.getAlertTime();
        long remindTime = alarmTime.getRemindTime();
        int eventStatus = alarmTime.getEventStatus();
        // expired stays true only for status 1 with an alert time earlier than the current clock.
        if (!(eventStatus == 1 && alertTime < System.currentTimeMillis())) {
            expired = false;
        }
        if (expired) {
            if (alarmTime.getRepeatType() == 5) {
                // Step a past repeating alarm forward until it lies in the future or stops repeating.
                long nextRepeatTime;
                // Example: alert 10:00, remind 9:50, now 10:30, and a rule whose next repeat after
                // 10:00 is 11:00. First pass: 10:00 is not after now, so remindTime becomes 10:00
                // and alertTime becomes 11:00. Second pass: 11:00 is after now, so nextRepeatTime
                // takes 11:00 and alertTime falls back to 10:00, giving remind 10:00 and alert
                // 11:00.
                while (true) {
                    if (AlarmTimeUtils.compareTimeMinutes(alertTime, System.currentTimeMillis()) > 0) {
                        nextRepeatTime = alertTime;
                        alertTime = remindTime;
                        break;
                    }
                    nextRepeatTime = AlarmTimeUtils.getNextRepeatTime(alertTime, alertTime, alarmTime.getRrule());
                    // An unchanged next repeat means the rule gives no later occurrence. Status
                    // becomes 2, the loop stops, and both times below are set to that last
                    // occurrence.
                    if (alertTime == nextRepeatTime) {
                        alarmTime.setEventStatus(2);
                        break;
                    } else {
                        remindTime = alertTime;
                        alertTime = nextRepeatTime;
                    }
                }
                // After either exit, alertTime holds the value for the remind time and
                // nextRepeatTime the value for the alert time.
                alarmTime.setRemindTime(alertTime);
                alarmTime.setAlertTime(nextRepeatTime);
            } else {
                alarmTime.setEventStatus(2);
            }
        }
        // Any alarm in status 2 with no dismissed time, including one that arrived with status 2,
        // gets a dismissed time 10,000 ms after its remind time.
        if (alarmTime.getEventStatus() == 2 && alarmTime.getDismissedTime() == 0) {
            alarmTime.setDismissedTime(alarmTime.getRemindTime() + 10000);
        }
        // A present key with a null value clears the pre-notify info; an absent key leaves the
        // existing value.
        if (map.containsKey("time_pre_notify_info")) {
            alarmTime.setPreNotifyInfo((String) map.getOrDefault("time_pre_notify_info", null));
        }
        reminder.setAlarmTime(alarmTime);
    }

    /**
     * Fills the reminder's alarm place from the location keys. Unlike the alarm-time path,
     * alarm_alert_type is read here with -1 as its default.
     */
    public static void applyLocationData(Reminder reminder, Map<String, Object> map) {
        int alertTypeFromLegacy = Alarm.getAlertTypeFromLegacy(CollectionUtils.getInt(map, "alarm_alert_type", -1), CollectionUtils.getInt(map, "alarm_sound_type", 0));
        AlarmPlace alarmPlace;
        if (reminder.getAlarmPlace() != null) {
            alarmPlace = reminder.getAlarmPlace();
            alarmPlace.setAlertType(alertTypeFromLegacy);
            alarmPlace.setRepeatType(CollectionUtils.getInt(map, "location_repeat_type", 0));
            alarmPlace.setTransitionType(CollectionUtils.getInt(map, "location_transition_type", 0));
            alarmPlace.setLatitude(CollectionUtils.getDouble(map, "location_latitude"));
            alarmPlace.setLongitude(CollectionUtils.getDouble(map, "location_longitude"));
            alarmPlace.setAddress((String) map.getOrDefault("location_address", null));
            alarmPlace.setPlaceOfInterest((String) map.getOrDefault("location_place_of_interest", null));
            alarmPlace.setLocality((String) map.getOrDefault("location_locality", null));
            alarmPlace.setUnifiedProfileType(CollectionUtils.getInt(map, "unified_profile_type", 0));
            alarmPlace.setUnifiedProfileName((String) map.getOrDefault("unified_profile_name", null));
            alarmPlace.setDuringOptionStartTime(CollectionUtils.getLong(map, "during_option_start_time"));
            alarmPlace.setDuringOptionEndTime(CollectionUtils.getLong(map, "during_option_end_time"));
            alarmPlace.setRadius(CollectionUtils.getDouble(map, "radius"));
        } else {
            alarmPlace = new AlarmPlace(-1, reminder.getUuid(), CollectionUtils.getInt(map, "location_repeat_type", 0), alertTypeFromLegacy, CollectionUtils.getInt(map, "location_transition_type", 0), 0, CollectionUtils.getDouble(map, "location_latitude"), CollectionUtils.getDouble(map, "location_longitude"), (String) map.getOrDefault("location_address", null), (String) map.getOrDefault("location_locality", null), CollectionUtils.getInt(map, "unified_profile_type", 0), (String) map.getOrDefault("location_place_of_interest", null), CollectionUtils.getInt(map, "unified_profile_type", 0), (String) map.getOrDefault("unified_profile_name", null), CollectionUtils.getLong(map, "during_option_start_time"), CollectionUtils.getLong(map, "during_option_end_time"), CollectionUtils.getDouble(map, "radius"));
        }
        // Status is read in both branches, with a default of 0. A status of 1 with repeat type 0
        // is then rewritten to repeat type 10.
        alarmPlace.setEventStatus(CollectionUtils.getInt(map, "event_status", 0));
        if (alarmPlace.getEventStatus() == 1 && alarmPlace.getRepeatType() == 0) {
            alarmPlace.setRepeatType(10);
        }
        reminder.setAlarmPlace(alarmPlace);
    }

    /**
     * Returns the name of the member whose id equals accountId, or null for a null list or no
     * match. The loop does not stop at a hit, so with duplicate ids the last match wins.
     */
    public static String findMemberName(String accountId, List<GroupMember> list) {
        if (list == null) {
            return null;
        }
        String str = null;
        for (GroupMember groupMember : list) {
            if (TextUtils.equals(groupMember.getId(), accountId)) {
                str = groupMember.getName();
            }
        }
        return str;
    }

    /**
     * Writes a name under key str only when i is not 2 and i2 is 2. The name belongs to the shared
     * item's last modifier; an empty or missing one is replaced by the device_name_by_phone
     * string.
     */
    public static void putModifierName(Context context, HashMap<String, String> hashMap, String str, SharedItemWithUriList sharedItemWithUriList, List<GroupMember> list, int i, int i2) {
        if (i != 2 && i2 == 2) {
            String findMemberName = findMemberName(sharedItemWithUriList.getLastModifierId(), list);
            if (TextUtils.isEmpty(findMemberName)) {
                findMemberName = context.getString(R.string.device_name_by_phone);
            }
            hashMap.put(str, findMemberName);
        }
    }

    /**
     * Sets the event type from event_type, which is 0 when absent, then runs the converters that
     * type needs. Example: 1 is stored as 4, but applyAlarmTimeData still gets 1 as i. Types 4 and
     * 7 get alarm time, types 2, 5 and 9 get location only, and type 8 gets alarm time then
     * location. Any other value changes only the event type.
     */
    public static void applyEventType(Reminder reminder, Map<String, Object> map) {
        int intValue = ((Integer) map.getOrDefault("event_type", 0)).intValue();
        reminder.setEventType(intValue);
        if (intValue == 1 || intValue == 4) {
            reminder.setEventType(4);
            applyAlarmTimeData(reminder, intValue, map);
        } else if (intValue == 7) {
            reminder.setEventType(intValue);
            applyAlarmTimeData(reminder, intValue, map);
        } else if (intValue == 2 || intValue == 5 || intValue == 9) {
            applyLocationData(reminder, map);
        } else if (intValue == 8) {
            applyAlarmTimeData(reminder, intValue, map);
            applyLocationData(reminder, map);
        }
    }

    /**
     * Copies the shared item's id, leader, last modifier and server times into the group share. An
     * empty or missing member name is stored as null, so an empty string never reaches the group
     * share.
     */
    public static void applyGroupShareData(Reminder reminder, SharedItemWithUriList sharedItemWithUriList, List<GroupMember> list) {
        GroupShare groupShare;
        String str;
        if (reminder.getGroupShare() != null) {
            groupShare = reminder.getGroupShare();
        } else {
            groupShare = new GroupShare(-1, reminder.getUuid());
        }
        Logger2.logInfo("GroupShareReminderConverter", "toReminderItem sharedItemId: " + sharedItemWithUriList.getItemId());
        groupShare.setSharedItemId(sharedItemWithUriList.getItemId());
        groupShare.setCreatorAccount(sharedItemWithUriList.getLeaderId());
        String findMemberName = findMemberName(sharedItemWithUriList.getLeaderId(), list);
        if (TextUtils.isEmpty(findMemberName)) {
            str = null;
        } else {
            str = findMemberName;
        }
        groupShare.setCreatorName(str);
        groupShare.setModifierAccount(sharedItemWithUriList.getLastModifierId());
        String findMemberName2 = findMemberName(sharedItemWithUriList.getLastModifierId(), list);
        String modifierName = null;
        if (!TextUtils.isEmpty(findMemberName2)) {
            modifierName = findMemberName2;
        }
        groupShare.setModifierName(modifierName);
        groupShare.setServerCreatedTime(sharedItemWithUriList.getCreatedTime());
        groupShare.setServerModifiedTime(sharedItemWithUriList.getModifiedTime());
        reminder.setGroupShare(groupShare);
    }

    /**
     * Non-zero all-day times replace start_time and end_time. If start or end is still 0 after
     * that, the dates are removed and nothing else is read. Example: start_time 5000, no end_time
     * and allday_end_time 9000 give a range from 5000 to 9000.
     */
    public static void applyDatesData(Reminder reminder, Map<String, Object> map) {
        Long startTime = (Long) map.getOrDefault("start_time", 0L);
        long longValue = startTime != null ? startTime : 0L;
        Long endTime = (Long) map.getOrDefault("end_time", 0L);
        long longValue2 = endTime != null ? endTime : 0L;
        Long allDayStartTime = (Long) map.getOrDefault("allday_start_time", 0L);
        long longValue3 = allDayStartTime != null ? allDayStartTime : 0L;
        Long allDayEndTime = (Long) map.getOrDefault("allday_end_time", 0L);
        long longValue4 = allDayEndTime != null ? allDayEndTime : 0L;
        Boolean allDay = (Boolean) map.getOrDefault("all_day", Boolean.FALSE);
        boolean booleanValue = allDay != null ? allDay : false;
        Integer num = (Integer) map.get("date_notify_type");
        if (longValue3 != 0) {
            longValue = longValue3;
        }
        if (longValue4 != 0) {
            longValue2 = longValue4;
        }
        if (longValue == 0 || longValue2 == 0) {
            reminder.setDates(null);
            return;
        }
        Dates dates;
        if (reminder.getDates() != null) {
            dates = reminder.getDates();
            dates.setStartTime(longValue);
            dates.setEndTime(longValue2);
            dates.setAllDay(booleanValue);
        } else {
            dates = new Dates(-1, reminder.getUuid(), longValue, longValue2, booleanValue);
        }
        if (num != null) {
            dates.setNotifyType(num.intValue());
        }
        // An empty or missing date_rrule keeps any existing rule on the dates.
        String str = (String) map.getOrDefault("date_rrule", null);
        if (!TextUtils.isEmpty(str)) {
            dates.setRRule(str);
        }
        // As with the alarm time, a present null value clears the pre-notify info.
        if (map.containsKey("date_pre_notify_info")) {
            dates.setPreNotifyInfo((String) map.getOrDefault("date_pre_notify_info", null));
        }
        reminder.setDates(dates);
    }
}
