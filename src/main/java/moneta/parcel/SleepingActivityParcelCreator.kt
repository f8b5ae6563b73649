/*
 * Rebuilds a SleepingActivity from a Parcel, reading the id, a nested SleepingActivity list, deep
 * and light sleep minutes and a quality score in that fixed order. newArray returns an array of
 * nulls sized for the caller.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.SleepingActivity

class SleepingActivityParcelCreator : Parcelable.Creator<SleepingActivity> {
    override fun createFromParcel(parcel: Parcel): SleepingActivity {
        val id = parcel.readString()!!
        val followingActivityCount = parcel.readInt()
        val followingActivities = ArrayList<SleepingActivity>(followingActivityCount).apply {
            var i = 0
            while (i != followingActivityCount) {
                i = ParcelListReader.addParcelable(SleepingActivity::class.java, parcel, this, i, 1)
            }
        }
        
        val deepSleepDurationInMinutes = parcel.readLong()
        // Only light sleep is optional; deep sleep and the score are always read, so the writer
        // must always supply them.
        val lightSleepDurationInMinutes = if (parcel.readInt() == 0) null else parcel.readLong()
        val qualityScore = parcel.readInt()
        
        return SleepingActivity(id, followingActivities, deepSleepDurationInMinutes, lightSleepDurationInMinutes, qualityScore)
    }
    
    override fun newArray(size: Int): Array<SleepingActivity?> {
        return arrayOfNulls(size)
    }
}
