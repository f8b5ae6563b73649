/*
 * Rebuilds a PayingActivityWrapperV1 from a Parcel. It reads an id, a counted list of nested
 * wrappers of the same type, a timestamp, an optional Place, two strings and an optional total
 * price, in the sequence the writer used.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.PayingActivityWrapperV1

class PayingActivityWrapperV1Creator : Parcelable.Creator<PayingActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): PayingActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<PayingActivityWrapperV1> = ArrayList<PayingActivityWrapperV1>(
                size
        )

        var i = 0
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    PayingActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        // Unlike the start/end pairs elsewhere in this package, the time here is a single long
        // read right after the list.
        val timeStamp: Long = parcel.readLong()
        val place: Place? = if (parcel.readInt() == 0) null else Place.CREATOR
                .createFromParcel(parcel)

        val currency: String? = parcel.readString()
        val descriptor: String? = parcel.readString()
        // The flag test is written as != 0 but means the same as the == 0 checks elsewhere: flag 0
        // yields null and no double is read.
        val totalPrice: Double? = if (parcel.readInt() != 0) parcel.readDouble() else null

        return PayingActivityWrapperV1(
                id, items, timeStamp, place, currency, descriptor, totalPrice
        )
    }

    override fun newArray(size: Int): Array<PayingActivityWrapperV1?> {
        return arrayOfNulls(size)
    }

}
