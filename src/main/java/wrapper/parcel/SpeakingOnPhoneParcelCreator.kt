/*
 * Rebuilds either a SpeakingOnPhoneActivityWrapperV2 (id 0) or a RelationGroup (any other id) from
 * a Parcel, and the constructor id drives both newArray and createFromParcel. The wrapper reads a
 * string, a counted list, a required long and a flagged optional long, in that order.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.basicdomain.entity.RelationGroup
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.SpeakingOnPhoneActivityWrapperV2

class SpeakingOnPhoneParcelCreator (val id: Int) : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = when (id) {
        0 -> arrayOfNulls<SpeakingOnPhoneActivityWrapperV2>(size)
        else -> arrayOfNulls<RelationGroup>(size)
    } as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = when (id) {
        0 -> SpeakingOnPhoneActivityWrapperV2(
            parcel.readString()!!,
            parcel.readInt().let { count ->
                // the reader adds to the list and returns the next index
                ArrayList<Parcelable>(count).also { list ->
                    var i = 0
                    while (i != count) i = ParcelListReader.addParcelable(SpeakingOnPhoneActivityWrapperV2::class.java, parcel, list, i, 1)
                }
            },
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )
        else -> RelationGroup.valueOf(parcel.readString()!!)
    }

}
