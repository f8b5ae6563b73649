/*
 * Holds the time-based alarm of one reminder, kept in the alarm_event table, adding remind time,
 * alert time, repeat weekdays and tpo type to the fields inherited from Alarm. The constructor and
 * all three time setters cut positive times down to a whole second. The constructor and
 * setRemindTime write both times together. setAlertTime and updateRemindTime each change only one,
 * so the two times can differ.
 */
package com.samsung.android.app.reminder.model.type.v9;

public class AlarmTime extends Alarm implements Columns.AlarmTime {

    public static final String TABLE_NAME = "alarm_event";

    public AlarmTime() {
    }

    /**
     * Short form for an alarm with no weekday repetition and no tpo type: both are passed on as 0.
     */
    public AlarmTime(int id, String reminderUuid, int repeatType, int soundType, long remindTime) {
        this(id, reminderUuid, repeatType, soundType, remindTime, 0, 0);
    }

    public AlarmTime(int id, String reminderUuid, int repeatType, int soundType, long remindTime,
            int repeatWeekdays, int tpoType) {
        // -1 keeps the id assigned by the database
        if (id != -1) {
            this.mId = id;
        }
        this.mReminderUuid = reminderUuid;
        this.mRepeatType = repeatType;
        this.mSoundType = soundType;
        // Example: 1500123 ms becomes 1500000, because integer division drops the milliseconds;
        // zero and negative values are stored exactly as given.
        if (remindTime > 0) {
            this.mAlertTime = (remindTime / 1000) * 1000;
            this.mRemindTime = (remindTime / 1000) * 1000;
        } else {
            this.mRemindTime = remindTime;
            this.mAlertTime = remindTime;
        }
        this.mRepeatWeekdays = repeatWeekdays;
        this.mTpoType = tpoType;
    }

    public long getAlertTime() {
        return mAlertTime;
    }

    public long getRemindTime() {
        return mRemindTime;
    }

    public int getRepeatWeekdays() {
        return mRepeatWeekdays;
    }

    public int getTpoType() {
        return mTpoType;
    }

    public void setAlertTime(long mTimeToAlam) {
        if ( mTimeToAlam > 0) {
            this.mAlertTime = (mTimeToAlam/1000)*1000;
        } else {
            this.mAlertTime = mTimeToAlam;
        }
    }

    /**
     * Sets the remind time and the alert time to the same truncated value; call updateRemindTime
     * instead to leave the alert time as it is.
     */
    public void setRemindTime(long mRemindTime) {

        if ( mRemindTime > 0 ) {
            this.mAlertTime = (mRemindTime/1000)*1000;
            this.mRemindTime = (mRemindTime/1000)*1000;
        } else {
            this.mRemindTime = mRemindTime;
            this.mAlertTime = mRemindTime;
        }
    }

    public void setRepeatWeekdays(int mRepeatWeekday) {
        this.mRepeatWeekdays = mRepeatWeekday;
    }

    public void setTpoType(int mTpoType) {
        this.mTpoType = mTpoType;
    }

    public void updateRemindTime(long mRemindTime) {
        if (mRemindTime > 0) {
            this.mRemindTime = (mRemindTime / 1000) * 1000;
        } else {
            this.mRemindTime = mRemindTime;
        }
    }

    private long mRemindTime;

    private long mAlertTime;

    private int mRepeatWeekdays;

    private int mTpoType;

}
