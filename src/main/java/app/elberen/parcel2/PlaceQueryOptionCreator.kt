/*
 * Rebuilds a PlaceQueryOption from a Parcel in a fixed order: query, limit, offset, query type
 * name, then an optional list of place type names. The writer must use the same order.
 */
package app.elberen.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.context.PlaceType
import com.samsung.android.sdk.moneta.memory.option.PlaceQueryOption
import com.samsung.android.sdk.moneta.memory.option.PlaceQueryType

class PlaceQueryOptionCreator : Parcelable.Creator<PlaceQueryOption?> {
    override fun createFromParcel(parcel: Parcel): PlaceQueryOption {
        val query: String? = parcel.readString()
        // Limit is read before offset here, the reverse of the order in
        // ScheduledTravelActivityQueryOptionCreator.
        val limit: Int = parcel.readInt()
        val offset: Int = parcel.readInt()
        val queryType: PlaceQueryType = PlaceQueryType.valueOf(parcel.readString()!!)
        val hasPlaceTypes: Boolean = parcel.readInt() != 0
        var placeTypes: java.util.ArrayList<PlaceType?>? = null
        // Flag 0 gives a null list and no count is read. Flag 1 is followed by a count and that
        // many names.
        if (hasPlaceTypes) {
            val size: Int = parcel.readInt()
            placeTypes = java.util.ArrayList<PlaceType?>(size)
            for (i in 0..<size) {
                placeTypes.add(PlaceType.valueOf(parcel.readString()!!))
            }
        }
        return PlaceQueryOption(query, limit, offset, queryType, placeTypes)
    }

    override fun newArray(size: Int): Array<PlaceQueryOption?> {
        return arrayOfNulls<PlaceQueryOption>(size)
    }
}
