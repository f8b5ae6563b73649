/*
 * Rebuilds an UnknownActivity from a Parcel that holds only an id and a list of nested
 * UnknownActivity objects. newArray returns an array of nulls of the requested size.
 */
package moneta.parcel

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.activity.UnknownActivity

class UnknownActivityParcelCreator : Parcelable.Creator<UnknownActivity> {
    override fun createFromParcel(parcel: Parcel): UnknownActivity {
        val id = parcel.readString()!!
        val followingActivityCount = parcel.readInt()
        val followingActivities = ArrayList<UnknownActivity>(followingActivityCount).apply {
            var i = 0
            while (i != followingActivityCount) {
                // addParcelable's return value becomes the next index, so the loop stops only when
                // it equals the count read just before.
                i = ParcelListReader.addParcelable(UnknownActivity::class.java, parcel, this, i, 1)
            }
        }
        
        return UnknownActivity(id, followingActivities)
    }
    
    override fun newArray(size: Int): Array<UnknownActivity?> {
        return arrayOfNulls(size)
    }
}
