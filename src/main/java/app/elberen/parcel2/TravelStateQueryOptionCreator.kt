/*
 * Rebuilds a TravelStateQueryOption from a Parcel holding one int, where any nonzero value makes
 * calculate true and 0 makes it false.
 */
package app.elberen.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.TravelStateQueryOption

class TravelStateQueryOptionCreator : Parcelable.Creator<TravelStateQueryOption?> {
    override fun createFromParcel(parcel: Parcel): TravelStateQueryOption {
        val calculate: Boolean = parcel.readInt() != 0
        return TravelStateQueryOption(calculate)
    }

    override fun newArray(size: Int): Array<TravelStateQueryOption?> {
        return arrayOfNulls<TravelStateQueryOption>(size)
    }
}
