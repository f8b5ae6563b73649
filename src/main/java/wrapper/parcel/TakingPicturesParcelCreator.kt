/*
 * Rebuilds a TakingPicturesActivityWrapperV2 from a Parcel by reading its fields in the order they
 * were written, with a 0 int flag marking an absent optional long at the end.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.TakingPicturesActivityWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.context.PlaceWrapperV2

class TakingPicturesParcelCreator : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = arrayOfNulls<TakingPicturesActivityWrapperV2>(size) as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = TakingPicturesActivityWrapperV2(
        parcel.readString()!!,
        parcel.readInt().let { count ->
            // the reader adds to the list and returns the next index
            ArrayList<Parcelable>(count).also { list ->
                var i = 0
                while (i != count) i = ParcelListReader.readCollectionFromParcel(TakingPicturesActivityWrapperV2::class.java, parcel, list, i, 1)
            }
        },
        MutableList<PlaceWrapperV2>(parcel.readInt()) { PlaceWrapperV2.CREATOR.createFromParcel(parcel) },
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )
}
