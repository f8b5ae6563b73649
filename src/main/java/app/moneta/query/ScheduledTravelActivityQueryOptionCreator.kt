/*
 * Rebuilds a ScheduledTravelActivityQueryOptionWrapperV1 from a Parcel, reading eight fields in
 * the exact order the writer used. The two times are nullable behind an int flag, and the two
 * booleans are stored as ints.
 */
package app.moneta.query

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.option.wrapper.v1.query.ScheduledTravelActivityQueryOptionWrapperV1

class ScheduledTravelActivityQueryOptionCreator : Parcelable.Creator<ScheduledTravelActivityQueryOptionWrapperV1?> {
    override fun createFromParcel(parcel: Parcel): ScheduledTravelActivityQueryOptionWrapperV1? {
        // A flag of 0 means null and no long follows; otherwise the long is read next.
        val startTime = if (parcel.readInt() == 0) null as Long? else parcel.readLong()
        val endTime = if (parcel.readInt() == 0) null as Long? else parcel.readLong()
        val timeBucketType = parcel.readInt()
        val scId = parcel.readString()
        val startLocation = parcel.readInt()
        val endLocation = parcel.readInt()
        val usePlaceInfo = parcel.readInt() != 0
        val byTimeAsc = parcel.readInt() != 0
        return ScheduledTravelActivityQueryOptionWrapperV1(startTime, endTime, timeBucketType, scId, startLocation, endLocation, usePlaceInfo, byTimeAsc)
    }

    override fun newArray(size: Int): Array<ScheduledTravelActivityQueryOptionWrapperV1?> {
        return arrayOfNulls(size)
    }
}
