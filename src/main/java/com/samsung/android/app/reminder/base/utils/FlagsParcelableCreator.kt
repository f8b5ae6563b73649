/*
 * Rebuilds an EnabledExclusionHoliday from a Parcel and treats any nonzero int as true. newArray
 * returns an array of the requested size with every slot null.
 */
package com.samsung.android.app.reminder.base.utils

import android.os.Parcel
import android.os.Parcelable

class FlagsParcelableCreator : Parcelable.Creator<EnabledExclusionHoliday?> {
    /**
     * Creates an EnabledExclusionHoliday from a Parcel object
     */
    override fun createFromParcel(parcel: Parcel): EnabledExclusionHoliday {
        // Five ints are read in a fixed order: enabled, holiday, substitute holiday, Saturday,
        // other. The writing side must use that same order, or the flags land in the wrong fields.
        val isEnabled = parcel.readInt() != 0
        val isHolidayExcluded = parcel.readInt() != 0
        val isSubstituteHolidayExcluded = parcel.readInt() != 0
        val isSaturdayExcluded = parcel.readInt() != 0
        val isEtcExcluded = parcel.readInt() != 0

        return EnabledExclusionHoliday(
            isEnabled,
            isHolidayExcluded,
            isSubstituteHolidayExcluded,
            isSaturdayExcluded,
            isEtcExcluded
        )
    }

    override fun newArray(size: Int): Array<EnabledExclusionHoliday?> {
        return arrayOfNulls(size)
    }
}
