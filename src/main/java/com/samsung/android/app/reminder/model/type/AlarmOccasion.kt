/*
 * Models an alarm that fires on an occasion, holding generic occasion fields alongside the shared
 * Alarm fields, and moves that state through a Parcel, through a Bundle with "m"-prefixed keys,
 * and through its constructors. The Parcel constructor and writeToParcel must read and write the
 * same fifteen values in the same order, while toBundle and fromBundle pair values by key instead.
 * The hasEqual family combines three private comparers, and each returns false for any argument
 * that is not an AlarmOccasion. concreteAlarmOccasion turns a generic instance, such as one built
 * by CREATOR, into the subclass chosen by occasionType.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Kept open so AlarmOccasionCar can reuse these fields, the constructors, the Bundle and Parcel
 * code, and the equality checks.
 */
open class AlarmOccasion : Alarm, Columns.AlarmOccasion, Parcelable {

    /**
     * Zero means no window is set; hasDuringOption counts a window as present only when both ends
     * are positive and differ.
     */
    override var duringOptionStartTime: Long = 0
    override var duringOptionEndTime: Long = 0
    var occasionKey: String? = null
    var occasionType: Int = 0
    var occasionEventType: Int = 0
    var occasionEventRepeatType: Int = 0
    /**
     * Not compared by hasEqualOccasionData, and neither is occasionEventInfo2, so two occasions
     * that differ only here still compare equal; AlarmOccasionCar reads this slot as geofenceId.
     */
    var occasionEventInfo1: Int = 0
    var occasionEventInfo2: Int = 0
    var occasionName: String? = null
    var occasionInfo1: String? = null
    var occasionInfo2: String? = null
    var occasionInfo3: String? = null

    // Returns the type-specific subclass for this occasion, or this instance when there is none
    val concreteAlarmOccasion: AlarmOccasion
        get() {
            // Starts as this, so any occasionType other than OCCASION_TYPE_CAR_IN_OUT,
            // OCCASION_TYPE_NONE included, returns this same instance and not a copy.
            var occasion: AlarmOccasion = this
            when (this.occasionType) {
                OCCASION_TYPE_CAR_IN_OUT -> {
                    // A new object is built on every read of this property, so changes made to the
                    // returned car occasion do not reach this instance.
                    occasion = AlarmOccasionCar(
                        this.id,
                        this.reminderUuid,
                        this.repeatType,
                        this.alertType,
                        this.occasionKey,
                        this.occasionType,
                        this.occasionEventType,
                        this.occasionEventRepeatType,
                        this.occasionEventInfo1,
                        this.occasionEventInfo2,
                        this.occasionName,
                        this.occasionInfo1,
                        this.occasionInfo2,
                        this.occasionInfo3,
                        this.duringOptionStartTime,
                        this.duringOptionEndTime
                    )

                    // These four status fields are not constructor parameters, so they are copied
                    // after construction; other Alarm state not listed here, such as notifyType,
                    // is not carried over.
                    occasion.snoozeTime = this.snoozeTime
                    occasion.dismissedTime = this.dismissedTime
                    occasion.eventStatus = this.eventStatus
                    occasion.notificationTime = this.notificationTime
                }

            }

            return occasion
        }

    constructor()

    /**
     * Reads values in exactly the order writeToParcel writes them; any change to one side must be
     * made to the other, or every later value shifts. id and the status fields are not in the
     * parcel.
     */
    constructor(dest: Parcel) {
        this.occasionKey = dest.readString()
        this.occasionType = dest.readInt()
        this.occasionEventType = dest.readInt()
        this.occasionEventRepeatType = dest.readInt()
        this.occasionEventInfo1 = dest.readInt()
        this.occasionEventInfo2 = dest.readInt()
        this.occasionName = dest.readString()
        this.occasionInfo1 = dest.readString()
        this.occasionInfo2 = dest.readString()
        this.occasionInfo3 = dest.readString()
        this.alertType = dest.readInt()
        this.repeatType = dest.readInt()
        // The !! throws if the parcel holds a null uuid.
        this.reminderUuid = dest.readString()!!
        this.duringOptionStartTime = dest.readLong()
        this.duringOptionEndTime = dest.readLong()
    }

    /**
     * Does nothing for the generic occasion; AlarmOccasionCar overrides it to reset its own event
     * state.
     */
    override fun activateAlarmInfo(updateRepeatInfo: Boolean) : Unit {

    }

