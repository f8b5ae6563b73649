/*
 * Rebuilds a MovingActivityWrapperV1 from a Parcel. It reads an id, a counted list of nested
 * wrappers of the same type, an origin Place, an optional destination Place, a speed and start/end
 * times, in the writer's order.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.MovingActivityWrapperV1

class MovingActivityWrapperV1Creator : Parcelable.Creator<MovingActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): MovingActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<MovingActivityWrapperV1> = ArrayList<MovingActivityWrapperV1>(
                size
        )

        var i = 0
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    MovingActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        // The origin has no presence flag and is always read. The destination is read only when
        // the preceding int is nonzero.
        val origin: Place = Place.CREATOR.createFromParcel(parcel)
        val destination: Place? = if (parcel.readInt() == 0) null else Place.CREATOR
                .createFromParcel(parcel)

        // Speed is a plain float with no flag, so it is never null here.
        val speed: Float = parcel.readFloat()
        val startTime: Long = parcel.readLong()
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        return MovingActivityWrapperV1(
                id, items, origin, destination, speed, startTime, endTime
        )
    }

    override fun newArray(size: Int): Array<MovingActivityWrapperV1?> {
        return arrayOfNulls(size)
    }

}
