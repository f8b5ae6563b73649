/*
 * Rebuilds either a MovingActivityWrapperV2 (id 0) or a FaceImageData (any other id) from a
 * Parcel, with newArray and createFromParcel keyed on the same constructor id. Fields are read in
 * the order they were written, and each optional value carries a leading int flag where 0 means
 * null.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.basicdomain.entity.FaceImageData
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.MovingActivityWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.context.PlaceWrapperV2

class MovingActivityParcelCreator (val id: Int) : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = when (id) {
        0 -> arrayOfNulls<MovingActivityWrapperV2>(size)
        else -> arrayOfNulls<FaceImageData>(size)
    } as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = when (id) {
        0 -> MovingActivityWrapperV2(
            parcel.readString()!!,
            parcel.readInt().let { count ->
                // the reader adds to the list and returns the next index
                ArrayList<Parcelable>(count).also { list ->
                    var i = 0
                    while (i != count) i = ParcelListReader.readCollectionFromParcel(MovingActivityWrapperV2::class.java, parcel, list, i, 1)
                }
            },
            PlaceWrapperV2.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PlaceWrapperV2.CREATOR.createFromParcel(parcel),
            parcel.readFloat(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )
        else -> FaceImageData(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
    }

}
