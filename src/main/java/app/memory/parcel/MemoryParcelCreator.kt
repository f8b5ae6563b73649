/*
 * Rebuilds objects from a Parcel for one of two types, chosen by the constructor argument: 0
 * yields an Engram, and any other value yields a ContentQueryOption. createFromParcel reads fields
 * in a fixed order that must match the order the writer used, since a Parcel carries no field
 * names. newArray builds a typed array of nulls for the same type.
 */
package app.memory.parcel

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sdk.moneta.memory.entity.Engram
import com.samsung.android.sdk.moneta.memory.entity.content.ContentType
import com.samsung.android.sdk.moneta.memory.option.ContentQueryOption
import com.samsung.android.sdk.moneta.memory.option.ContentQueryType

internal class MemoryParcelCreator(private val CREATOR_TYPE: Int): Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (CREATOR_TYPE) {
            ELBEREN_PARCEL_CREATOR -> {
                // Read order for an Engram: a string, a count, that many Engram parcelables, two
                // longs, a string list, then an int flag.
                val nodeUri = parcel.readString()
                val size = parcel.readInt()
                val section = ArrayList<Any?>(size)
                var i = 0
                // ParcelListReader.addParcelable returns the next index, so the loop runs until exactly
                // size entries are read; a size of zero reads none.
                while (i != size) {
                    i = ParcelListReader.addParcelable(Engram::class.java, parcel, section, i, 1)
                }
                val created = parcel.readLong()
                val updated = parcel.readLong()
                val verification = parcel.createStringArrayList()
                // Any nonzero int means true.
                val partial = parcel.readInt() != 0
                return com.samsung.android.sdk.moneta.memory.entity.Engram(
                        nodeUri, section as List<Nothing>, created, updated, verification, partial
                )
            }

            else -> {
                val query = parcel.readString()
                val limit = parcel.readInt()
                val skip = parcel.readInt()
                // A zero marker means no type filter was written; otherwise a string must follow,
                // and a null there throws at !!.
                val typeFilter: String? = if (parcel.readInt() == 0) null else parcel.readString()!!

                // valueOf throws IllegalArgumentException if the name matches no constant, and
                // this holds for both the filter and the match type.
                val type = typeFilter?.let { ContentType.valueOf(it) }
                val matchType = ContentQueryType.valueOf(parcel.readString()!!)

                return ContentQueryOption(query, limit, skip, type, matchType)
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        when (CREATOR_TYPE) {
            ELBEREN_PARCEL_CREATOR -> {
                return kotlin.arrayOfNulls<com.samsung.android.sdk.moneta.memory.entity.Engram>(
                        size
                )
            }
            else -> {
                return kotlin.arrayOfNulls<ContentQueryOption>(
                        size
                )
            }
        }
    }

    private companion object {
        private const val ELBEREN_PARCEL_CREATOR = 0
    }
}
