/*
 * Rebuilds an EngramSearchGraphOptionWrapperV1 by reading two strings in the order they were
 * written, and supplies null-filled arrays of the requested size.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v1.search.EngramSearchGraphOptionWrapperV1

class GraphOptionCreator : Parcelable.Creator<EngramSearchGraphOptionWrapperV1> {
    override fun createFromParcel(parcel: Parcel): EngramSearchGraphOptionWrapperV1 {
        return EngramSearchGraphOptionWrapperV1(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<EngramSearchGraphOptionWrapperV1?> {
        return arrayOfNulls(size)
    }
}
