/*
 * Abstract base for alarm records holding the id, owning reminder uuid, repeat type, sound type,
 * event status and three long timestamps, each with a plain getter and setter that do no
 * validation. The integer constants name the stored codes: repeat types, alarm kinds, request
 * codes, set-alarm results, event statuses and sound types. Subclasses in this package assign mId,
 * mReminderUuid, mRepeatType and mSoundType directly, because those fields are protected or
 * package-private.
 */
package com.samsung.android.app.reminder.model.type.v9;

public abstract class Alarm implements Columns.Alarm {
    /**
     * Repeat codes for mRepeatType; location-every-time uses 10, apart from the time codes 0 to 4.
     */
    public static final int REPEAT_LOCATION_EVERY_TIME = 10;

    public static final int REPEAT_ONCE = 0;

    public static final int REPEAT_TIME_EVERY_DAY = 1;

    public static final int REPEAT_TIME_EVERY_MONTH = 3;

    public static final int REPEAT_TIME_EVERY_WEEK = 2;

    public static final int REPEAT_TIME_EVERY_YEAR = 4;

    public static final int REQUEST_CODE_DEFAULT = 0;

    public static final int REQUEST_CODE_SNOOZE = 1;

    public static final String SEM_LOCATION_MANAGER_REGISTER_KEY = "com.samsung.android.app.reminder";

    public static final int SET_ALARM_FAILED = -1;

    public static final int SET_ALARM_SUCCESS = 0;

    public static final int TYPE_NONE = 0;

    public static final int TYPE_OCCASION_CAR = 3;

    public static final int TYPE_PLACE = 2;

    public static final int TYPE_TIME = 1;
    /**
     * Not set by the constructor, so it starts at 0, which equals EventStatus.NOT_ACTIVATED.
     */
    private int mEventStatus;
    protected int mId;
    protected String mReminderUuid;
    int mRepeatType;
    private long mSnoozeTime;
    private long mDismissedTime;
    private long mNotificationTime;
    int mSoundType;

    public static final class EventStatus {
        public static final int ACTIVATED = 1;

        public static final int EXPIRED = 2;

        public static final int NOT_ACTIVATED = 0;

        public static final int NOT_SET = 3;
    }

    public static final class SoundType {
        public static final int NOTIFICATION_SOUND = 0;
        public static final int RINGTONE = 1;
    }

    /**
     * This zeroing matches Java defaults; mId likewise starts at 0 and mReminderUuid at null until
     * set, and mSoundType 0 equals SoundType.NOTIFICATION_SOUND.
     */
    public Alarm() {
        this.mSnoozeTime = 0;
        this.mDismissedTime = 0;
        this.mNotificationTime = 0;
        this.mSoundType = 0;
    }

    public int getId() {
        return this.mId;
    }

    public String getReminderUuid() {
        return this.mReminderUuid;
    }

    public int getRepeatType() {
        return this.mRepeatType;
    }

    public int getSoundType() {
        return this.mSoundType;
    }

    public long getSnoozeTime() {
        return this.mSnoozeTime;
    }

    public long getDismissedTime() {
        return this.mDismissedTime;
    }

    public long getNotificationTime() {
        return this.mNotificationTime;
    }

    public int getEventStatus() {
        return this.mEventStatus;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setReminderUuid(String reminderUuid) {
        this.mReminderUuid = reminderUuid;
    }

    public void setRepeatType(int repeatType) {
        this.mRepeatType = repeatType;
    }

    public void setSoundType(int soundType) {
        this.mSoundType = soundType;
    }

    public void setSnoozeTime(long snoozeTime) {
        this.mSnoozeTime = snoozeTime;
    }

    public void setDismissedTime(long dismissedTime) {
        this.mDismissedTime = dismissedTime;
    }

    public void setNotificationTime(long notificationTime) {
        this.mNotificationTime = notificationTime;
    }

    public void setEventStatus(int eventStatus) {
        this.mEventStatus = eventStatus;
    }
}
