/*
 * Rebuilds an EatingActivityWrapperV2 from a Parcel by reading its fields in a fixed order, which
 * has to match the order they were written. Each optional field is preceded by an int flag: 0
 * yields null, and any other value means the field's data follows.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.EatingActivityWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.context.PlaceWrapperV2

class EatingActivityParcelCreator : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = arrayOfNulls<EatingActivityWrapperV2>(size) as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = EatingActivityWrapperV2(
        parcel.readString()!!,
        parcel.readInt().let { count ->
            // the reader adds to the list and returns the next index
            ArrayList<Parcelable>(count).also { list ->
                var i = 0
                // With a count of 0 the loop never runs, and an empty list is passed on.
                while (i != count) i = ParcelListReader.readCollectionFromParcel(EatingActivityWrapperV2::class.java, parcel, list, i, 1)
            }
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else PlaceWrapperV2.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )
}
