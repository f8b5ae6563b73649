/*
 * Parcel creator for two types picked by kind: 0 reads a string and an int into an
 * EngramSearchContentStatOptionWrapperV1, and any other value reads a field-tagged StatOption.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import app.model.StatOption
import app.util2.ParcelReader
import com.samsung.android.sdk.moneta.memory.option.wrapper.v1.search.EngramSearchContentStatOptionWrapperV1

class StatOptionCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> EngramSearchContentStatOptionWrapperV1(parcel.readString(), parcel.readInt())
            else -> {
                val parsed = ParcelReader.readObjectEnd(parcel)
                var count = 0
                var token: String? = null
                var value: String? = null
                // Reads field headers until the end position from readObjectEnd. header.toChar()
                // keeps the low 16 bits, so header 0x00080003 selects the token field. Unknown ids
                // are skipped, and fields never seen keep 0 or null.
                while (parcel.dataPosition() < parsed) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> count = ParcelReader.readInt(parcel, header)
                        '\u0003' -> token = ParcelReader.readString(parcel, header)
                        '\u0004' -> value = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, parsed)
                StatOption(count, token, value)
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<EngramSearchContentStatOptionWrapperV1>(size)
            else -> arrayOfNulls<StatOption>(size)
        }
    }
}
