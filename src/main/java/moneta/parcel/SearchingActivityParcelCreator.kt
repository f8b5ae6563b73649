/*
 * Rebuilds a SearchingActivity from a Parcel: an id, a list of nested SearchingActivity objects, a
 * required start timestamp and an optional MobileApplication, read in that order. newArray returns
 * an array of nulls of the requested size.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.SearchingActivity
import com.samsung.android.sdk.moneta.memory.entity.content.MobileApplication

class SearchingActivityParcelCreator : Parcelable.Creator<SearchingActivity> {
    override fun createFromParcel(parcel: Parcel): SearchingActivity {
        val id = parcel.readString()!!
        val followingActivityCount = parcel.readInt()
        val followingActivities = ArrayList<SearchingActivity>(followingActivityCount).apply {
            var i = 0
            while (i != followingActivityCount) {
                // readInto's return value becomes the next index, and the loop exits only when it
                // exactly matches followingActivityCount.
                i = ParcelListReader.readInto(SearchingActivity::class.java, parcel, this, i, 1)
            }
        }
        
        val startTimestamp = parcel.readLong()
        // A zero flag leaves relatedApplication null and reads nothing further.
        val relatedApplication = if (parcel.readInt() == 0) null else MobileApplication.CREATOR.createFromParcel(parcel)
        
        return SearchingActivity(id, followingActivities, startTimestamp, relatedApplication)
    }
    
    override fun newArray(size: Int): Array<SearchingActivity?> {
        return arrayOfNulls(size)
    }
}
