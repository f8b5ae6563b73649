/*
 * Rebuilds a StayingActivity from a Parcel in the order id, nested StayingActivity list, place,
 * start and optional end. newArray returns an array of nulls of the requested size.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.StayingActivity
import com.samsung.android.sdk.moneta.memory.entity.context.Place

class StayingActivityParcelCreator : Parcelable.Creator<StayingActivity> {
    override fun createFromParcel(parcel: Parcel): StayingActivity {
        val id = parcel.readString()!!
        val followingActivityCount = parcel.readInt()
        val followingActivities = ArrayList<StayingActivity>(followingActivityCount).apply {
            var i = 0
            while (i != followingActivityCount) {
                i = ParcelListReader.readInto(StayingActivity::class.java, parcel, this, i, 1)
            }
        }
        
        // The place carries no presence flag, unlike the optional places in the other activity
        // creators, so a Place is always read here through Place.CREATOR.
        val place = Place.CREATOR.createFromParcel(parcel)
        val startTimestamp = parcel.readLong()
        val endTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
        
        return StayingActivity(id, followingActivities, place, startTimestamp, endTimestamp)
    }
    
    override fun newArray(size: Int): Array<StayingActivity?> {
        return arrayOfNulls(size)
    }
}
