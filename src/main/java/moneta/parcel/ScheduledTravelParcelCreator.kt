/*
 * Rebuilds a ScheduledTravel for type 0 and an Exercise for any other type from a Parcel, using a
 * fixed read order. newArray produces an array for the same kind.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.lifestyle.healthandwellness.entity.Exercise
import com.samsung.android.sdk.moneta.memory.entity.activity.ScheduledTravel

/** Creator for several parcelable types; [type] selects which one. */
class ScheduledTravelParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                val id = parcel.readString()!!
                val followingActivityCount = parcel.readInt()
                val followingActivities = ArrayList<ScheduledTravel>(followingActivityCount).apply {
                    var i = 0
                    while (i != followingActivityCount) {
                        i = ParcelListReader.readInto(ScheduledTravel::class.java, parcel, this, i, 1)
                    }
                }

                // Both timestamps are optional, so a parcel holding flag 0, then flag 1 with a
                // long, yields a null start and a set end.
                val startTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
                val endTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()

                ScheduledTravel(id, followingActivities, startTimestamp, endTimestamp)
            }
            else -> Exercise(parcel.readInt(), parcel.readString(), parcel.readInt(),
                parcel.readBundle(Exercise::class.java.classLoader))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<ScheduledTravel>(size)
            else -> arrayOfNulls<Exercise>(size)
        } as Array<Any?>
    }
}
