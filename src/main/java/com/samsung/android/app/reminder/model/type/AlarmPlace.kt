/*
 * Models a location-triggered reminder alarm and moves it between memory, Parcel and Bundle forms.
 * The same sixteen fields are written and read in a fixed order by writeToParcel and the Parcel
 * constructor, and under fixed "m"-prefixed keys by toBundle and fromBundle, so each pair must
 * change together. The long constructors chain down to the one that assigns every field, filling
 * omitted profile fields with null or 0, omitted during times with 0 and an omitted radius with
 * 1.0. Comparison helpers decide whether two alarms match for notification or detail-view
 * purposes, and fromLocationPickerBundle builds a new alarm from picker output plus a creation
 * context.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

open class AlarmPlace : Alarm, Columns.AlarmPlace, Parcelable {
    var transitionType: Int = 0
    /**
     * Reset to TRANSITION_UNKNOWN by activateAlarmInfo and set to TRANSITION_ENTER by
     * fromLocationPickerBundle; none of the equality helpers compare it.
     */
    var prevTransitionType: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var address: String? = null
    var locality: String? = null
    var geofenceId: Int = 0
    var placeOfInterest: String? = null
    var unifiedProfileType: Int = 0
    var unifiedProfileName: String? = null
    /**
     * Zero by default here, but the chained constructors supply 1.0 when no radius is given, which
     * keeps isEmpty false for those instances.
     */
    var radius: Double = 0.0

    override val alarmType: Int
        get() = 5

    override var duringOptionStartTime: Long = 0

    override var duringOptionEndTime: Long = 0

    /**
     * Clears only the three preset profile fields; coordinates, address and transition settings
     * stay as they are.
     */
    fun resetPresetProfile() {
        placeOfInterest = null
        unifiedProfileType = 0
        unifiedProfileName = null
    }

    /**
     * True only when both times are positive and differ: a start of 0 gives false, and start 900
     * with end 900 also gives false.
     */
    override fun hasDuringOption(): Boolean {
        return duringOptionStartTime > 0 && duringOptionEndTime > 0 && duringOptionStartTime != duringOptionEndTime
    }

    /**
     * Sets eventStatus to 1 and forgets the last recorded transition, so the previous transition
     * reads as unknown afterwards.
     */
    override fun activateAlarmInfo(updateRepeatInfo: Boolean) {
        eventStatus = 1
        prevTransitionType = TRANSITION_UNKNOWN
    }

    constructor() : super()

    constructor(uuid: String, conditionPreset: ConditionPreset) : super() {
        id = id
    }

    /**
     * Chains through the longer constructors, so this form ends with null profile fields, zero
     * during times and radius 1.0.
     */
    constructor(id: Int, reminderUuid: String, repeatType: Int, alertType: Int, transitionType: Int, prevTransitionType: Int, latitude: Double, longitude: Double, address: String?, locality: String?, geofenceId: Int) : this(id, reminderUuid, repeatType, alertType, transitionType, prevTransitionType, latitude, longitude, address, locality, geofenceId, null, 0, null)

    constructor(id: Int, reminderUuid: String, repeatType: Int, alertType: Int, transitionType: Int, prevTransitionType: Int, latitude: Double, longitude: Double, address: String?, locality: String?, geofenceId: Int, placeOfInterest: String?, unifiedProfileType: Int, unifiedProfileName: String?) : this(id, reminderUuid, repeatType, alertType, transitionType, prevTransitionType, latitude, longitude, address, locality, geofenceId, placeOfInterest, unifiedProfileType, unifiedProfileName, 0, 0)

    constructor(id: Int, reminderUuid: String, repeatType: Int, alertType: Int, transitionType: Int, prevTransitionType: Int, latitude: Double, longitude: Double, address: String?, locality: String?, geofenceId: Int, placeOfInterest: String?, unifiedProfileType: Int, unifiedProfileName: String?, duringOptionStartTime: Long, duringOptionEndTime: Long) : this(id, reminderUuid, repeatType, alertType, transitionType, prevTransitionType, latitude, longitude, address, locality, geofenceId, placeOfInterest, unifiedProfileType, unifiedProfileName, duringOptionStartTime, duringOptionEndTime, 1.0)

    /**
     * The only constructor that assigns every field; the other field-taking constructors delegate
     * here.
     */
    constructor(id: Int, reminderUuid: String, repeatType: Int, alertType: Int, transitionType: Int, prevTransitionType: Int, latitude: Double, longitude: Double, address: String?, locality: String?, geofenceId: Int, placeOfInterest: String?, unifiedProfileType: Int, unifiedProfileName: String?, duringOptionStartTime: Long, duringOptionEndTime: Long, radius: Double) : super() {
        this.id = id
        this.reminderUuid = reminderUuid
        this.repeatType = repeatType
        this.alertType = alertType
        this.transitionType = transitionType
        this.prevTransitionType = prevTransitionType
        this.latitude = latitude
        this.longitude = longitude
        this.address = address
        this.locality = locality
        this.geofenceId = geofenceId
        this.placeOfInterest = placeOfInterest
        this.unifiedProfileType = unifiedProfileType
        this.unifiedProfileName = unifiedProfileName
        this.duringOptionStartTime = duringOptionStartTime
        this.duringOptionEndTime = duringOptionEndTime
        this.radius = radius
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one method must
     * be mirrored in the other or every later field is misread; a null reminderUuid in the stream
     * throws here because of the non-null assertion.
     */
    constructor(`in`: Parcel) {
        transitionType = `in`.readInt()
        prevTransitionType = `in`.readInt()
        latitude = `in`.readDouble()
        longitude = `in`.readDouble()
        address = `in`.readString()
        locality = `in`.readString()
        geofenceId = `in`.readInt()
        placeOfInterest = `in`.readString()
        unifiedProfileType = `in`.readInt()
        unifiedProfileName = `in`.readString()
        alertType = `in`.readInt()
        repeatType = `in`.readInt()
        reminderUuid = `in`.readString()!!
        duringOptionStartTime = `in`.readLong()
        duringOptionEndTime = `in`.readLong()
        radius = `in`.readDouble()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()

        bundle.putInt("mTransitionType", transitionType)
        bundle.putInt("mPrevTransitionType", prevTransitionType)
        bundle.putDouble("mLatitude", latitude)
        bundle.putDouble("mLongitude", longitude)
        bundle.putString("mAddress", address)
        bundle.putString("mLocality", locality)
        bundle.putInt("mGeofenceId", geofenceId)
        bundle.putString("mPlaceOfInterest", placeOfInterest)
        bundle.putInt("mUnifiedProfileType", unifiedProfileType)
        bundle.putString("mUnifiedProfileName", unifiedProfileName)
        bundle.putInt("mAlertType", alertType)
        bundle.putInt("mRepeatType", repeatType)
        bundle.putString("mReminderUuid", reminderUuid)
        bundle.putLong("mDuringOptionStartTime", duringOptionStartTime)
        bundle.putLong("mDuringOptionEndTime", duringOptionEndTime)
        bundle.putDouble("mRadius", radius)

        return bundle
    }

    /**
     * Each lookup passes the current value as the default, so keys absent from the bundle leave
     * the field unchanged; for the string getters a stored null also falls back to the current
     * value, so a null cannot clear address or the other strings this way.
     */
    override fun fromBundle(bundle: Bundle) {
        transitionType = bundle.getInt("mTransitionType", transitionType)
        prevTransitionType = bundle.getInt("mPrevTransitionType", prevTransitionType)
        latitude = bundle.getDouble("mLatitude", latitude)
        longitude = bundle.getDouble("mLongitude", longitude)
        address = bundle.getString("mAddress", address)
        locality = bundle.getString("mLocality", locality)
        geofenceId = bundle.getInt("mGeofenceId", geofenceId)
        placeOfInterest = bundle.getString("mPlaceOfInterest", placeOfInterest)
        unifiedProfileType = bundle.getInt("mUnifiedProfileType", unifiedProfileType)
        unifiedProfileName = bundle.getString("mUnifiedProfileName", unifiedProfileName)
        alertType = bundle.getInt("mAlertType", alertType)
        repeatType = bundle.getInt("mRepeatType", repeatType)
        reminderUuid = bundle.getString("mReminderUuid", reminderUuid)
        duringOptionStartTime = bundle.getLong("mDuringOptionStartTime", duringOptionStartTime)
        duringOptionEndTime = bundle.getLong("mDuringOptionEndTime", duringOptionEndTime)
        radius = bundle.getDouble("mRadius", radius)
    }

    /**
     * Order must match the Parcel constructor field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(transitionType)
        dest.writeInt(prevTransitionType)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(address)
        dest.writeString(locality)
        dest.writeInt(geofenceId)
        dest.writeString(placeOfInterest)
        dest.writeInt(unifiedProfileType)
        dest.writeString(unifiedProfileName)
        dest.writeInt(alertType)
        dest.writeInt(repeatType)
        dest.writeString(reminderUuid)
        dest.writeLong(duringOptionStartTime)
        dest.writeLong(duringOptionEndTime)
        dest.writeDouble(radius)
    }

    /**
     * True only when every listed field sits at its zero value; alertType and geofenceId are not
     * checked, and an instance from the shorter constructors has radius 1.0, so it is never empty
     * unless radius is later set to 0.0.
     */
    override fun isEmpty(): Boolean {
        return transitionType == TRANSITION_UNKNOWN &&
                prevTransitionType == TRANSITION_UNKNOWN &&
                repeatType == 0 &&
                isLocationDataEmpty &&
                placeOfInterest == null &&
                unifiedProfileType == 0 &&
                unifiedProfileName == null &&
                radius == 0.0 &&
                duringOptionStartTime == 0L &&
                duringOptionEndTime == 0L
    }

    /**
     * Adds a notifyType match on top of the common data; a null or non-place alarm already fails
     * in hasEqualCommonData, so the result is false.
     */
    override fun hasEqual(alarm: Alarm?): Boolean {
        return (hasEqualCommonData(alarm)
                 && alarm != null && notifyType == alarm.notifyType)
    }

    /**
     * Compares transition, alert and repeat types, location, profile, radius and during times; id,
     * reminderUuid, prevTransitionType and geofenceId are left out, so alarms differing only there
     * count as equal.
     */
    private fun hasEqualCommonData(alarm: Alarm?): Boolean {
        if (alarm is AlarmPlace) {
            return transitionType == alarm.transitionType && alertType == alarm.alertType && repeatType == alarm.repeatType && hasEqualLocationData(alarm) && placeOfInterest == alarm.placeOfInterest && unifiedProfileType == alarm.unifiedProfileType && unifiedProfileName == alarm.unifiedProfileName && radius == alarm.radius && hasEqualDuringOptionData(alarm)
        }
        return false
    }

    /**
     * Uses the common data but checks dismissedTime and notificationTime instead of notifyType.
     */
    override fun hasEqualForDetailViewUpdate(alarm: Alarm): Boolean {
        return hasEqualCommonData(alarm) && dismissedTime == alarm.dismissedTime && notificationTime == alarm.notificationTime
    }

    /**
     * Coordinates are compared with exact double equality, so a value that differs in its last
     * digit counts as a different location.
     */
    private fun hasEqualLocationData(alarm: Alarm): Boolean {
        if (alarm is AlarmPlace) {
            return latitude == alarm.latitude && longitude == alarm.longitude && address == alarm.address && locality == alarm.locality
        }
        return false
    }

    /**
     * Requires both coordinates to be exactly 0.0 and both text fields null; an empty address
     * string does not count as empty.
     */
    private val isLocationDataEmpty: Boolean
        get() = latitude == 0.0 &&
                longitude == 0.0 &&
                address == null &&
                locality == null

    private fun hasEqualDuringOptionData(alarm: Alarm): Boolean {
        if (alarm is AlarmPlace) {
            return duringOptionStartTime == alarm.duringOptionStartTime && duringOptionEndTime == alarm.duringOptionEndTime
        }
        return false
    }

    companion object {

        const val TABLE_NAME = "location_event"

        const val TRANSITION_UNKNOWN = 0

        const val TRANSITION_ENTER = 1

        const val TRANSITION_EXIT = 2

        const val DEFAULT_LOCATION_RADIUS = 1

        const val OLD_VERSION_LOCATION_RADIUS = 1

        @JvmField
        val CREATOR: Parcelable.Creator<AlarmPlace> = object : Parcelable.Creator<AlarmPlace> {
            override fun createFromParcel(`in`: Parcel): AlarmPlace? {
                return AlarmPlace(`in`)
            }

            override fun newArray(size: Int): Array<AlarmPlace?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun fromLocationPickerBundle(bundle: Bundle, creationContext: AlarmCreationContext): AlarmPlace {
            return AlarmPlace(-1,
                    creationContext.uuid,
                    creationContext.repeatType,
                    creationContext.alertType,
                    bundle.getInt("bundle_key_transition"),
                    TRANSITION_ENTER,
                    bundle.getDouble("bundle_key_latitude"),
                    bundle.getDouble("bundle_key_longitude"),
                    creationContext.addressOrCarName,
                    bundle.getString("bundle_key_locality"),
                    0,
                    bundle.getString("bundle_key_poi"),
                    bundle.getInt("bundle_key_up_type"),
                    bundle.getString("bundle_key_up_name"),
                    creationContext.startTime,
                    creationContext.endTime,
                    bundle.getDouble("bundle_key_radius")
            )
        }
    }
}
