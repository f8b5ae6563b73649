/*
 * Rebuilds an object from a Parcel by the constructor's type code: 0 yields a CallLogWrapperV1,
 * any other code a b_2 built from four nested parcelables and a trailing int.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.e_2
import com.google.android.material.datepicker.w
import com.samsung.android.sdk.moneta.memory.entity.context.Person
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.content.CallLogWrapperV1

class MultiParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
	override fun createFromParcel(parcel: Parcel): Any {
		if (type == 0) {
			val text = parcel.readString()
			val name = parcel.readString()
			val time = parcel.readLong()
			// A 0 flag means no Person follows and null is passed.
			val person = if (parcel.readInt() == 0) null else Person.CREATOR.createFromParcel(
				parcel
			)
			return CallLogWrapperV1(text, name, time, person)
		}

		// One class loader serves all three w reads.
		val cls1 = w::class.java.classLoader
		val localization = parcel.readParcelable<w>(cls1)
		val themeReminderRecyclerView = parcel.readParcelable<w>(cls1)
		val repeatSelectLayout = parcel.readParcelable<w>(cls1)
		val colorPickerView = parcel.readParcelable<e_2>(
			e_2::class.java.classLoader
		)
		// Read order differs from argument order: colorPickerView is read last of the four but
		// passed third, ahead of repeatSelectLayout.
		return b_2(
			localization,
			themeReminderRecyclerView,
			colorPickerView,
			repeatSelectLayout,
			parcel.readInt()
		)
	}

	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<Any?> {
		return when (type) {
			0 -> arrayOfNulls<CallLogWrapperV1>(size) as Array<Any?>
			else -> arrayOfNulls<b_2>(size) as Array<Any?>
		}
	}
}
