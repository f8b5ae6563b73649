/*
 * Rebuilds a ScheduledTravelActivityQueryOption from a Parcel. It reads, in order, two optional
 * millisecond bounds (each behind an int presence flag), a query type name, a query string,
 * offset, limit and two booleans stored as ints.
 */
package app.elberen.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.ActivityQueryType
import com.samsung.android.sdk.moneta.memory.option.ScheduledTravelActivityQueryOption

class ScheduledTravelActivityQueryOptionCreator : Parcelable.Creator<ScheduledTravelActivityQueryOption?> {
    override fun createFromParcel(parcel: Parcel): ScheduledTravelActivityQueryOption {
        val hasStartMs: Boolean = parcel.readInt() != 0
        val startMs: Long? = if (hasStartMs) parcel.readLong() else null
        val hasEndMs: Boolean = parcel.readInt() != 0
        val endMs: Long? = if (hasEndMs) parcel.readLong() else null
        val queryTypeStr: String? = parcel.readString()
        // A null or unknown type name throws here, so the whole read fails.
        val queryType: ActivityQueryType = ActivityQueryType.valueOf(queryTypeStr!!)
        val query: String? = parcel.readString()
        val offset: Int = parcel.readInt()
        val limit: Int = parcel.readInt()
        // Any nonzero int reads as true, so both 1 and -1 give true and only 0 gives false.
        val desc: Boolean = parcel.readInt() != 0
        val excludeCurrentActivity: Boolean = parcel.readInt() != 0
        return ScheduledTravelActivityQueryOption(
            startMs,
            endMs,
            queryType,
            query,
            offset,
            limit,
            desc,
            excludeCurrentActivity,
        )
    }

    override fun newArray(size: Int): Array<ScheduledTravelActivityQueryOption?> {
        return arrayOfNulls<ScheduledTravelActivityQueryOption>(size)
    }
}