    /**
     * Delegates to the full constructor with both during-option times set to 0, so hasDuringOption
     * returns false for such an instance.
     */
    internal constructor(
        id: Int,
        reminderUuid: String,
        repeatType: Int,
        alertType: Int,
        occasionKey: String?,
        occasionType: Int,
        occasionEventType: Int,
        occasionEventRepeatType: Int,
        occasionEventInfo1: Int,
        occasionEventInfo2: Int,
        occasionName: String?,
        occasionInfo1: String?,
        occasionInfo2: String?,
        occasionInfo3: String?
    ) : this(
        id,
        reminderUuid,
        repeatType,
        alertType,
        occasionKey,
        occasionType,
        occasionEventType,
        occasionEventRepeatType,
        occasionEventInfo1,
        occasionEventInfo2,
        occasionName,
        occasionInfo1,
        occasionInfo2,
        occasionInfo3,
        0,
        0
    )

    internal constructor(
        id: Int,
        reminderUuid: String,
        repeatType: Int,
        alertType: Int,
        occasionKey: String?,
        occasionType: Int,
        occasionEventType: Int,
        occasionEventRepeatType: Int,
        occasionEventInfo1: Int,
        occasionEventInfo2: Int,
        occasionName: String?,
        occasionInfo1: String?,
        occasionInfo2: String?,
        occasionInfo3: String?,
        duringOptionStartTime: Long,
        duringOptionEndTime: Long
    ) {
        this.id = id
        this.reminderUuid = reminderUuid
        this.repeatType = repeatType
        this.alertType = alertType
        this.occasionKey = occasionKey
        this.occasionType = occasionType
        this.occasionEventType = occasionEventType
        this.occasionEventRepeatType = occasionEventRepeatType
        this.occasionEventInfo1 = occasionEventInfo1
        this.occasionEventInfo2 = occasionEventInfo2
        this.occasionName = occasionName
        this.occasionInfo1 = occasionInfo1
        this.occasionInfo2 = occasionInfo2
        this.occasionInfo3 = occasionInfo3
        this.duringOptionStartTime = duringOptionStartTime
        this.duringOptionEndTime = duringOptionEndTime
    }

    /**
     * Compares only alertType and repeatType.
     */
    private fun hasEqualCommonData(alarm: Alarm): Boolean {
        var ret = false

        if (alarm is AlarmOccasion) {
            if (this.alertType == alarm.alertType &&
                this.repeatType == alarm.repeatType
            ) {
                ret = true
            }
        }
        return ret
    }

