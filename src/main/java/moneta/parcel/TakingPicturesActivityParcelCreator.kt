/*
 * Rebuilds a TakingPicturesActivity from a Parcel: an id, a nested activity list, a counted list
 * of places, then a start and an optional end timestamp. Both lists are length-prefixed, so the
 * writer must put each count right before its elements. newArray returns an array of nulls.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.TakingPicturesActivity
import com.samsung.android.sdk.moneta.memory.entity.context.Place

class TakingPicturesActivityParcelCreator : Parcelable.Creator<TakingPicturesActivity> {
    override fun createFromParcel(parcel: Parcel): TakingPicturesActivity {
        val id = parcel.readString()!!
        val followingActivityCount = parcel.readInt()
        val followingActivities = ArrayList<TakingPicturesActivity>(followingActivityCount).apply {
            var i = 0
            while (i != followingActivityCount) {
                i = ParcelListReader.readInto(TakingPicturesActivity::class.java, parcel, this, i, 1)
            }
        }
        
        val placeCount = parcel.readInt()
        // Each pass reads one Place through Place.CREATOR; a count of 0 leaves the list empty and
        // reads no place data.
        val places = ArrayList<Place>(placeCount).apply {
            var i = 0
            while (i != placeCount) {
                add(Place.CREATOR.createFromParcel(parcel))
                i++
            }
        }
        val startTimestamp = parcel.readLong()
        val endTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
        
        return TakingPicturesActivity(id, followingActivities, places, startTimestamp, endTimestamp)
    }
    
    override fun newArray(size: Int): Array<TakingPicturesActivity?> {
        return arrayOfNulls(size)
    }
}
