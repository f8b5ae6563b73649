/*
 * Reads either an UnknownActivityWrapper or an Event from a Parcel, chosen by the kind given at
 * construction. Kind 0 selects the wrapper and every other value selects the event. Parcel reads
 * are strictly sequential, so the order of reads here must match the order in which the fields
 * were written. Nested When, What, Where, Who and EventCategory values are read through their own
 * CREATORs from the same parcel, and each one advances it.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.event.entity.event.Event
import com.samsung.android.sdk.moneta.event.entity.event.EventCategory
import com.samsung.android.sdk.moneta.event.entity.event.What
import com.samsung.android.sdk.moneta.event.entity.event.When
import com.samsung.android.sdk.moneta.event.entity.event.Where
import com.samsung.android.sdk.moneta.event.entity.event.Who
import com.samsung.android.sdk.moneta.memory.entity.wrapper.unknown.UnknownActivityWrapper

class EventCreator(val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                val name = parcel.readString()
                // The element count precedes the elements and sizes the list up front.
                val count = parcel.readInt()
                val items = ArrayList<Parcelable>(count)
                // Each call reads one element into the list and returns the advanced index
                var i = 0
                while (i != count) {
                    i = ParcelListReader.readParcelableInto(UnknownActivityWrapper::class.java, parcel, items, i, 1)
                }
                UnknownActivityWrapper(name, items)
            }
            else -> {
                // A leading int flag marks presence: 0 means no long follows and the field is
                // null. For example, flag 1 followed by 42 gives 42.
                val wrapper = if (parcel.readInt() == 0) null else parcel.readLong()
                val `when` = When.CREATOR.createFromParcel(parcel)
                // Each list is preceded by its element count. A count of 0 reads nothing more and
                // leaves the list empty.
                val whatCount = parcel.readInt()
                val what = ArrayList<What>(whatCount)
                repeat(whatCount) {
                    what += What.CREATOR.createFromParcel(parcel)
                }
                val whereCount = parcel.readInt()
                val where = ArrayList<Where>(whereCount)
                repeat(whereCount) {
                    where += Where.CREATOR.createFromParcel(parcel)
                }
                val whoCount = parcel.readInt()
                val who = ArrayList<Who>(whoCount)
                repeat(whoCount) {
                    who += Who.CREATOR.createFromParcel(parcel)
                }
                // This uses the same presence flag as the long above, so an absent category takes
                // only one int in the parcel.
                val eventCategory = if (parcel.readInt() == 0) null else EventCategory.CREATOR.createFromParcel(parcel)
                Event(wrapper, `when`, what, where, who, eventCategory)
            }
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<UnknownActivityWrapper>(size) as Array<Any?>
            else -> arrayOfNulls<Event>(size) as Array<Any?>
        }
    }
}
