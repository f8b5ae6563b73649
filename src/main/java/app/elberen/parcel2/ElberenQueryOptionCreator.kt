/*
 * Rebuilds an EngramQueryOption from a Parcel by reading sixteen values in one fixed order and
 * passing them, in that order, to its constructor. The writer must have written the same sequence:
 * a Parcel carries no field names, so one missing or extra value shifts every later read. Optional
 * numbers arrive as an int presence flag, where nonzero means present, followed by the value only
 * when it is present. Enums arrive as their name strings.
 */
package app.elberen.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.activity.ActivityType
import com.samsung.android.sdk.moneta.memory.option.EngramQueryOption
import com.samsung.android.sdk.moneta.memory.option.EngramQueryType

class ElberenQueryOptionCreator : Parcelable.Creator<EngramQueryOption?> {
    override fun createFromParcel(parcel: Parcel): EngramQueryOption {
        val hasStartDate: Boolean = parcel.readInt() != 0
        // A flag of 1 followed by a long gives that long. A flag of 0 gives null and no long is
        // read, so the next read is the end-date flag.
        val startDate: Long? = if (hasStartDate) parcel.readLong() else null
        val hasEndDate: Boolean = parcel.readInt() != 0
        val endDate: Long? = if (hasEndDate) parcel.readLong() else null
        val query: String? = parcel.readString()
        // A null name fails the !! with a NullPointerException. A name with no matching constant
        // makes valueOf throw IllegalArgumentException.
        val queryType: EngramQueryType = EngramQueryType.valueOf(parcel.readString()!!)
        val tags: java.util.ArrayList<String>? = parcel.createStringArrayList()
        val excludeTags: java.util.ArrayList<String>? = parcel.createStringArrayList()
        val hasActivityTypes: Boolean = parcel.readInt() != 0
        var activityTypes: java.util.ArrayList<ActivityType?>? = null
        // The list arrives as a flag, then a count, then that many names. Flag 0 leaves the list
        // null and reads no count, while flag 1 with count 0 gives an empty list.
        if (hasActivityTypes) {
            val size: Int = parcel.readInt()
            activityTypes = java.util.ArrayList<ActivityType?>(size)
            for (i in 0..<size) {
                activityTypes.add(ActivityType.valueOf(parcel.readString()!!))
            }
        }
        val hasExcludeActivityTypes: Boolean = parcel.readInt() != 0
        var excludeActivityTypes: java.util.ArrayList<ActivityType?>? = null
        if (hasExcludeActivityTypes) {
            val size: Int = parcel.readInt()
            excludeActivityTypes = java.util.ArrayList<ActivityType?>(size)
            for (i in 0..<size) {
                excludeActivityTypes.add(ActivityType.valueOf(parcel.readString()!!))
            }
        }
        val page: Int = parcel.readInt()
        val pageSize: Int = parcel.readInt()
        val place: String? = parcel.readString()
        val hasLat: Boolean = parcel.readInt() != 0
        val lat: Double? = if (hasLat) parcel.readDouble() else null
        val hasLon: Boolean = parcel.readInt() != 0
        val lon: Double? = if (hasLon) parcel.readDouble() else null
        val hasRadius: Boolean = parcel.readInt() != 0
        val radius: Double? = if (hasRadius) parcel.readDouble() else null
        // This boolean is read directly, with no presence flag, so it is never null.
        val expandResult: Boolean = parcel.readInt() != 0
        val hasMaxMetaCountPerElberen: Boolean = parcel.readInt() != 0
        val maxMetaCountPerElberen: Int? = if (hasMaxMetaCountPerElberen) parcel.readInt() else null

        return EngramQueryOption(
            startDate,
            endDate,
            query,
            queryType,
            tags,
            excludeTags,
            activityTypes,
            excludeActivityTypes,
            page,
            pageSize,
            place,
            lat,
            lon,
            radius,
            expandResult,
            maxMetaCountPerElberen,
        )
    }

    override fun newArray(size: Int): Array<EngramQueryOption?> {
        return arrayOfNulls<EngramQueryOption>(size)
    }
}
