/*
 * Rebuilds a TravelStateQueryOptionWrapperV1 from a Parcel holding a single int, where any nonzero
 * value becomes true; newArray returns a null-filled array of the given size.
 */
package app.moneta.query

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v1.query.TravelStateQueryOptionWrapperV1

class TravelStateQueryOptionCreator : Parcelable.Creator<TravelStateQueryOptionWrapperV1?> {
    override fun createFromParcel(parcel: Parcel): TravelStateQueryOptionWrapperV1? {
        return TravelStateQueryOptionWrapperV1(parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<TravelStateQueryOptionWrapperV1?> {
        return arrayOfNulls(size)
    }
}
