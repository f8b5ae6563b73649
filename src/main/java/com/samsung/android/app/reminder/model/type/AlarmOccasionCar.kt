/*
 * Specialises AlarmOccasion for the OCCASION_TYPE_CAR_IN_OUT occasion by naming the generic slots:
 * occasionEventType holds the transition type, occasionEventInfo1 the geofenceId and
 * occasionEventInfo2 the previous transition type, while occasionName, occasionInfo1 and
 * occasionInfo2 hold carName, carBTAddress and carBTName. The car-specific constructors map these
 * named arguments onto the superclass constructors, and the constructors with the generic
 * signature pass every value through unchanged. fromLocationPickerBundle builds an instance from a
 * picker bundle together with an AlarmCreationContext.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

class AlarmOccasionCar : AlarmOccasion {

    fun getTransitionType(): Int {
        return occasionEventType
    }

    /**
     * Stored in occasionEventInfo2, so the value travels through the Bundle and the Parcel but is
     * ignored by the hasEqual checks.
     */
    fun setPrevTransitionType(prevTransitionType: Int) {
        occasionEventInfo2 = prevTransitionType
    }

    val geofenceId: Int
        get() = occasionEventInfo1

    /**
     * Returns the same value as AlarmOccasion, so alarmType cannot tell the two classes apart.
     */
    override val alarmType: Int
        get() {
        return 6
    }

    /**
     * Sets eventStatus to 1 and clears the previous transition to 0, which equals
     * TRANSITION_UNKNOWN; updateRepeatInfo is not used.
     */
    override fun activateAlarmInfo(updateRepeatInfo: Boolean) {
        this.eventStatus = 1
        this.setPrevTransitionType(0)
    }

    /**
     * occasionKey and occasionInfo3 are fixed to null, and occasionEventRepeatType receives
     * repeatType, so both repeat fields hold the same value; the during-option times come out as 0
     * through the shorter superclass constructor.
     */
    internal constructor(
        id: Int,
        reminderUuid: String,
        repeatType: Int,
        alertType: Int,
        transitionType: Int,
        prevTransitionType: Int,
        carName: String?,
        carBTAddress: String?,
        carBTName: String?,
        geofenceId: Int
    ) : super(
        id,
        reminderUuid,
        repeatType,
        alertType,
        null,
        AlarmOccasion.OCCASION_TYPE_CAR_IN_OUT,
        transitionType,
        repeatType,
        geofenceId,
        prevTransitionType,
        carName,
        carBTAddress,
        carBTName,
        null
    )

    /**
     * Uses the same argument mapping as the constructor above, and also passes startTime and
     * endTime on as the during-option window.
     */
    internal constructor(
        id: Int,
        reminderUuid: String,
        repeatType: Int,
        alertType: Int,
        transitionType: Int,
        prevTransitionType: Int,
        carName: String?,
        carBTAddress: String?,
        carBTName: String?,
        geofenceId: Int,
        startTime: Long,
        endTime: Long
    ) : super(
        id,
        reminderUuid,
        repeatType,
        alertType,
        null,
        AlarmOccasion.OCCASION_TYPE_CAR_IN_OUT,
        transitionType,
        repeatType,
        geofenceId,
        prevTransitionType,
        carName,
        carBTAddress,
        carBTName,
        null,
        startTime,
        endTime
    )

    /**
     * A plain pass-through; occasionType is stored exactly as given and is not forced to
     * OCCASION_TYPE_CAR_IN_OUT.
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
    ) : super(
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
        occasionInfo3
    )

    /**
     * AlarmOccasion.concreteAlarmOccasion calls this form to copy every stored field, the
     * during-option times included.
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
        occasionInfo3: String?,
        duringOptionStartTime: Long,
        duringOptionEndTime: Long
    ) : super(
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
        duringOptionStartTime,
        duringOptionEndTime
    )

    companion object {
        const val GEOFENCE_ID = "geofence_id"
        const val TRANSITION_TYPE = "transition_type"
        const val TRANSITION_UNKNOWN = 0
        const val TRANSITION_ENTER = 1
        const val TRANSITION_EXIT = 2

        // Sets id to -1, prevTransitionType to 0 and geofenceId to 0, reads the transition from
        // the bundle (0, TRANSITION_UNKNOWN, when the key is absent) and takes the rest from
        // creationContext. For example, a bundle with transition 2 gives getTransitionType() equal
        // to TRANSITION_EXIT, and carBTName is null when its key is missing.
        @JvmStatic
        @TestVisibleAnnotation
        fun fromLocationPickerBundle(
            bundle: Bundle,
            creationContext: AlarmCreationContext
        ): AlarmOccasionCar {
            return AlarmOccasionCar(
                -1,
                creationContext.uuid,
                creationContext.repeatType,
                creationContext.alertType,
                bundle.getInt("bundle_key_occasion_transition", 0),
                0,
                creationContext.addressOrCarName,
                bundle.getString("bundle_key_car_bt_address"),
                bundle.getString("bundle_key_car_bt_name"),
                0,
                creationContext.startTime,
                creationContext.endTime
            )
        }
    }
}
