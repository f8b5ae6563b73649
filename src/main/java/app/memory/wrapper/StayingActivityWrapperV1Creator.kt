/*
 * Rebuilds a StayingActivityWrapperV1 from a Parcel. It reads an id, a counted list of nested
 * wrappers of the same type, a Place, a start time and an optional end time, in the order they
 * were written.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.StayingActivityWrapperV1

class StayingActivityWrapperV1Creator : Parcelable.Creator<StayingActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): StayingActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<StayingActivityWrapperV1> = ArrayList<StayingActivityWrapperV1>(
                size
        )

        var i = 0
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    StayingActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        // The place carries no presence flag, so it is always read and passed as non-null. Compare
        // the flagged, optional Place reads in the eating and paying creators.
        val place: Place = Place.CREATOR.createFromParcel(parcel)
        val startTime: Long = parcel.readLong()
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        return StayingActivityWrapperV1(
                id, items, place, startTime, endTime
        )
    }

    override fun newArray(size: Int): Array<StayingActivityWrapperV1?> {
        return arrayOfNulls(size)
    }
}
