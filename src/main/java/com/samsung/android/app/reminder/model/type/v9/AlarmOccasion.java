/*
 * Alarm subtype adding an occasion key, occasion type, event type, event repeat type, two integer
 * info slots, a name and three string info slots, each with a plain getter and setter. The full
 * constructor assigns the inherited fields directly, then routes every occasion value through its
 * own setter, so a subclass overriding one of those setters would see the call. AlarmOccasionCar
 * builds on this class and reads the generic slots under its own accessor names.
 */
package com.samsung.android.app.reminder.model.type.v9;

public class AlarmOccasion extends Alarm implements Columns.AlarmOccasion {
    /**
     * Codes for mOccasionType; package-private, so only this package can refer to them by name.
     */
    static final int OCCASION_TYPE_CAR_IN_OUT = 1;
    static final int OCCASION_TYPE_NONE = 0;
    public static final String TABLE_NAME = "occasion_event";
    private String mOccasionKey;
    private int mOccasionType;
    private int mOccasionEventType;
    private int mOccasionEventRepeatType;
    private int mOccasionEventInfo1;
    private int mOccasionEventInfo2;
    private String mOccasionName;
    private String mOccasionInfo1;
    private String mOccasionInfo2;
    private String mOccasionInfo3;
    public void setOccasionKey(String key) {
        this.mOccasionKey = key;
    }

    public String getOccasionKey() {
        return this.mOccasionKey;
    }

    public void setOccasionType(int occasionType) {
        this.mOccasionType = occasionType;
    }

    /**
     * Leaves every occasion field at its Java default, null strings and zero integers, so the
     * occasion type equals OCCASION_TYPE_NONE until set.
     */
    public AlarmOccasion() {
    }

    public int getOccasionType() {
        return this.mOccasionType;
    }

    public void setOccasionEventType(int occasionEventType) {
        this.mOccasionEventType = occasionEventType;
    }

    public void setOccasionEventRepeatType(int occasionEventRepeatType) {
        this.mOccasionEventRepeatType = occasionEventRepeatType;
    }

    public void setOccasionEventInfo1(int occasionEventInfo1) {
        this.mOccasionEventInfo1 = occasionEventInfo1;
    }

    public void setOccasionEventInfo2(int occasionEventInfo2) {
        this.mOccasionEventInfo2 = occasionEventInfo2;
    }

    public void setOccasionName(String occasionName) {
        this.mOccasionName = occasionName;
    }

    public void setOccasionInfo1(String occasionInfo1) {
        this.mOccasionInfo1 = occasionInfo1;
    }

    public void setOccasionInfo2(String occasionInfo2) {
        this.mOccasionInfo2 = occasionInfo2;
    }

    public void setOccasionInfo3(String occasionInfo3) {
        this.mOccasionInfo3 = occasionInfo3;
    }

    public int getOccasionEventType() {
        return this.mOccasionEventType;
    }

    public int getOccasionEventRepeatType() {
        return this.mOccasionEventRepeatType;
    }

    public int getOccasionEventInfo1() {
        return this.mOccasionEventInfo1;
    }

    public int getOccasionEventInfo2() {
        return this.mOccasionEventInfo2;
    }

    public String getOccasionName() {
        return this.mOccasionName;
    }

    public String getOccasionInfo1() {
        return this.mOccasionInfo1;
    }

    public String getOccasionInfo2() {
        return this.mOccasionInfo2;
    }

    public String getOccasionInfo3() {
        return this.mOccasionInfo3;
    }

    public AlarmOccasion(int id, String reminderUuid, int date_repeat_type, int
                         sound_type, String occasion_key, int occasion_type, int occasion_event_type,
                         int occasion_event_repeat_type, int occasion_event_info1, int occasion_event_info2,
                         String occasion_name, String occasion_info1, String occasion_info2,
                         String occasion_info3) {

        // An id of -1 is not stored and mId keeps its default 0; e.g. id -1 gives getId() 0, while
        // id 7 gives 7 and id 0 gives 0.
        if (id != -1) {
            this.mId = id;
        }
        // Inherited fields are written directly rather than through Alarm's setters;
        // date_repeat_type becomes mRepeatType, separate from the occasion event repeat type set
        // below.
        this.mReminderUuid = reminderUuid;
        this.mRepeatType = date_repeat_type;
        this.mSoundType = sound_type;

        // Every argument is stored as given, so null strings and any integer codes pass through
        // unchecked.
        setOccasionKey(occasion_key);
        setOccasionType(occasion_type);
        setOccasionEventType(occasion_event_type);
        setOccasionEventRepeatType(occasion_event_repeat_type);
        setOccasionEventInfo1(occasion_event_info1);
        setOccasionEventInfo2(occasion_event_info2);
        setOccasionName(occasion_name);
        setOccasionInfo1(occasion_info1);
        setOccasionInfo2(occasion_info2);
        setOccasionInfo3(occasion_info3);

    }
}
