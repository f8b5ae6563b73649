/*
 * Rebuilds an ExercisingActivityWrapperV2 from a Parcel, reading fields in the exact order they
 * were written, since a Parcel carries no field names. Each optional value is guarded by an int
 * flag that is read first, and a flag of 0 means null.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.ExercisingActivityWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.context.PlaceWrapperV2

class ExercisingActivityParcelCreator : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = arrayOfNulls<ExercisingActivityWrapperV2>(size) as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = ExercisingActivityWrapperV2(
        parcel.readString()!!,
        parcel.readInt().let { count ->
            // the reader adds to the list and returns the next index
            ArrayList<Parcelable>(count).also { list ->
                var i = 0
                while (i != count) i = ParcelListReader.readCollectionFromParcel(ExercisingActivityWrapperV2::class.java, parcel, list, i, 1)
            }
        },
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else PlaceWrapperV2.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )
}
