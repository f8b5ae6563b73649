/*
 * Rebuilds an EngramSearchGraphOption from a Parcel by reading two nullable strings, start date
 * then end date. If the writer swapped this order, the two dates would be swapped.
 */
package app.elberen.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.EngramSearchGraphOption

class EngramSearchGraphOptionCreator : Parcelable.Creator<EngramSearchGraphOption?> {
    override fun createFromParcel(parcel: Parcel): EngramSearchGraphOption {
        val startDate: String? = parcel.readString()
        val endDate: String? = parcel.readString()
        return EngramSearchGraphOption(startDate, endDate)
    }

    override fun newArray(size: Int): Array<EngramSearchGraphOption?> {
        return arrayOfNulls<EngramSearchGraphOption>(size)
    }
}
