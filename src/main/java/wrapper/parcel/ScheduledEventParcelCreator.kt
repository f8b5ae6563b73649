/*
 * Rebuilds either a ScheduledEventWrapperV2 (id 0) or a Person (any other id) from a Parcel, with
 * the constructor id choosing the type for both newArray and createFromParcel. The wrapper holds
 * only a string and a counted list. Person reads eleven values in written order, nesting a
 * RelationShip and an optional FaceImageData.
 */
package wrapper.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.basicdomain.entity.FaceImageData
import com.samsung.android.sdk.moneta.basicdomain.entity.Person
import com.samsung.android.sdk.moneta.basicdomain.entity.RelationShip
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity.ScheduledEventWrapperV2

class ScheduledEventParcelCreator (val id: Int) : Parcelable.Creator<Any> {
    override fun newArray(size: Int): Array<Any?> = when (id) {
        0 -> arrayOfNulls<ScheduledEventWrapperV2>(size)
        else -> arrayOfNulls<Person>(size)
    } as Array<Any?>

    override fun createFromParcel(parcel: Parcel): Any? = when (id) {
        0 -> ScheduledEventWrapperV2(
            parcel.readString()!!,
            parcel.readInt().let { count ->
                // the reader adds to the list and returns the next index
                ArrayList<Parcelable>(count).also { list ->
                    var i = 0
                    while (i != count) i = ParcelListReader.readCollectionFromParcel(ScheduledEventWrapperV2::class.java, parcel, list, i, 1)
                }
            }
        )
        else -> Person(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!,
            RelationShip.CREATOR.createFromParcel(parcel),
            parcel.readBundle(Person::class.java.classLoader),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else FaceImageData.CREATOR.createFromParcel(parcel)
        )
    }

}
