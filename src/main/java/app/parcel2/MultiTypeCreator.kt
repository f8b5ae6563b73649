/*
 * Parcel creator for two types picked by kind: 0 builds an EngramSearchContentOptionWrapperV1, and
 * any other value maps an int back to a ChannelIdValueType. newArray sizes an array of the
 * matching type.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import app.model.StatOption
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue
import com.samsung.android.sdk.moneta.memory.option.wrapper.v1.search.EngramSearchContentOptionWrapperV1

class MultiTypeCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // Fields are read as one string then three ints, which must match the order they were
            // written.
            0 -> EngramSearchContentOptionWrapperV1(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
            else -> {
                val tag = parcel.readInt()
                try {
                    val statOptionCreator = StatOption.CREATOR
                    val entries = ChannelIdValue.ChannelIdValueType.values()
                    var i = 0
                    // Linear scan comparing the tag with zza() of each enum entry; the first match
                    // is returned.
                    while (i < entries.size) {
                        val criticalities = entries[i]
                        if (tag == ChannelIdValue.ChannelIdValueType.zza(criticalities)) {
                            return criticalities
                        }
                        i++
                    }
                    // An unmatched tag ends in this exception, which is rethrown below as an
                    // unchecked RuntimeException.
                    throw ChannelIdValue.UnsupportedChannelIdValueTypeException(tag)
                } catch (e: ChannelIdValue.UnsupportedChannelIdValueTypeException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<EngramSearchContentOptionWrapperV1>(size)
            else -> arrayOfNulls<ChannelIdValue.ChannelIdValueType>(size)
        }
    }
}
