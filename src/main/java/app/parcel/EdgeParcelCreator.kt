/*
 * Rebuilds an object from a Parcel for the type code given at construction, and allocates arrays
 * of the matching element type.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.DateValidatorPointForward
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.content.GraphPathEdgeWrapperV1

/**
 * Type 0 reads GraphPathEdgeWrapperV1; any other type reads DateValidatorPointForward from a single long.
 */
class EdgeParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
	override fun createFromParcel(parcel: Parcel): Any {
		when (type) {
			0 -> {
				// Fields are read in a fixed order, so the writer must write them in the same
				// order.
				val name = parcel.readString()
				val subStatus = parcel.readString()
				// Any nonzero int, such as 1 or -1, becomes true; only 0 is false.
				val bl = parcel.readInt() != 0
				val source = parcel.readString()
				val target = parcel.readString()
				return GraphPathEdgeWrapperV1(name, subStatus, bl, source, target)
			}

			else -> {
				return DateValidatorPointForward.from(parcel.readLong())
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<Any?> {
		when (type) {
			0 -> return arrayOfNulls<GraphPathEdgeWrapperV1>(size) as Array<Any?>
			else -> return arrayOfNulls<DateValidatorPointForward>(size) as Array<Any?>
		}
	}
}
