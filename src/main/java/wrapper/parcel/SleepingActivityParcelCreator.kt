/*
 * Rebuilds either a SleepingActivityWrapperV2 (id 0) or a Pet (any other id) from a Parcel, using
 * the constructor id in both newArray and createFromParcel. Fields are read in written order, and
 * each optional value has a leading int flag where 0 means null.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.basicdomain.entity.Pet
import com.samsung.android.sdk.moneta.basicdomain.entity.PetType
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.SleepingActivityWrapperV2

class SleepingActivityParcelCreator (val id: Int) : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = when (id) {
        0 -> arrayOfNulls<SleepingActivityWrapperV2>(size)
        else -> arrayOfNulls<Pet>(size)
    } as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = when (id) {
        0 -> SleepingActivityWrapperV2(
            parcel.readString()!!,
            parcel.readInt().let { count ->
                // the reader adds to the list and returns the next index
                ArrayList<Parcelable>(count).also { list ->
                    var i = 0
                    while (i != count) i = ParcelListReader.addParcelable(SleepingActivityWrapperV2::class.java, parcel, list, i, 1)
                }
            },
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readInt()
        )
        else -> Pet(
            parcel.readString()!!,
            PetType.valueOf(parcel.readString()!!),
            parcel.readBundle(Pet::class.java.classLoader)
        )
    }

}
