/*
 * Rebuilds an EventType from the enum constant name stored as a string, and a null string throws
 * through the !! operator.
 */
package app.event

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.event.entity.event.EventType

class EventTypeCreator : Parcelable.Creator<EventType> {
    override fun createFromParcel(parcel: Parcel): EventType {
        return EventType.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<EventType?> {
        return Array(size) {
            null
        }
    }
}
