/*
 * Reads a MessageWrapperV1 from a Parcel: two strings, a long time, then an optional Person.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.context.Person
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.content.MessageWrapperV1

class MessageParcelCreator : Parcelable.Creator<Any?> {
	override fun createFromParcel(parcel: Parcel): Any {
		val name = parcel.readString()
		val subStatus = parcel.readString()
		val time = parcel.readLong()
		// An int flag of 0 means no Person follows and null is used; any other value means Person
		// data follows.
		val person = if (parcel.readInt() == 0) null else Person.CREATOR.createFromParcel(
			parcel
		)
		return MessageWrapperV1(name, subStatus, time, person)
	}

	@Suppress("UNCHECKED_CAST")
	override fun newArray(Name: Int): Array<Any?> {
		return arrayOfNulls<MessageWrapperV1>(Name) as Array<Any?>
	}
}
