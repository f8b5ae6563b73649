package com.samsung.android.app.reminder.base.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads an EnabledExclusionHoliday back in the order writeToParcel wrote it: five ints of 1 or 0.
 */
class EnabledExclusionHolidayCreator : Parcelable.Creator<EnabledExclusionHoliday> {

    override fun createFromParcel(source: Parcel): EnabledExclusionHoliday = EnabledExclusionHoliday(
        source.readInt() != 0,
        source.readInt() != 0,
        source.readInt() != 0,
        source.readInt() != 0,
        source.readInt() != 0
    )

    override fun newArray(size: Int): Array<EnabledExclusionHoliday?> = arrayOfNulls(size)
}
