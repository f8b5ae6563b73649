/*
 * Rebuilds a WatchingVideoActivityWrapperV1 from a Parcel. It reads an id, a counted list of
 * nested wrappers of the same type, a MediaSession, a start time and an optional end time, in the
 * writer's order.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.content.MediaSession
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.WatchingVideoActivityWrapperV1

class WatchingVideoActivityWrapperV1Creator
    : Parcelable.Creator<WatchingVideoActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): WatchingVideoActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<WatchingVideoActivityWrapperV1> = ArrayList<WatchingVideoActivityWrapperV1>(
                size
        )
        var i: Int = 0

        while (i != size) {
            i = ParcelListReader.addParcelable(
                    WatchingVideoActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        // The session is read without a presence flag, so it is always present and its bytes are
        // consumed before the times.
        val session: MediaSession = MediaSession.CREATOR.createFromParcel(parcel)
        val startTime: Long = parcel.readLong()
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        return WatchingVideoActivityWrapperV1(
                id, items, session, startTime, endTime
        )
    }

    // Returns an array of the requested length with every slot null, as Parcelable.Creator
    // expects.
    override fun newArray(size: Int): Array<WatchingVideoActivityWrapperV1?> {
        return arrayOfNulls(size)
    }
}
