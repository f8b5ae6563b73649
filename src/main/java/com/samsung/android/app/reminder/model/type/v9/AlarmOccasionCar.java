/*
 * Car occasion alarm that reads its values from AlarmOccasion's generic slots: occasion event info
 * 1 gives the geofence id, the occasion event type gives the transition type, and info 2 gives the
 * previous transition type. The short constructor fixes the occasion type to
 * OCCASION_TYPE_CAR_IN_OUT, leaves the key and info 3 null, and reuses the repeat type as the
 * event repeat type.
 */
package com.samsung.android.app.reminder.model.type.v9;

public class AlarmOccasionCar extends AlarmOccasion {
    public static final String GEOFENCE_ID = "geofence_id";
    private static final String TAG = "AlarmOccasionCar";
    public static final String TRANSITION_TYPE = "transition_type";
    /**
     * Codes for the value getTransitionType returns, which is stored in the occasion event type
     * slot.
     */
    public static final int TRANSITION_ENTER = 1;
    public static final int TRANSITION_EXIT = 2;
    public static final int TRANSITION_UNKNOWN = 0;

    public int getGeofenceId() {
        return getOccasionEventInfo1();
    }

    private void setPrevTransitionType(int type) {
        setOccasionEventInfo2(type);
    }

    public int getPrevTransitionType() {
        return getOccasionEventInfo2();
    }

    public int getTransitionType() {
        return getOccasionEventType();
    }

    public AlarmOccasionCar(int id, String reminderUuid, int
                            date_repeat_type, int sound_type, String occasion_key, int occasion_type, int
                            occasion_event_type, int occasion_event_repeat_type, int occasion_event_info1,
                            int
                                    occasion_event_info2,
                            String occasion_name, String occasion_info1 ,
                            String occasion_info2, String occasion_info3) {
        super(id, reminderUuid, date_repeat_type, sound_type, occasion_key, occasion_type,
                occasion_event_type, occasion_event_repeat_type, occasion_event_info1,
                occasion_event_info2, occasion_name, occasion_info1, occasion_info2,
                occasion_info3);
    }

    public AlarmOccasionCar(int id, String reminderUuid, int
                            date_repeat_type, int sound_type, int
                                    occasion_event_type, int occasion_event_info2,
                            String occasion_name, String occasion_info1,
                            String category_id, int occasion_geofence_id) {
        // occasion_geofence_id fills info 1 and category_id the string info 2 slot, so
        // getOccasionInfo2 returns the category id; e.g. date_repeat_type 2 sets both the repeat
        // type and the event repeat type to 2.
        super(id, reminderUuid, date_repeat_type, sound_type, null,
                AlarmOccasion.OCCASION_TYPE_CAR_IN_OUT, occasion_event_type, date_repeat_type,
                occasion_geofence_id,
                occasion_event_info2,
                occasion_name, occasion_info1,  category_id, null);
    }
}
