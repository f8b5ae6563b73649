/*
 * Rebuilds a TakingPicturesActivityWrapperV1 from a Parcel. It reads an id, a counted list of
 * nested wrappers of the same type, a second counted list of Places, then a start time and an
 * optional end time.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.TakingPicturesActivityWrapperV1

class TakingPicturesActivityWrapperV1Creator
    : Parcelable.Creator<TakingPicturesActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): TakingPicturesActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<TakingPicturesActivityWrapperV1> =
                ArrayList<TakingPicturesActivityWrapperV1>(size)

        var i = 0
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    TakingPicturesActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        // Places are stored as their own count followed by that many Place records with no
        // per-item flags, so no entry is null; a count of 0 gives an empty list.
        val sizeC: Int = parcel.readInt()
        val place: MutableList<Place> = ArrayList<Place>(sizeC)

        var k = 0
        while (k != sizeC) {
            place.add(Place.CREATOR.createFromParcel(parcel))
            // Unlike the wrapper list, this index is advanced locally, one per Place read.
            ++k
        }

        val startTime: Long = parcel.readLong()
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        return TakingPicturesActivityWrapperV1(
                id, items, place, startTime, endTime
        )
    }

    override fun newArray(size: Int): Array<TakingPicturesActivityWrapperV1?> {
        return arrayOfNulls(size)
    }

}
