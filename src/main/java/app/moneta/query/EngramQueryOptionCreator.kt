/*
 * Rebuilds an EngramQueryOptionWrapperV1 from a Parcel by reading fields in a fixed order that
 * must match the writer exactly, since any mismatch shifts every later read. Each nullable number
 * comes after an int flag, where 0 means null and anything else means the value follows. The two
 * optional int lists use the same flag followed by a size.
 */
package app.moneta.query

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v1.query.EngramQueryOptionWrapperV1

class EngramQueryOptionCreator : Parcelable.Creator<EngramQueryOptionWrapperV1?> {
    override fun createFromParcel(parcel: Parcel): EngramQueryOptionWrapperV1? {
        val startDate = if (parcel.readInt() == 0) null as Long? else parcel.readLong()
        val endDate = if (parcel.readInt() == 0) null as Long? else parcel.readLong()
        val placeId = parcel.readString()
        val placeRadiusInt = parcel.readInt()
        val poiCategoryList = parcel.createStringArrayList()
        val placeNameList = parcel.createStringArrayList()
        // Example: flag 1, size 2, then 7 and 9 yields [7, 9]; flag 0 yields null and reads
        // nothing more for this list.
        val timeBucketList = if (parcel.readInt() == 0) null as MutableList<Int>? else {
            val size = parcel.readInt()
            val list = ArrayList<Int>(size)
            repeat (size) { list.add(parcel.readInt()) }
            list
        }
        val travelStateTypeList = if (parcel.readInt() == 0) null as MutableList<Int>? else {
            val size = parcel.readInt()
            val list = ArrayList<Int>(size)
            repeat (size) { list.add(parcel.readInt()) }
            list
        }
        val useOrMask = parcel.readInt()
        val orderBy = parcel.readInt()
        val sortOrder = parcel.readString()
        val latitude = if (parcel.readInt() == 0) null as Double? else parcel.readDouble()
        val longitude = if (parcel.readInt() == 0) null as Double? else parcel.readDouble()
        val radius = if (parcel.readInt() == 0) null as Double? else parcel.readDouble()
        // Any nonzero int reads as true.
        val useData = parcel.readInt() != 0
        return EngramQueryOptionWrapperV1(startDate, endDate, placeId, placeRadiusInt, poiCategoryList as MutableList<String?>?, placeNameList as MutableList<String?>?, timeBucketList, travelStateTypeList, useOrMask, orderBy, sortOrder, latitude, longitude, radius, useData)
    }

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<EngramQueryOptionWrapperV1?> {
        return arrayOfNulls(size)
    }
}
