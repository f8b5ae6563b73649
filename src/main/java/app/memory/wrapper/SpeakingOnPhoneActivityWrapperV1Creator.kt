/*
 * Rebuilds a SpeakingOnPhoneActivityWrapperV1 from a Parcel. It reads an id, a count-prefixed list
 * of nested wrappers of the same type, then a start time and an optional end time.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.SpeakingOnPhoneActivityWrapperV1

class SpeakingOnPhoneActivityWrapperV1Creator
    : Parcelable.Creator<SpeakingOnPhoneActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): SpeakingOnPhoneActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<SpeakingOnPhoneActivityWrapperV1> = ArrayList<SpeakingOnPhoneActivityWrapperV1>(
                size
        )

        var i = 0
        while (i != size) {
            // i is replaced by whatever addParcelable returns, so the loop ends only when that
            // value equals size exactly.
            i = ParcelListReader.addParcelable(
                    SpeakingOnPhoneActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        val startTime: Long = parcel.readLong()
        // For example, flag 1 followed by 1000L yields endTime 1000, while flag 0 yields null and
        // reads no long.
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        return SpeakingOnPhoneActivityWrapperV1(
                id, items, startTime, endTime
        )
    }

    override fun newArray(size: Int): Array<SpeakingOnPhoneActivityWrapperV1?> {
        return arrayOfNulls(size)
    }
}