    private fun hasEqualOccasionData(alarm: Alarm): Boolean {
        var ret = false

        if (alarm is AlarmOccasion) {
            // Kotlin == calls equals on the strings, and two nulls count as equal.
            if (this.occasionKey == alarm.occasionKey) {
                if (this.occasionType == alarm.occasionType) {
                    if (this.occasionEventType == alarm.occasionEventType) {
                        if (this.occasionEventRepeatType == alarm.occasionEventRepeatType) {
                            if (this.occasionName == alarm.occasionName) {
                                if (this.occasionInfo1 == alarm.occasionInfo1) {
                                    if (this.occasionInfo2 == alarm.occasionInfo2) {
                                        if (this.occasionInfo3 == alarm.occasionInfo3) {
                                            ret = true
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        return ret
    }

    private fun hasEqualDuringOptionData(alarm: Alarm): Boolean {
        var ret = false

        if (alarm is AlarmOccasion) {
            // Compares the raw values, so two occasions with no window (0 and 0) match.
            if (this.duringOptionStartTime == alarm.duringOptionStartTime &&
                this.duringOptionEndTime == alarm.duringOptionEndTime
            ) {
                ret = true
            }
        }
        return ret
    }

    override val alarmType: Int
        get() {
        return 6
    }

    /**
     * Each getter falls back to the current value, so a key missing from data leaves that field
     * unchanged; for the getString calls, a stored null also keeps the current value. A round trip
     * through toBundle restores the same fifteen fields.
     */
    override fun fromBundle(data: Bundle) {
        this.occasionKey = data.getString("mOccasionKey", this.occasionKey)
        this.occasionType = data.getInt("mOccasionType", this.occasionType)
        this.occasionEventType = data.getInt("mOccasionEventType", this.occasionEventType)
        this.occasionEventRepeatType =
                data.getInt("mOccasionEventRepeatType", this.occasionEventRepeatType)
        this.occasionEventInfo1 = data.getInt("mOccasionEventInfo1", this.occasionEventInfo1)
        this.occasionEventInfo2 = data.getInt("mOccasionEventInfo2", this.occasionEventInfo2)
        this.occasionName = data.getString("mOccasionName", this.occasionName)
        this.occasionInfo1 = data.getString("mOccasionInfo1", this.occasionInfo1)
        this.occasionInfo2 = data.getString("mOccasionInfo2", this.occasionInfo2)
        this.occasionInfo3 = data.getString("mOccasionInfo3", this.occasionInfo3)

        this.alertType = data.getInt("mAlertType", this.alertType)
        this.repeatType = data.getInt("mRepeatType", this.repeatType)
        this.reminderUuid = data.getString("mReminderUuid", this.reminderUuid)

        this.duringOptionStartTime =
                data.getLong("mDuringOptionStartTime", this.duringOptionStartTime)
        this.duringOptionEndTime =
                data.getLong("mDuringOptionEndTime", this.duringOptionEndTime)
    }

    /**
     * All three data checks and notifyType must match; a null alarm fails the is check and gives
     * false.
     */
    override fun hasEqual(alarm: Alarm?): Boolean {
        var ret = false

        if (alarm is AlarmOccasion) {
            if (this.hasEqualCommonData(alarm) &&
                this.hasEqualOccasionData(alarm) &&
                this.hasEqualDuringOptionData(alarm) &&
                this.notifyType == alarm.notifyType
            ) {
                ret = true
            }
        }

        return ret
    }

    /**
     * Same as hasEqual except that dismissedTime and notificationTime are compared in place of
     * notifyType; snoozeTime and eventStatus are not compared.
     */
    override fun hasEqualForDetailViewUpdate(alarm: Alarm): Boolean {
        var ret = false

        if (alarm is AlarmOccasion) {
            if (this.hasEqualCommonData(alarm) &&
                this.hasEqualOccasionData(alarm) &&
                this.hasEqualDuringOptionData(alarm) &&
                this.hasEqualDuringOptionData(alarm) &&
                this.dismissedTime == alarm.dismissedTime &&
                this.notificationTime == alarm.notificationTime
            ) {
                ret = true
            }
        }

        return ret
    }

    /**
     * For example, start 1000 and end 1000 gives false, start 0 gives false, and start 2000 with
     * end 1000 gives true, because the order of the two ends is not checked.
     */
    override fun hasDuringOption(): Boolean {
        var hasTimes = false
        if (duringOptionStartTime > 0 && duringOptionEndTime > 0) {
            if (duringOptionStartTime != duringOptionEndTime) {
                hasTimes = true
            }
        }
        return hasTimes
    }

    /**
     * Uses the same keys that fromBundle reads and puts all fifteen values, null strings included.
     */
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("mOccasionKey", this.occasionKey)
        bundle.putInt("mOccasionType", this.occasionType)
        bundle.putInt("mOccasionEventType", this.occasionEventType)
        bundle.putInt("mOccasionEventRepeatType", this.occasionEventRepeatType)
        bundle.putInt("mOccasionEventInfo1", this.occasionEventInfo1)
        bundle.putInt("mOccasionEventInfo2", this.occasionEventInfo2)
        bundle.putString("mOccasionName", this.occasionName)
        bundle.putString("mOccasionInfo1", this.occasionInfo1)
        bundle.putString("mOccasionInfo2", this.occasionInfo2)
        bundle.putString("mOccasionInfo3", this.occasionInfo3)
        bundle.putInt("mAlertType", this.alertType)
        bundle.putInt("mRepeatType", this.repeatType)
        bundle.putString("mReminderUuid", this.reminderUuid)
        bundle.putLong("mDuringOptionStartTime", this.duringOptionStartTime)
        bundle.putLong("mDuringOptionEndTime", this.duringOptionEndTime)
        return bundle
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the format that the Parcel constructor reads back; flags is not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.occasionKey)
        dest.writeInt(this.occasionType)
        dest.writeInt(this.occasionEventType)
        dest.writeInt(this.occasionEventRepeatType)
        dest.writeInt(this.occasionEventInfo1)
        dest.writeInt(this.occasionEventInfo2)
        dest.writeString(this.occasionName)
        dest.writeString(this.occasionInfo1)
        dest.writeString(this.occasionInfo2)
        dest.writeString(this.occasionInfo3)

        dest.writeInt(this.alertType)
        dest.writeInt(this.repeatType)
        dest.writeString(this.reminderUuid)
        dest.writeLong(this.duringOptionStartTime)
        dest.writeLong(this.duringOptionEndTime)
    }

    companion object {
        const val TABLE_NAME = "occasion_event"

        const val OCCASION_TYPE_NONE = 0
        /**
         * The only occasionType that concreteAlarmOccasion maps to its own subclass.
         */
        const val OCCASION_TYPE_CAR_IN_OUT = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<AlarmOccasion> {
            override fun createFromParcel(dest: Parcel): AlarmOccasion {
                return AlarmOccasion(dest)
            }

            override fun newArray(size: Int): Array<AlarmOccasion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
