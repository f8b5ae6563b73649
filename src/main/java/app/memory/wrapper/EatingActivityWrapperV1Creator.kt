/*
 * Rebuilds an EatingActivityWrapperV1 from a Parcel. It reads, in fixed order, an id, a counted
 * list of nested wrappers of the same type, a string list, an optional Place, a start time and an
 * optional end time. Parcel reads are positional, so this order must match the order in which the
 * object was written.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.EatingActivityWrapperV1

class EatingActivityWrapperV1Creator : Parcelable.Creator<EatingActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): EatingActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<EatingActivityWrapperV1> = ArrayList<EatingActivityWrapperV1>(
                size
        )

        var i = 0
        // The loop index comes back from addParcelable, so the loop ends once that value equals
        // the count; a count of 0 reads no items.
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    EatingActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        val eatingLocation: MutableList<String>? = parcel.createStringArrayList()
        val place: Place? = if (parcel.readInt() == 0) null else Place.CREATOR
                .createFromParcel(parcel)

        val startTime: Long = parcel.readLong()
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        return EatingActivityWrapperV1(
                id, items, eatingLocation, place, startTime, endTime
        )
    }

    override fun newArray(size: Int): Array<EatingActivityWrapperV1?> {
        return arrayOfNulls(size)
    }
}
