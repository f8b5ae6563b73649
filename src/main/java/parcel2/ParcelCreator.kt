/*
 * Rebuilds objects from a Parcel for one of two kinds chosen by type: 0 reads an EngramWrapperV2
 * field by field, and any other value reads one int into a G0_2. The reads must follow the exact
 * order the writing side used, because Parcel fields carry no names.
 */
package parcel2

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.G0_2
import app.memory.parcel.ParcelListReader
import com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.EngramWrapperV2

class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                val tag = parcel.readString()
                val size = parcel.readInt()
                val list = ArrayList<EngramWrapperV2>(size)
                var created = 0
                // Loops until the running count returned by readInto reaches size; a negative size
                // already fails in the ArrayList constructor.
                while (created != size) {
                    created = ParcelListReader.readInto(EngramWrapperV2::class.java, parcel, list, created, 1)
                }
                val elberenId = parcel.readLong()
                val originMs = parcel.readLong()
                val attributes = parcel.createStringArrayList()
                val isLocal = parcel.readInt() != 0
                EngramWrapperV2(tag, list, elberenId, originMs, attributes, isLocal)
            }
            else -> G0_2(parcel.readInt())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<EngramWrapperV2>(size) as Array<Any?>
            else -> arrayOfNulls<G0_2>(size) as Array<Any?>
        }
    }
}
