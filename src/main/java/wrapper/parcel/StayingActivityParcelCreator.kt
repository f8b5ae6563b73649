/*
 * Rebuilds either a StayingActivityWrapperV2 (id 0) or a RelationShip (any other id) from a
 * Parcel, with the constructor id selecting the type in newArray and createFromParcel alike. Reads
 * must follow the order in which the fields were written.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.basicdomain.entity.RelationShip
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.StayingActivityWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.context.PlaceWrapperV2

class StayingActivityParcelCreator (val id: Int) : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = when (id) {
        0 -> arrayOfNulls<StayingActivityWrapperV2>(size)
        else -> arrayOfNulls<RelationShip>(size)
    } as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = when (id) {
        0 -> StayingActivityWrapperV2(
            parcel.readString()!!,
            parcel.readInt().let { count ->
                // the reader adds to the list and returns the next index
                ArrayList<Parcelable>(count).also { list ->
                    var i = 0
                    while (i != count) i = ParcelListReader.readCollectionFromParcel(StayingActivityWrapperV2::class.java, parcel, list, i, 1)
                }
            },
            PlaceWrapperV2.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )
        else -> RelationShip.valueOf(parcel.readString()!!)
    }

}
