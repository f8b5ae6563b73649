/*
 * An immutable holder grouping a reminder with its time, place and occasion alarms, its dates, its
 * group share and three raw lists.
 */
package app.reminder.attachment;

import java.util.List;

public final class ReminderBundle {
    public final TrashItem reminder;
    public final TimeAlarm alarmTime;
    public final PlaceAlarm alarmPlace;
    public final OccasionAlarm alarmOccasion;
    public final List contents;
    public final List tags;
    public final List attachments;
    public final DatesItem dates;
    public final GroupShareItem groupShare;

    /**
     * Parameters arrive as attachments, tags, contents, unlike the field order, but each is
     * assigned by name. Nothing is null-checked, and the lists are stored as given rather than
     * copied.
     */
    public ReminderBundle(TrashItem reminder, TimeAlarm alarmTime, PlaceAlarm alarmPlace, OccasionAlarm alarmOccasion, List attachments, List tags, List contents, DatesItem dates, GroupShareItem groupShare) {
        this.reminder = reminder;
        this.alarmTime = alarmTime;
        this.alarmPlace = alarmPlace;
        this.alarmOccasion = alarmOccasion;
        this.contents = contents;
        this.tags = tags;
        this.attachments = attachments;
        this.dates = dates;
        this.groupShare = groupShare;
    }
}
