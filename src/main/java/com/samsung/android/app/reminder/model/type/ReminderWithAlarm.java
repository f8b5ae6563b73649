/*
 * Joins a Reminder with its related rows, each held as a list, and folds them into that Reminder.
 * setSubtitleItem chooses an alarm list from the event type and copies in the first dates, the
 * attachments, the contents, the first type-7 card and the first space category. It then returns
 * the same Reminder it changed. toReminder applies this to each element.
 */
package com.samsung.android.app.reminder.model.type;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ReminderWithAlarm {
    public List<AlarmOccasion> mAlarmOccasion;
    public List<AlarmPlace> mAlarmPlace;
    public List<AlarmTime> mAlarmTime;
    public List<AttachedFile> mAttachedFiles;
    public List<CardData> mCardData;
    public List<Contents> mContents;
    public List<Dates> mDates;
    public Reminder mReminder;
    public List<SpaceCategory> mSpaceCategories;

    /**
     * Returns null for null input, otherwise the object from getConcreteAlarmOccasion.
     */
    public static AlarmOccasion getAlarmOccasion(AlarmOccasion alarmOccasion) {
        return alarmOccasion != null ? alarmOccasion.getConcreteAlarmOccasion() : alarmOccasion;
    }

    /**
     * Event types 1 and 4 take the first time alarm, 5 the first place alarm and 6 the first
     * occasion alarm, and any other type sets no alarm. The alarm list for the type, mDates,
     * mAttachedFiles and mCardData must be non-null or size() throws NullPointerException. An
     * empty list leaves the matching Reminder field as it was.
     */
    public static Reminder setSubtitleItem(ReminderWithAlarm reminderWithAlarm) {
        int eventType = reminderWithAlarm.mReminder.getEventType();
        if (eventType != 1 && eventType != 4) {
            if (eventType != 5) {
                if (eventType == 6 && reminderWithAlarm.mAlarmOccasion.size() > 0) {
                    reminderWithAlarm.mReminder.setAlarmOccasion(getAlarmOccasion(reminderWithAlarm.mAlarmOccasion.get(0)));
                }
            } else if (reminderWithAlarm.mAlarmPlace.size() > 0) {
                reminderWithAlarm.mReminder.setAlarmPlace(reminderWithAlarm.mAlarmPlace.get(0));
            }
        } else if (reminderWithAlarm.mAlarmTime.size() > 0) {
            reminderWithAlarm.mReminder.setAlarmTime(reminderWithAlarm.mAlarmTime.get(0));
        }
        if (reminderWithAlarm.mDates.size() > 0) {
            reminderWithAlarm.mReminder.setDates(reminderWithAlarm.mDates.get(0));
        }
        if (reminderWithAlarm.mAttachedFiles.size() > 0) {
            reminderWithAlarm.mReminder.setAttachedFileList(reminderWithAlarm.mAttachedFiles);
        }
        // Unlike the other lists, contents are handed over without a size check.
        reminderWithAlarm.mReminder.setContents(reminderWithAlarm.mContents);
        if (reminderWithAlarm.mCardData.size() > 0) {
            // Only the first card of type 7 is used as web card data.
            Iterator<CardData> it = reminderWithAlarm.mCardData.iterator();
            while (it.hasNext()) {
                CardData cardData = it.next();
                if (cardData.getCardType() == 7) {
                    reminderWithAlarm.mReminder.setWebCardData(cardData, false);
                    break;
                }
            }
        }
        // A null or empty category list leaves the space category as it was.
        Optional.ofNullable(reminderWithAlarm.mSpaceCategories).filter(spaceCategories -> {
            return spaceCategories.size() > 0;
        }).map(spaceCategories -> {
            return (SpaceCategory) spaceCategories.get(0);
        }).ifPresent(spaceCategory -> {
            reminderWithAlarm.mReminder.setSpaceCategory(spaceCategory);
        });
        return reminderWithAlarm.mReminder;
    }

    /**
     * Each result is the input's own Reminder object, changed in place and kept in input order.
     */
    public static List<Reminder> toReminder(List<ReminderWithAlarm> list) {
        return (List) list.stream().map(reminderWithAlarm -> {
            return setSubtitleItem(reminderWithAlarm);
        }).collect(Collectors.toList());
    }
}
