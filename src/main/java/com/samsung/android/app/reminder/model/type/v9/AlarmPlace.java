/*
 * Location-based alarm record storing a transition type and the previous one, latitude and
 * longitude, address, locality, geofence id, a place-of-interest string, and a unified profile
 * type and name, each with a plain getter and setter. Unlike AlarmOccasion, the full constructor
 * writes inherited and own fields alike through setters, so every value passes through the same
 * methods that callers use. The event status and the three timestamps are never set here and keep
 * their defaults.
 */
package com.samsung.android.app.reminder.model.type.v9;

public class AlarmPlace extends Alarm implements Columns.AlarmPlace {
    public static final int LOCATION_RADIUS = 200;
    public static final String TABLE_NAME = "location_event";
    private static final String TAG = "AlarmPlace";
    public static final int TRANSITION_ENTER = 1;
    public static final int TRANSITION_EXIT = 2;
    public static final int TRANSITION_UNKNOWN = 0;
    private int mTransitionType;
    private int mPrevTransitionType;
    private double mLatitude;
    private double mLongitude;
    private String mAddress;
    private String mLocality;
    private int mGeofenceId;
    private String mPlaceOfInterest;
    private int mUnifiedProfileType;
    private String mUnifiedProfileName;

    public void setGeofenceId(int id) {
        this.mGeofenceId = id;
    }

    public void setTransitionType(int type) {
        this.mTransitionType = type;
    }

    public void setPrevTransitionType(int prevType) {
        this.mPrevTransitionType = prevType;
    }

    public void setLatitude(double lat) {
        this.mLatitude = lat;
    }

    public void setLongitude(double lon) {
        this.mLongitude = lon;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setLocality(String locality) {
        this.mLocality = locality;
    }

    public void setPlaceOfInterest(String placeOfInterest) {
        this.mPlaceOfInterest = placeOfInterest;
    }

    public int getGeofenceId() {
        return this.mGeofenceId;
    }

    public int getTransitionType() {
        return this.mTransitionType;
    }

    public int getPrevTransitionType() {
        return this.mPrevTransitionType;
    }

    public double getLatitude() {
        return this.mLatitude;
    }

    public double getLongitude() {
        return this.mLongitude;
    }

    public String getAddress() {
        return this.mAddress;
    }

    public String getLocality() {
        return this.mLocality;
    }

    public String getPlaceOfInterest() {
        return this.mPlaceOfInterest;
    }

    public void setUnifiedProfileType(int type) {
        this.mUnifiedProfileType = type;
    }

    public int getUnifiedProfileType() {
        return this.mUnifiedProfileType;
    }

    public void setUnifiedProfileName(String name) {
        this.mUnifiedProfileName = name;
    }

    public String getUnifiedProfileName() {
        return this.mUnifiedProfileName;
    }

    /**
     * Leaves the coordinates at 0.0, the strings null and both transition types 0, which equals
     * TRANSITION_UNKNOWN.
     */
    public AlarmPlace() {
    }

    public AlarmPlace(int id, String reminderUuid, int date_repeat_type,
                      int sound_type, int transition_type, int occasion_event_info2, double
                              latitude, double longitude,
                      String address, String locality, int geofence_id,
                      String place_of_interests,
                      int shareId, String shareName) {
        // An id of -1 is skipped, leaving mId at its default 0; any other value, including 0, is
        // stored.
        if (id != -1) {
            setId(id);
        }
        setReminderUuid(reminderUuid);
        setRepeatType(date_repeat_type);
        setSoundType(sound_type);
        setTransitionType(transition_type);
        // The previous transition arrives under the occasion-event-info-2 name, the same slot from
        // which AlarmOccasionCar reads its previous transition type.
        setPrevTransitionType(occasion_event_info2);
        setLatitude(latitude);
        setLongitude(longitude);
        setAddress(address);
        setLocality(locality);
        setPlaceOfInterest(place_of_interests);
        // shareId and shareName are stored as the unified profile type and name.
        setUnifiedProfileType(shareId);
        setUnifiedProfileName(shareName);
        // The geofence id is set last, but no step depends on this order, since each setter only
        // assigns its own field.
        setGeofenceId(geofence_id);
    }
}
