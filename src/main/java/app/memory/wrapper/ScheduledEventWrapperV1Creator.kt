/*
 * Rebuilds a ScheduledEventWrapperV1 from a Parcel by reading only an id and a counted list of
 * nested wrappers of the same type. Nothing else is read after the list.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.ScheduledEventWrapperV1

class ScheduledEventWrapperV1Creator : Parcelable.Creator<ScheduledEventWrapperV1> {

    override fun createFromParcel(parcel: Parcel): ScheduledEventWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<ScheduledEventWrapperV1> = ArrayList<ScheduledEventWrapperV1>(
                size
        )

        var i = 0
        // The loop ends when the index returned by addParcelable reaches the count.
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    ScheduledEventWrapperV1::class.java, parcel, items, i, 1
            )
        }

        return ScheduledEventWrapperV1(id, items)
    }

    override fun newArray(size: Int): Array<ScheduledEventWrapperV1?> {
        return arrayOfNulls(size)
    }
}
