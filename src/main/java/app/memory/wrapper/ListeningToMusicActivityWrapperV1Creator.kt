/*
 * Rebuilds a ListeningToMusicActivityWrapperV1 from a Parcel. It reads an id, a counted list of
 * nested wrappers of the same type, a MediaSession, then a start time and an optional end time, in
 * the order they were written.
 */
package app.memory.wrapper

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.content.MediaSession
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity.ListeningToMusicActivityWrapperV1

class ListeningToMusicActivityWrapperV1Creator : Parcelable.Creator<ListeningToMusicActivityWrapperV1> {

    override fun createFromParcel(parcel: Parcel): ListeningToMusicActivityWrapperV1 {
        val id: String? = parcel.readString()
        val size: Int = parcel.readInt()
        val items: MutableList<ListeningToMusicActivityWrapperV1> = ArrayList<ListeningToMusicActivityWrapperV1>(
                size
        )

        var i = 0
        while (i != size) {
            i = ParcelListReader.addParcelable(
                    ListeningToMusicActivityWrapperV1::class.java, parcel, items, i, 1
            )
        }

        // No presence flag precedes the MediaSession, so it is always read and the result is
        // non-null; the writer must emit one at this position every time.
        val mediaSession: MediaSession = MediaSession.CREATOR.createFromParcel(parcel)
        val startTime: Long = parcel.readLong()
        val endTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

        return ListeningToMusicActivityWrapperV1(
                id, items, mediaSession, startTime, endTime
        )
    }

    override fun newArray(size: Int): Array<ListeningToMusicActivityWrapperV1?> {
        return arrayOfNulls(size)
    }

}
