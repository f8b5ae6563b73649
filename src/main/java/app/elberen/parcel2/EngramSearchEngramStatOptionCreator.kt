/*
 * Rebuilds an EngramSearchEngramStatOption from a Parcel whose only value is a nullable start-time
 * string. newArray returns a null-filled array of the requested size.
 */
package app.elberen.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.EngramSearchEngramStatOption

class EngramSearchEngramStatOptionCreator : Parcelable.Creator<EngramSearchEngramStatOption?> {
    override fun createFromParcel(parcel: Parcel): EngramSearchEngramStatOption {
        val startTime: String? = parcel.readString()
        return EngramSearchEngramStatOption(startTime)
    }

    override fun newArray(size: Int): Array<EngramSearchEngramStatOption?> {
        return arrayOfNulls<EngramSearchEngramStatOption>(size)
    }
}
