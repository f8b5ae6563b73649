/*
 * Rebuilds one of two types from a Parcel, chosen by the constructor's kind. Kind 0 reads a single
 * string into an UnknownContentWrapper. Any other kind reads an int and then a string into an
 * EventCategory.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.event.entity.event.EventCategory
import com.samsung.android.sdk.moneta.memory.entity.wrapper.unknown.UnknownContentWrapper

class EventCategoryCreator(val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> UnknownContentWrapper(parcel.readString())
            else -> EventCategory(parcel.readInt(), parcel.readString())
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            // The typed array is cast to Array<Any?> so that one creator can serve both element
            // types.
            0 -> arrayOfNulls<UnknownContentWrapper>(size) as Array<Any?>
            else -> arrayOfNulls<EventCategory>(size) as Array<Any?>
        }
    }
}
