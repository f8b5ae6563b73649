/*
 * Rebuilds a ScheduledEvent from a Parcel: an id, a counted list of nested ScheduledEvents, then
 * optional start and end timestamps, read in that order. newArray returns an array of nulls of the
 * requested size.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.ScheduledEvent

class ScheduledEventParcelCreator : Parcelable.Creator<ScheduledEvent> {
    override fun createFromParcel(parcel: Parcel): ScheduledEvent {
        val id = parcel.readString()!!
        val followingActivityCount = parcel.readInt()
        val followingActivities = ArrayList<ScheduledEvent>(followingActivityCount).apply {
            var i = 0
            while (i != followingActivityCount) {
                // This creator uses addParcelable rather than readInto, but the return value still
                // drives the index until it equals the count.
                i = ParcelListReader.addParcelable(ScheduledEvent::class.java, parcel, this, i, 1)
            }
        }
        
        val startTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
        val endTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
        
        return ScheduledEvent(id, followingActivities, startTimestamp, endTimestamp)
    }
    
    override fun newArray(size: Int): Array<ScheduledEvent?> {
        return arrayOfNulls(size)
    }
}
