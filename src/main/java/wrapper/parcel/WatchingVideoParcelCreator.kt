/*
 * Rebuilds a WatchingVideoActivityWrapperV2 from a Parcel in written field order: a required
 * string, a counted list, an inline media session, a required long, and an optional long behind an
 * int flag where 0 means null.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.WatchingVideoActivityWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.content.MediaSessionWrapperV2

class WatchingVideoParcelCreator : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = arrayOfNulls<WatchingVideoActivityWrapperV2>(size) as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = WatchingVideoActivityWrapperV2(
        parcel.readString()!!,
        parcel.readInt().let { count ->
            // the reader adds to the list and returns the next index
            ArrayList<Parcelable>(count).also { list ->
                var i = 0
                while (i != count) i = ParcelListReader.readCollectionFromParcel(WatchingVideoActivityWrapperV2::class.java, parcel, list, i, 1)
            }
        },
        MediaSessionWrapperV2.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )
}
