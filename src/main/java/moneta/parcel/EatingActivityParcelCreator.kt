/*
 * Rebuilds one of three kinds of object from a Parcel, fixed per instance by type: 0 gives an
 * EatingActivity, 1 an AddressWrapperV1, and any other value, such as 2 or -1, an ObservableFloat.
 * Fields are read in a fixed order that has to match the order the writer used, and newArray
 * builds an array for the same kind.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableFloat
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.EatingActivity
import com.samsung.android.sdk.moneta.memory.entity.context.Place
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.context.AddressWrapperV1

/** Creator for several parcelable types; [type] selects which one. */
class EatingActivityParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                val id = parcel.readString()!!
                val followingActivityCount = parcel.readInt()
                val followingActivities = ArrayList<EatingActivity>(followingActivityCount).apply {
                    var i = 0
                    // The loop index is replaced by whatever readInto returns, so the loop stops
                    // only when that value lands exactly on the count; a count of 0 reads no
                    // elements.
                    while (i != followingActivityCount) {
                        i = ParcelListReader.readInto(EatingActivity::class.java, parcel, this, i, 1)
                    }
                }

                val activityTypeCategories = parcel.createStringArrayList()
                // A leading int flags presence: 0 means null and nothing more is read, while any
                // other value means a Place follows.
                val place = if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel)
                val startTimestamp = parcel.readLong()
                val endTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()

                EatingActivity(id, followingActivities, activityTypeCategories, place, startTimestamp, endTimestamp)
            }
            1 -> AddressWrapperV1(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            else -> ObservableFloat(parcel.readFloat())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<EatingActivity>(size)
            1 -> arrayOfNulls<AddressWrapperV1>(size)
            else -> arrayOfNulls<ObservableFloat>(size)
        } as Array<Any?>
    }
}
