/*
 * Rebuilds a ListeningToMusicActivity (type 0), a PlaceWrapperV1 (type 1) or an ObservableLong
 * (any other type) from a Parcel, reading fields strictly in the order the writer put them. Nested
 * objects come from their own CREATORs, so a mismatch in any one of them shifts every later read.
 * newArray hands back an array for the same kind.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableLong
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.ListeningToMusicActivity
import com.samsung.android.sdk.moneta.memory.entity.content.MediaSession
import com.samsung.android.sdk.moneta.memory.entity.content.MobileApplication
import com.samsung.android.sdk.moneta.memory.entity.context.Address
import com.samsung.android.sdk.moneta.memory.entity.context.PlaceType
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.context.PlaceWrapperV1

/** Creator for several parcelable types; [type] selects which one. */
class ListeningToMusicActivityParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                val id = parcel.readString()!!
                val followingActivityCount = parcel.readInt()
                val followingActivities = ArrayList<ListeningToMusicActivity>(followingActivityCount).apply {
                    var i = 0
                    while (i != followingActivityCount) {
                        // Each call's return value becomes the next index, so the list keeps
                        // filling until that index reaches the count written just before it.
                        i = ParcelListReader.readInto(ListeningToMusicActivity::class.java, parcel, this, i, 1)
                    }
                }

                // MediaSession has no presence flag here, so the writer must always write one.
                val mediaSession = MediaSession.CREATOR.createFromParcel(parcel)
                val startTimestamp = parcel.readLong()
                val endTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()

                val relatedApplicationCount = parcel.readInt()
                // Unlike the activity list, this count is walked with a plain counter, reading one
                // MobileApplication per step; a count of 3 reads exactly three.
                val relatedApplications = ArrayList<MobileApplication>(relatedApplicationCount).apply {
                    var i = 0
                    while (i != relatedApplicationCount) {
                        add(MobileApplication.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }

                ListeningToMusicActivity(id, followingActivities, mediaSession, startTimestamp, endTimestamp, relatedApplications)
            }
            // PlaceType is looked up by the name read here, and the address and the three doubles
            // each sit behind an int flag, where 0 means absent.
            1 -> PlaceWrapperV1(parcel.readString(), parcel.readString(),
                PlaceType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble())
            else -> ObservableLong(parcel.readLong())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<ListeningToMusicActivity>(size)
            1 -> arrayOfNulls<PlaceWrapperV1>(size)
            else -> arrayOfNulls<ObservableLong>(size)
        } as Array<Any?>
    }
}
