/*
 * Rebuilds a ScheduledTravelWrapperV1 from a Parcel using just two fields: an id string and a
 * count-prefixed list of nested wrappers of the same type. Both are passed unchanged to the
 * constructor.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.ScheduledTravelWrapperV1

class ScheduledTravelWrapperV1Creator : Parcelable.Creator<ScheduledTravelWrapperV1> {

    override fun createFromParcel(parcel: Parcel): ScheduledTravelWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        // The list is presized to the count read just before it.
        val items: MutableList<ScheduledTravelWrapperV1> = ArrayList<ScheduledTravelWrapperV1>(
                size
        )

        var i = 0
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    ScheduledTravelWrapperV1::class.java, parcel, items, i, 1
            )
        }

        return ScheduledTravelWrapperV1(id, items)
    }

    override fun newArray(size: Int): Array<ScheduledTravelWrapperV1?> {
        return arrayOfNulls(size)
    }
}
