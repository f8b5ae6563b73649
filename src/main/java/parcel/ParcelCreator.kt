/*
 * Rebuilds one of two object types from a Parcel, chosen by the mode fixed at construction: mode 0
 * reads an EngramWrapperV1 and any other mode reads a LocationAvailability. The first is read in a
 * fixed order; the second is read as tagged fields inside a header-bounded region. newArray splits
 * on mode the same way.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable

import app.memory.parcel.ParcelListReader
import app.util2.ParcelReader
import com.google.android.gms.location.LocationAvailability
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.EngramWrapperV1
import location.ParcelableItem

class ParcelCreator(val mode: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (mode) {

        // Reads must follow the order the values were written: type string, element count,
        // elements, two longs, then a string list. Reordering any read shifts every later one.
        0 -> { // EngramWrapperV1
            val type = parcel.readString()
            val n    = parcel.readInt()
            val items = ArrayList<EngramWrapperV1>(n)
            var i = 0
            // readElement returns the next index, so the loop ends only when that index equals n.
            while (i != n) {
                i = ParcelListReader.readElement(
                    EngramWrapperV1::class.java, parcel, items, i, 1
                )
            }
            EngramWrapperV1(
                type,
                items,
                parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList()
            )
        }

        else -> { // LocationAvailability
            val end = ParcelReader.readHeader(parcel)
            // Fields absent from the parcel keep these defaults; for example, a parcel carrying
            // only field 3 yields cpi 1000, loc 1 and ms 1.
            var cpi = 1000; var loc = 1; var ms = 1; var et = 0L
            var loe = null as Array<ParcelableItem>?
            while (parcel.dataPosition() < end) {
                val f = parcel.readInt()
                // the field id is held in the low 16 bits of the header
                when (f and 0xFFFF) {
                    1 -> loc = ParcelReader.readIntField(parcel, f)
                    2 -> ms  = ParcelReader.readIntField(parcel, f)
                    3 -> et  = ParcelReader.readLongField(parcel, f)
                    4 -> cpi = ParcelReader.readIntField(parcel, f)
                    5 -> loe = ParcelReader.readTypedArray(
                        parcel, f, ParcelableItem.CREATOR)
                    6 -> ParcelReader.skipField(parcel, f)
                    else -> ParcelReader.skipUnknownField(parcel, f)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            LocationAvailability(cpi, loc, ms, et, loe)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (mode) {
        0    -> arrayOfNulls<EngramWrapperV1>(size) as Array<Any?>
        else -> arrayOfNulls<LocationAvailability>(size) as Array<Any?>
    }
}
