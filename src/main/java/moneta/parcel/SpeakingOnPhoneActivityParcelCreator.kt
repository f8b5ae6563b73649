/*
 * Rebuilds a SpeakingOnPhoneActivity from a Parcel: an id, a list of nested activities read
 * through ParcelListReader.addParcelable, a duration and an optional start timestamp. newArray
 * returns an array of nulls of the requested size.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.SpeakingOnPhoneActivity

class SpeakingOnPhoneActivityParcelCreator : Parcelable.Creator<SpeakingOnPhoneActivity> {
    override fun createFromParcel(parcel: Parcel): SpeakingOnPhoneActivity {
        val id = parcel.readString()!!
        val followingActivityCount = parcel.readInt()
        val followingActivities = ArrayList<SpeakingOnPhoneActivity>(followingActivityCount).apply {
            var i = 0
            while (i != followingActivityCount) {
                i = ParcelListReader.addParcelable(SpeakingOnPhoneActivity::class.java, parcel, this, i, 1)
            }
        }
        
        val duration = parcel.readLong()
        // Flag 0 gives a null start; any other flag value is followed by the long timestamp.
        val startTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
        
        return SpeakingOnPhoneActivity(id, followingActivities, duration, startTimestamp)
    }
    
    override fun newArray(size: Int): Array<SpeakingOnPhoneActivity?> {
        return arrayOfNulls(size)
    }
}
