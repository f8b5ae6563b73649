/*
 * Rebuilds a SleepingActivityWrapperV1 from a Parcel. It reads an id, a counted list of nested
 * wrappers of the same type, a start time, an optional end time and an integer quality value, in
 * the writer's order.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.SleepingActivityWrapperV1

class SleepingActivityWrapperV1Creator : Parcelable.Creator<SleepingActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): SleepingActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<SleepingActivityWrapperV1> = ArrayList<SleepingActivityWrapperV1>(
                size
        )

        var i = 0
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    SleepingActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        val startTime: Long = parcel.readLong()
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        // Quality is read after the end-time fields. When the end time is absent, only its flag
        // int occupies that slot, so the quality int still follows directly.
        val sleepQuality: Int = parcel.readInt()

        return SleepingActivityWrapperV1(
                id, items, startTime, endTime, sleepQuality
        )
    }

    override fun newArray(size: Int): Array<SleepingActivityWrapperV1?> {
        return arrayOfNulls(size)
    }
}
