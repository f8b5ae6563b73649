/*
 * Rebuilds either a PayingActivityWrapperV2 (id 0) or a MyProfile (any other id) from a Parcel,
 * and the constructor id picks the same type for both newArray and createFromParcel. Reads follow
 * the written field order, and a 0 flag before an optional field yields null.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.basicdomain.entity.MyProfile
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.PayingActivityWrapperV2
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.context.PlaceWrapperV2

class PayingActivityParcelCreator (val id: Int) : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = when (id) {
        0 -> arrayOfNulls<PayingActivityWrapperV2>(size)
        else -> arrayOfNulls<MyProfile>(size)
    } as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = when (id) {
        0 -> PayingActivityWrapperV2(
            parcel.readString()!!,
            parcel.readInt().let { count ->
                // the reader adds to the list and returns the next index
                ArrayList<Parcelable>(count).also { list ->
                    var i = 0
                    while (i != count) i = ParcelListReader.readCollectionFromParcel(PayingActivityWrapperV2::class.java, parcel, list, i, 1)
                }
            },
            parcel.readLong(),
            if (parcel.readInt() == 0) null else PlaceWrapperV2.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
        )
        else -> MyProfile(
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readBundle(MyProfile::class.java.classLoader)
        )
    }

}
