/*
 * Holds five holiday-exclusion flags, all false by default, and writes them to a Parcel as five
 * ints in declaration order, so CREATOR must read them back in that same order.
 */
package com.samsung.android.app.reminder.base.utils

import android.os.Parcel
import android.os.Parcelable

data class EnabledExclusionHoliday(
    @JvmField var holidayExclusionEnabled: Boolean = false,
    @JvmField var holiday: Boolean = false,
    @JvmField var substitute: Boolean = false,
    @JvmField var saturday: Boolean = false,
    @JvmField var sunday: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each Boolean becomes 1 for true and 0 for false.
        writeInt(if (holidayExclusionEnabled) 1 else 0)
        writeInt(if (holiday) 1 else 0)
        writeInt(if (substitute) 1 else 0)
        writeInt(if (saturday) 1 else 0)
        writeInt(if (sunday) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnabledExclusionHoliday> = EnabledExclusionHolidayCreator()
    }
}
