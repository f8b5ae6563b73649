/*
 * Rebuilds a WatchingVideoActivity from a Parcel in a fixed order: id, nested activities, media
 * session, start, optional end, then related applications. This is the same layout as type 0 of
 * the music-listening creator in this package. newArray returns an array of nulls.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.WatchingVideoActivity
import com.samsung.android.sdk.moneta.memory.entity.content.MediaSession
import com.samsung.android.sdk.moneta.memory.entity.content.MobileApplication

class WatchingVideoActivityParcelCreator : Parcelable.Creator<WatchingVideoActivity> {
    override fun createFromParcel(parcel: Parcel): WatchingVideoActivity {
        val id = parcel.readString()!!
        val followingActivityCount = parcel.readInt()
        val followingActivities = ArrayList<WatchingVideoActivity>(followingActivityCount).apply {
            var i = 0
            while (i != followingActivityCount) {
                i = ParcelListReader.readInto(WatchingVideoActivity::class.java, parcel, this, i, 1)
            }
        }
        
        // MediaSession is read without a flag, so the writer must always write one.
        val mediaSession = MediaSession.CREATOR.createFromParcel(parcel)
        val startTimestamp = parcel.readLong()
        val endTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
        
        val relatedApplicationCount = parcel.readInt()
        // One MobileApplication is read per step until the counter reaches
        // relatedApplicationCount; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        val relatedApplications = ArrayList<MobileApplication>(relatedApplicationCount).apply {
            var i = 0
            while (i != relatedApplicationCount) {
                add(MobileApplication.CREATOR.createFromParcel(parcel))
                i++
            }
        }
        
        return WatchingVideoActivity(id, followingActivities, mediaSession, startTimestamp, endTimestamp, relatedApplications)
    }
    
    override fun newArray(size: Int): Array<WatchingVideoActivity?> {
        return arrayOfNulls(size)
    }
}
