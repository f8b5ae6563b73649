/*
 * Decodes three parcel layouts, selected by kind. Kind 0 is a positional Message with an optional
 * Person. Kind 1 is a tagged record whose fields are gathered and then copied onto a
 * BundleBuilder. Any other kind reads a single int into an r_2. newArray mirrors the three
 * branches, so kind 5, for example, both reads and allocates r_2.
 */
package moneta.parcel2

import model.BundleBuilder
import model.BundleUtils
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.util2.ParcelReader
import com.samsung.android.sdk.moneta.memory.entity.content.Message
import com.samsung.android.sdk.moneta.memory.entity.context.Person
import common.ConsentEntry

class MessageCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            // The Person presence int is read after the long, and 0 means no Person follows.
            0 -> return Message(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else Person.CREATOR.createFromParcel(parcel)
            )

            1 ->{
                    val end = ParcelReader.validateHeader(parcel)
                    var bundle: Bundle? = null
                    var bundleUtils: BundleUtils? = null
                    // i holds field 3 and stays 0 when that field is absent. bundle, entries and
                    // bundleUtils stay null in the same case.
                    var i = 0
                    var entries:  Array<ConsentEntry>? = null

                    while (parcel.dataPosition() < end) {
                        // The field id is the low 16 bits of h, taken through toChar.
                        val h = parcel.readInt()
                        when (h.toChar()) {
                            '\u0001' -> bundle = ParcelReader.readBundle(parcel, h)
                            '\u0002' -> entries = ParcelReader.readTypedArray(parcel, h, ConsentEntry.CREATOR) as Array<ConsentEntry>?
                            '\u0003' -> i = ParcelReader.readIntOrZero(parcel, h)
                            '\u0004' -> bundleUtils = ParcelReader.readParcelable(parcel, h, BundleUtils.CREATOR) as BundleUtils?
                            else     -> ParcelReader.skipUnknownField(parcel, h)
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end)

                    // All four properties are assigned after the loop, so a field missing from the
                    // parcel still reaches the builder with its default.
                    val builder = BundleBuilder()
                    builder.bundle = bundle
                    builder.entries = entries
                    builder.code = i
                    builder.bundleUtils = bundleUtils
                    return builder
            }
            else  -> {
                // This kind reads exactly one int and nothing else from the parcel.
                val r_ = androidx.appcompat.widget.r_2()
                r_.a = parcel.readInt()
                return r_
            }
        }
    }

    override fun newArray(i: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<Message>(i)
            1 -> return arrayOfNulls<BundleBuilder>(i)
            else -> return arrayOfNulls<androidx.appcompat.widget.r_2>(i)
        }
    }
}
