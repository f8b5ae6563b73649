/*
 * Rebuilds one of two types from a Parcel, picked by the id given at construction: 0 yields a
 * ListeningToMusicActivityWrapperV2, and any other id yields an AgeGroup. newArray and
 * createFromParcel switch on the same id, so one instance always builds one type.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.basicdomain.entity.AgeGroup
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.ListeningToMusicActivityWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.content.MediaSessionWrapperV2

class ListeningToMusicParcelCreator (val id: Int) : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = when (id) {
        0 -> arrayOfNulls<ListeningToMusicActivityWrapperV2>(size)
        else -> arrayOfNulls<AgeGroup>(size)
    } as Array<Any?>

    /**
     * For id 0 the media session is read inline with no presence flag, so it is never null here.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (id) {
        0 -> ListeningToMusicActivityWrapperV2(
            parcel.readString()!!,
            parcel.readInt().let { count ->
                // the reader adds to the list and returns the next index
                ArrayList<Parcelable>(count).also { list ->
                    var i = 0
                    while (i != count) i = ParcelListReader.readCollectionFromParcel(ListeningToMusicActivityWrapperV2::class.java, parcel, list, i, 1)
                }
            },
            MediaSessionWrapperV2.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )
        else -> AgeGroup.valueOf(parcel.readString()!!)
    }

}
