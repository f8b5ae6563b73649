/*
 * Rebuilds an ExercisingActivityWrapperV1 from a Parcel. It reads the id, a counted list of nested
 * wrappers of the same type, a name, an optional Place, four optional floats, the times and a
 * device string. The fixed order must mirror the writer.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.ExercisingActivityWrapperV1

class ExercisingActivityWrapperV1Creator : Parcelable.Creator<ExercisingActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): ExercisingActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<ExercisingActivityWrapperV1> = ArrayList<ExercisingActivityWrapperV1>(
                size
        )

        var i = 0
        // The loop position is taken from the value addParcelable returns, and reading stops when
        // it equals the count.
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    ExercisingActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        val exerciseName: String? = parcel.readString()
        val place: Place? = if (parcel.readInt() == 0) null else Place.CREATOR
                .createFromParcel(parcel)

        // Each optional float is an int flag, followed by the value only when the flag is nonzero.
        // Flag 0 gives null and consumes 4 bytes; flag 1 followed by 2.5f gives 2.5f and consumes
        // 8.
        val speedMin: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
        val speedMax: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()

        val speedSum: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
        val distance: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()

        val startTime: Long = parcel.readLong()
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        val device: String? = parcel.readString()

        return ExercisingActivityWrapperV1(
                id, items, exerciseName,
                place,
                speedMin, speedMax, speedSum, distance,
                startTime, endTime,
                device
        )
    }

    override fun newArray(size: Int): Array<ExercisingActivityWrapperV1?> {
        return arrayOfNulls(size)
    }
}
