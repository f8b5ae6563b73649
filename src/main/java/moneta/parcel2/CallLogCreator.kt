/*
 * Rebuilds a CallLog from a parcel by reading two strings, a long and an optional Person in a
 * fixed order, so the writer has to emit them in exactly this sequence.
 */
package moneta.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.content.CallLog
import com.samsung.android.sdk.moneta.memory.entity.context.Person

class CallLogCreator : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        val readString = parcel.readString()
        val readString2 = parcel.readString()
        val readLong: Long = parcel.readLong()
        // A presence int of 0 means no Person was written. Any other value means the Person bytes
        // follow at once and are read in place.
        val person: Person?
        if (parcel.readInt() == 0) {
            person = null
        } else {
            person = Person.CREATOR.createFromParcel(parcel)
        }
        return CallLog(readString, readString2, readLong, person)
    }

    override fun newArray(i: Int): Array<out Any?> {
        return arrayOfNulls<CallLog>(i)
    }
}
